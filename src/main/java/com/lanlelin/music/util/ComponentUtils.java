/*
 * Android UI helpers that ask for storage and camera permissions before opening the picture
 * selector for gallery picking or camera capture, show a full-screen preview of chosen images, and
 * run the VIP purchase flow. Picker results are not returned here: the selector delivers them to
 * the calling screen's activity result under the given request code. The VIP flow is a chain: the
 * benefits dialog's buy button closes it and calls showPay, which fetches the price from the
 * server and only then opens the payment sheet.
 */
package com.lanlelin.music.util;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.api.CommonApi;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.ui.base.BaseActivity;
import com.lanlelin.music.ui.common.PayListBottomDialog;
import com.lanlelin.music.view.MyAlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/** 组件工具类 **/

public class ComponentUtils {

    /**
     * Capture settings for Matisse: the boolean, the file-provider authority and a directory name
     * are passed in that order to its constructor.
     */
    public static CaptureStrategy mCaptureStrategy = new CaptureStrategy(true, "com.lanlelin.music.fileprovider", "DrumHero");
    public static String mCurrentPhotoPath;
    public static Uri mCurrentPhotoUri;

    /**
     * 调用第三库plselector 从相册选择图片
     * @param component
     * @param requestCode
     */
    public static void openImageChose(Object component,int requestCode,int maxSelectNum) {
        // Delegates with cropping turned off.
        openImageChose(component,requestCode,maxSelectNum,false);
    }


    /**
     * 调用第三库plselector 从相册选择图片
     * @param component
     * @param requestCode
     */
    public static void openImageChose(Object component,int requestCode,int maxSelectNum,boolean isEnableCrop) {
        RxPermissions rxPermissions;
        PictureSelector pictureSelector;
        // Only an Activity or a Fragment is accepted; any other object returns without requesting
        // permissions or opening anything. An Activity must also be a FragmentActivity, since
        // RxPermissions is built from that cast.
        if(component instanceof Activity){
            rxPermissions = new RxPermissions((FragmentActivity) component);
            pictureSelector = PictureSelector.create((Activity) component);
        }else if(component instanceof Fragment){
            rxPermissions = new RxPermissions((Fragment) component);
            pictureSelector = PictureSelector.create((Fragment) component);
        }else {
            return;
        }
        // The subscriber receives a single true only when all three permissions are granted;
        // denying any one shows the refusal toast instead.
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(granted -> {
            if(granted){
                // When isEnableCrop is true the crop frame is fixed at 1:1; maxSelectNum bounds
                // how many images can be picked.
                pictureSelector.openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .maxSelectNum(maxSelectNum)   // 最大图片选择数量
                        .isEnableCrop(isEnableCrop)                 // 是否裁剪
                        .withAspectRatio(1, 1)   // 裁剪比例 1:1
                        .forResult(requestCode);
            }else{
                ToastUtils.showShort("您拒绝鼓动人生使用您的照片");
            }
        });
    }

    public static void openCamera(Activity component,int requestCode){
        // Same permission gate as the gallery picker, but only an Activity is taken, and it must
        // be a FragmentActivity for this cast.
        RxPermissions rxPermissions = new RxPermissions((FragmentActivity) component);
        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(granted -> {
            if(granted){
                // Capture is limited to one image, returned under requestCode.
                PictureSelector.create(component)
                        .openCamera(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                        .maxSelectNum(1)   // 最大图片选择数量
                        .forResult(requestCode);
            }else{
                ToastUtils.showShort("您拒绝鼓动人生使用您的相机");
            }
        });
    }

    /**
     * 预览图片
     * @param index 预览第几张
     * @param data list
     */
    public static void imgPreview(Activity component,int index,List<LocalMedia> data){
        // index is the position in data shown first; downloading from the preview is turned off.
        PictureSelector.create(component)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(index, data);
    }


    /**
     * 显示vip权益弹窗
     * @param activity
     */
    public static void showVipQy(BaseActivity activity){
        MyAlertDialog myAlertDialog = new MyAlertDialog(activity);
        View content = LayoutInflater.from(activity).inflate(R.layout.common_vip_qy_dialog,null);
        Button buyBtn = content.findViewById(R.id.m_buy_btn);
        // The benefits dialog is dismissed before the payment flow starts, so only the loading and
        // payment UI remain.
        buyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myAlertDialog.dismiss();
                showPay(activity);
            }
        });
        myAlertDialog.setTitle("VIP会员权益")
                .setCloseVis(View.VISIBLE)
                .setBodyView(content)
                .show();
    }

    public static void showPay(BaseActivity activity){
        // 获取vip会员费用
        activity.showLoadingDialog();
        CommonApi commonApi = RetrofitApi.getApis(CommonApi.class);
        commonApi.getConfig("VIP_PRICE")
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<com.alibaba.fastjson.JSONObject>(){
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                        activity.dismissLoadingDialog();
                        // The price is read from the response's "data" field as a string and
                        // handed unchanged to the payment sheet.
                        String fee = jsonObject.getString("data");
                        // The sheet is opened with type 1 and the fetched fee; a failed payment
                        // toasts the message the sheet reports.
                        PayListBottomDialog payDialog = new PayListBottomDialog(activity, 1, fee, new PayListBottomDialog.OnCallBackListener() {
                            @Override
                            public void success(int type, String key) {

                            }

                            @Override
                            public void fail(int type, String msg) {
                                ToastUtils.showShort(msg);
                            }
                        });
                        // Setting the owner lets the dialog reach this activity through
                        // getOwnerActivity.
                        payDialog.setOwnerActivity(activity);
                        payDialog.show();
                    }

                    @Override
                    public void onError(ApiException e) {
                        activity.dismissLoadingDialog();
                        ToastUtils.showShort("获取VIP会员价格失败");
                    }
                });
    }
}
