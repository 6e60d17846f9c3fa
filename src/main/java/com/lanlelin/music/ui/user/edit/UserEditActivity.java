/*
 * Shows the logged-in user's profile and lets the user change the avatar, nickname, real name and
 * area, open the poster screen, or open a VIP payment dialog. Values are read once from
 * App.sLastLoginUser into the bound views. Text edits go out to EditActivity and come back through
 * onActivityResult, which writes the new value into the shared user object and its view. An avatar
 * change goes through gallery pick and crop, then onActivityResult hands the cropped path to the
 * view model. The upload observer shows the returned url and then asks the view model to update
 * headImageUrl; a second observer reports the result of that update.
 */
package com.lanlelin.music.ui.user.edit;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.api.CommonApi;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.module.glide.LoadOption;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.ui.common.PayListBottomDialog;
import com.lanlelin.music.ui.common.edit.EditActivity;
import com.lanlelin.music.ui.user.poster.PosterActivity;
import com.lanlelin.music.util.DateUtils;
import com.lanlelin.music.util.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

public class UserEditActivity extends MVVMActivity<UserEditViewModel> {

    /**
     * Tell apart the results that arrive in onActivityResult, so each value must differ from the
     * others.
     */
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int REQUEST_CODE_CUTTER = 2;
    private static final int REQUEST_CODE_EDIT = 3;

    @BindView(R.id.m_avatar)
    ImageView mAvatar;
    @BindView(R.id.m_username)
    TextView mUsername;
    @BindView(R.id.m_nickname)
    TextView mNickname;
    @BindView(R.id.m_real_name)
    TextView mRealName;
    @BindView(R.id.m_area)
    TextView mArea;
    @BindView(R.id.m_invent_code)
    TextView mInventCode;
    @BindView(R.id.m_vip_time)
    TextView mVipTime;

    /**
     * Same object as App.sLastLoginUser, so setters called on it also change the shared login
     * user.
     */
    private User user;

