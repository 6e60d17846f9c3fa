/*
 * Shows the logged-in user's poster image from the server and lets the user share its link or save
 * it to the gallery. initViewsAndEvents builds the poster URL once, and the image load, the share
 * payload and the download all reuse it, so it must run before either button acts. The save button
 * asks for storage permissions, downloads the image into the cache directory, then moves it to
 * DCIM. onActivityResult reports a share result for request code 1 and hands request code 10103 to
 * the Tencent SDK with QQService's listener.
 */
package com.lanlelin.music.ui.user.poster;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.module.glide.ImageListener;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.third.QQService;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.lanlelin.music.util.SavePhotoUtils;
import com.lanlelin.music.view.MySharePickerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tauth.Tencent;

import io.reactivex.functions.Consumer;

import java.io.File;

public class PosterActivity extends MVVMActivity<PosterViewModel> {

    @BindView(R.id.m_poster_view)
    ImageView posterView;
    /**
     * Poster address set in initViewsAndEvents; it is null until then, and both the share and the
     * save handlers read it.
     */
    private String url;

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // For a user id of 42 this gives the base URL followed by memberUser/poster?userId=42; it
        // reads App.sLastLoginUser, so a logged-in user must exist when this screen opens.
        url = RetrofitApi.getBaseUrl() + "memberUser/poster?userId=" + App.sLastLoginUser.getId();
        QuickModule.imageProcessor().loadNet(url, posterView);

        // The share entry reuses the title bar's right-hand text view, which is given a label and
        // made visible here.
        TextView tvRight = getTvRight();
        tvRight.setText("分享");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives a title, a description and the poster URL as the link, so
                // the shared item points at the same image shown on screen.
                JSONObject object = new JSONObject();
                object.put("title", "邀请您加入Drum Hero（鼓动人生）");
                object.put("desc", "为音乐梦想者而生的App");
                object.put("link", url);

                MySharePickerView sharePickerView = new MySharePickerView(PosterActivity.this, object, new MySharePickerView.OnCallBackListener() {
                    @Override
                    public void success() {

                    }
                });
                sharePickerView.setOwnerActivity(PosterActivity.this);
                sharePickerView.show();
            }
        });

        getViewModel().getLiveData().observe(this, new Observer<Data<JSONObject>>() {
            @Override
            public void onChanged(Data<JSONObject> data) {

            }
        });
    }

    @OnClick({R.id.m_save_btn})
    public void click(View v) {
        if (v.getId() == R.id.m_save_btn) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            // RxPermissions sends one Boolean for both permissions together; if
                            // either is refused, nothing is downloaded.
                            if (!granted) {
                                ToastUtils.showShort("您未获得读写文件的权限！");
                                return;
                            }

                            showLoadingDialog();
                            // With user id 42 the target is <cacheDir>/42poster.jpg; the id is
                            // joined to the file name with no separator, and every save by the
                            // same user targets the same path.
                            String destPath = getCacheDir().getAbsolutePath() + "/" + App.sLastLoginUser.getId() + "poster.jpg";
                            File destFile = new File(destPath);
                            QuickModule.imageProcessor().downLoadImage(PosterActivity.this, url, destFile, new ImageListener<File>() {
                                @Override
                                public void onSuccess(File result) {
                                    // Both callbacks close the loading dialog opened above, so it
                                    // closes whether the download succeeds or fails.
                                    dismissLoadingDialog();
                                    SavePhotoUtils.moveToDCIM(getApplicationContext(), result);
                                    ToastUtils.showShort("保存成功");
                                }

                                @Override
                                public void onFail(Throwable e) {
                                    dismissLoadingDialog();
                                    ToastUtils.showShort("海报保存失败");
                                }
                            });
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is treated as a share result: RESULT_OK counts as success and any other
        // result code as failure.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                ToastUtils.showShort("分享成功");
            } else {
                ToastUtils.showShort("分享失败");
            }
        } else if (requestCode == 10103) {//qq分享操作回调
            Tencent.onActivityResultData(requestCode, resultCode, data, QQService.shareListener);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_poster;
    }

    @Override
    protected String getToolBarTitle() {
        return "我的海报";
    }

    @Override
    protected boolean isLoadDefaultTitleBar() {
        return true;
    }
}
