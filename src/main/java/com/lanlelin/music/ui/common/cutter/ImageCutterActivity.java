/*
 * Lets the user crop an image whose path arrives in the "origin" extra, and returns the cropped
 * result as a JPEG file path in the "payload" extra. The extras are read once in
 * initViewsAndEvents. After that, the single click handler dispatches reset, rotate, submit and
 * back to the cutter view. Rotation is kept here as a running angle, and submit writes the cropped
 * bitmap into the app cache directory before finishing with RESULT_OK.
 */
package com.lanlelin.music.ui.common.cutter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidwind.androidquick.util.immersion.StatusBarUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.ui.base.MVVMActivity;
import com.renrilix.ymage.cutter.YmageCutterView;

import java.io.File;
import java.io.FileOutputStream;

public class ImageCutterActivity extends MVVMActivity{
    private static final String TAG = "ImageCutterActivity";

    @BindView(R.id.cutter_edit_body)
    YmageCutterView ymageCutterView;

    private String originSrc;
    /**
     * Running rotation angle in degrees. Because click wraps 360 back to 0, it only ever holds 0,
     * 90, 180 or 270.
     */
    private int rotalation = 0;
    private boolean resize = false;
    /**
     * Target size for the optional resize step. These defaults are replaced by the "width" and
     * "height" extras, and the size is only used when "resize" is true.
     */
    private int width = 300;
    private int height = 300;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_image_cutter;
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        originSrc = getIntent().getStringExtra("origin");
        resize = getIntent().getBooleanExtra("resize", false);
        width = getIntent().getIntExtra("width", 300);
        height = getIntent().getIntExtra("height", 300);
        // A missing or empty "origin" leaves the cutter view without a source.
        if (originSrc != null && !"".equals(originSrc)) {
            ymageCutterView.setSrc(originSrc);
        }
    }

    @OnClick({R.id.cutter_edit_reset, R.id.cutter_edit_back, R.id.cutter_edit_submit, R.id.cutter_edit_rotate})
    public void click(View v) {
        // Every exception here is only logged, for example an IO failure creating the temp file.
        // The activity then stays open and no result is set.
        try {
            switch (v.getId()) {
                //重置
                case R.id.cutter_edit_reset:
                    ymageCutterView.reset();
                    break;

                //提交
                case R.id.cutter_edit_submit:
                    // shutter gives the cropped bitmap, which is then scaled to width x height
                    // only when the caller asked for it.
                    Bitmap bitmap = ymageCutterView.shutter();
                    if (resize) {
                        bitmap = ymageCutterView.resizeImage(bitmap, width, height);
                    }
                    // createTempFile adds a unique part to the name, so repeated submits produce
                    // separate files instead of overwriting one.
                    File cutterFile = File.createTempFile("cutter_result", ".jpg", getCacheDir());
                    FileOutputStream fos = new FileOutputStream(cutterFile);

                    try {
                        // JPEG at quality 100. The finally block closes the stream even if
                        // compress or flush throws.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.flush();
                    } finally {
                        fos.close();
                    }

                    Intent i = new Intent();
                    // The caller reads the absolute path of the written file from "payload".
                    i.putExtra("payload", cutterFile.getAbsolutePath());
                    setResult(RESULT_OK, i);

                    finish();

                    break;

                //旋转
                case R.id.cutter_edit_rotate:
                    // Adds 90 to the running total. For example, 270 + 90 = 360 resets to 0, so
                    // the fourth press returns to the starting orientation. rotate receives the
                    // total, not the 90-degree step.
                    rotalation += 90;
                    if (rotalation == 360) {
                        rotalation = 0;
                    }
                    ymageCutterView.rotate(rotalation);
                    break;

                //返回
                case R.id.cutter_edit_back:
                    finish();
                    break;
            }
        } catch (Exception ex) {
            LogUtils.eTag(TAG, ex);
        }
    }
}