    /**
     * Built only after the VIP price is fetched, then reused. If the fetch fails it stays null, so
     * the next tap tries again.
     */
    private PayListBottomDialog dialog;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Requires a logged-in user: a null App.sLastLoginUser throws on the next line.
        user = App.sLastLoginUser;
        QuickModule.imageProcessor().loadNet(user.getHeadImageUrl(), mAvatar,
                new LoadOption().setIsCircle(true));
        mUsername.setText(user.getUsername());
        mNickname.setText(user.getNickName());
        mRealName.setText(user.getRealName());
        // For example, province A, city B and area C show as "A-B-C". A null part is printed as
        // "null" by string concatenation.
        mArea.setText(user.getProvince() + "-" + user.getCity() + "-" + user.getArea());
        mInventCode.setText("");
        mVipTime.setText(DateUtils.date2String(user.getVipExpireTime()));
        // Avatar upload states: loading shows the spinner. Success reads "url" from the reply,
        // shows it and starts a headImageUrl update. Error shows the server or network message.
        getViewModel().getLiveDataAvatar().observe(this, resource -> {
            if (resource.showLoading()) {
                showLoadingDialog();
            }
            if (resource.showSuccess()) {
                dismissLoadingDialog();
                String url = resource.data.getString("url");
                QuickModule.imageProcessor().loadNet(url, mAvatar,
                        new LoadOption().setIsCircle(true));
                // The upload only stores the file; this second request records the url on the
                // profile. On success the repository also copies it into App.sLastLoginUser.
                getViewModel().update("headImageUrl", url);
            }
            if (resource.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(resource.msg);
            }
        });
        // Reports every field update, including the headImageUrl one started above. Success shows
        // only a toast, because the views were already set by onActivityResult or by the avatar
        // observer.
        getViewModel().getLiveDataUpdate().observe(this, resource -> {
            if (resource.showLoading()) {
                showLoadingDialog();
            }
            if (resource.showSuccess()) {
                dismissLoadingDialog();
                resource.data.getString("filed");
                resource.data.getString("val");
                ToastUtils.showShort(R.string.modify_success);
            }
            if (resource.showError()) {
                dismissLoadingDialog();
                ToastUtils.showShort(resource.msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One handler for all seven rows; UserEditActivity_ViewBinding attaches it to each row view.
     */
    @OnClick({R.id.m_avatar_item, R.id.m_username_item, R.id.m_nickname_item,
            R.id.m_real_name_item, R.id.m_area_item, R.id.m_invent_code_item, R.id.m_vip_time_item})
    public void click(View view) {
        // Extras shared by the EditActivity launches. onActivityResult later reads the same
        // "filed" and "val" keys back from the result to decide which view to change.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        switch (view.getId()) {
            case R.id.m_avatar_item:
                //先获取手机的相册权限，请查阅官方文档，是否需要读取手机文件的相关权限
                RxPermissions rxPermissions = new RxPermissions(this);
                // RxPermissions emits one boolean, true only when all three permissions are
                // granted. The gallery opens only in that case.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                        //回调处理
                        .subscribe(granted -> {
                            if (granted) {
                                // One image, cropped to a 1:1 square. This is why onActivityResult
                                // can take item 0 and its crop path.
                                PictureSelector.create(UserEditActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .imageEngine(GlideEngine.createGlideEngine())
                                        .maxSelectNum(1)
                                        .isEnableCrop(true)
                                        .withAspectRatio(1, 1)
                                        .queryMaxFileSize(2)
                                        .forResult(REQUEST_CODE_CHOOSE);
                            } else {
                                ToastUtils.showShort("您拒绝获取您的手机图片");
                            }
                        });
                break;
            // The username row has no action; the username is shown but not edited here.
            case R.id.m_username_item:
                break;
            case R.id.m_nickname_item:
                bundle.putInt("filedType", 1);
                bundle.putString("filed", "nickName");
                bundle.putString("val", user.getNickName());
                bundle.putString("title", "修改昵称");
                bundle.putString("desc", "好的昵称可以让你的朋友更容易记住你。");
                // [\\s\\S] matches any character, so only the length counts. For example, a
                // 21-character nickname is outside 1 to 20.
                bundle.putString("regx", "^[\\s\\S]{1,20}$");
                bundle.putString("errorMsg", "昵称必须为1到20个字符");
                readyGoForResult(EditActivity.class, REQUEST_CODE_EDIT, bundle);
                break;
            case R.id.m_real_name_item:
                bundle.putInt("filedType", 1);
                bundle.putString("filed", "realName");
                bundle.putString("val", user.getRealName());
                bundle.putString("title", "修改姓名");
                bundle.putString("desc", "请输入您的真实姓名。");
                // Any characters, 2 to 50 of them.
                bundle.putString("regx", "^[\\s\\S]{2,50}$");
                bundle.putString("errorMsg", "姓名必须为2到50个字符");
                readyGoForResult(EditActivity.class, REQUEST_CODE_EDIT, bundle);
                break;
            case R.id.m_area_item:
                bundle.putInt("filedType", 2);
                bundle.putString("filed", "area");
                // Sends the displayed "province-city-area" text as one value, with an empty regex
                // and error message.
                bundle.putString("val", mArea.getText().toString());
                bundle.putString("title", "修改地区");
                bundle.putString("desc", "请选择您所在的省市区。");
                bundle.putString("regx", "");
                bundle.putString("errorMsg", "");
                readyGoForResult(EditActivity.class, REQUEST_CODE_EDIT, bundle);
                break;
            case R.id.m_invent_code_item:
                readyGo(PosterActivity.class);
                break;
            case R.id.m_vip_time_item:
                showPay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // maxSelectNum(1) leaves one item in the list. Cropping was enabled, so getCutPath is
            // the cropped file, and that file is the one uploaded.
            List<LocalMedia> mSelect = PictureSelector.obtainMultipleResult(data);
            String cutPath = mSelect.get(0).getCutPath();
            getViewModel().uploadAvatar(cutPath);
        } else if (requestCode == REQUEST_CODE_CUTTER && resultCode == RESULT_OK) {
            String url = data.getStringExtra("payload");
            getViewModel().uploadAvatar(url);
        }else if (requestCode == REQUEST_CODE_EDIT && resultCode == RESULT_OK) {
            String filed = data.getStringExtra("filed");
            String val = data.getStringExtra("val");
            // Only nickName and realName are written back to the shared user. The area result
            // updates only the displayed text.
            if("nickName".equals(filed)){
                this.user.setNickName(val);
                mNickname.setText(val);
            }else if("realName".equals(filed)){
                this.user.setRealName(val);
                mRealName.setText(val);
            }else if("area".equals(filed)){
                mArea.setText(val);
            }
        }
    }

    /**
     * The dialog is built from the VIP_PRICE config string, so that string must be fetched before
     * the first show. Later taps show the existing dialog without a new request.
     */
    private void showPay() {
        if(null == dialog){
            showLoadingDialog();
            RetrofitApi.getApis(CommonApi.class).getConfig("VIP_PRICE").compose(RxUtil.io2Main()).subscribe(new BaseObserver<JSONObject>() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    dismissLoadingDialog();
                    // The price config is the reply's "data" string, passed to the dialog as it
                    // is.
                    String config = jsonObject.getString("data");
                    dialog = new PayListBottomDialog(getMContext(), 1, config, new PayListBottomDialog.OnCallBackListener() {
                        @Override
                        public void success(int memberId, String title) {
                        }

                        @Override
                        public void fail(int code, String msg) {
                            // A payment failure is reported only as a toast of the dialog's
                            // message.
                            ToastUtils.showShort(msg);
                        }
                    });
                    // Ties the dialog to this activity before it is shown.
                    dialog.setOwnerActivity(UserEditActivity.this);
                    dialog.show();
                }
                @Override
                public void onError(ApiException e) {
                    dismissLoadingDialog();
                    ToastUtils.showShort("获取VIP会员价格失败");
                }
            });
        }else{
            dialog.show();
        }

    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }

    @Override
    protected String getToolBarTitle() {
        return "个人资料";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_user_edit;
    }

}
