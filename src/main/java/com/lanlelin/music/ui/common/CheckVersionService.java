/*
 * Checks a remote config entry for the newest Android version code and, when it is higher than the
 * installed app's, offers an update that starts DownloadService and shows download progress. init
 * must run first: it builds the loading, confirm and progress dialogs and registers a local
 * broadcast receiver for MESSAGE_PROGRESS. checkVsersion queries the server and stores the
 * download url in a shared field, which the confirm button later passes to the service. Progress
 * broadcasts then drive the progress dialog until one reports 100, when the receiver unregisters
 * itself and closes the dialog.
 */
package com.lanlelin.music.ui.common;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.ui.dialog.ViewHolder;
import com.androidwind.androidquick.ui.dialog.dialogactivity.ADialog;
import com.androidwind.androidquick.ui.dialog.dialogactivity.BaseDialog;
import com.androidwind.androidquick.util.LogUtil;
import com.androidwind.androidquick.util.RxUtil;
import com.androidwind.androidquick.util.StringUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.api.CommonApi;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.module.retrofit.download.Download;
import com.lanlelin.music.module.retrofit.download.DownloadService;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.view.MyAlertDialog;

public class CheckVersionService {

    private static final String TAG = "CheckVersionService";
    /**
     * Action of the local progress broadcasts; the receiver filters on this exact string, so the
     * sender must use the same value.
     */
    public static final String MESSAGE_PROGRESS = "message_progress";

    /**
     * Set by checkVsersion only when a newer version is found; the confirm button reads it, so it
     * stays null if no newer version has been seen.
     */
    private String url;
    private LocalBroadcastManager bManager;
    private ProgressDialog progressDialog;
    private MyAlertDialog alertDialog;
    private Context context;
    private ADialog aDialog;

    /**
     * Must be called before checkVsersion, because that method uses aDialog and alertDialog built
     * here; it returns this so the two calls can be chained.
     */
    public CheckVersionService init(Context context) {
        this.context = context;

        progressDialog = new ProgressDialog(context);
        // Not cancelable, so the progress dialog stays up until the receiver dismisses it when
        // progress reaches 100.
        progressDialog.setCancelable(false);
        progressDialog.setTitle("正在下载请稍等片刻");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.create();
        progressDialog.onStart();

        aDialog = new ADialog(context)
                .setDialogLayout(R.layout.dialog_loading)
                .setConvertListener(new BaseDialog.ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        holder.setText(R.id.tip, "正在努力加载...");
                    }
                });

        alertDialog = new MyAlertDialog(context)
                .setTitle("新的版本")
                .setMsg("您有新的版本需要更新，是否立即更新？")
                .setCancelBtn("取消", new MyAlertDialog.OnActionListener() {
                    @Override
                    public void action(MyAlertDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setConfirmBtn("更新", new MyAlertDialog.OnActionListener() {
                    @Override
                    public void action(MyAlertDialog dialog) {
                        // The url travels as the "url" extra; the dialog shows progress only if
                        // MESSAGE_PROGRESS broadcasts come back through bManager.
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.putExtra("url", url);
                        context.startService(intent);
                        dialog.dismiss();
                        progressDialog.show();
                    }
                });

        // Registered here rather than on confirm, so the receiver is in place before any download
        // can be started.
        registerReceiver();
        return this;
    }

    /**
     * showLoading also decides whether the "already newest" toast appears, so a silent check
     * (false) only shows something when an update exists. Example: server version 12 against
     * installed 11 stores the url and opens the update dialog; 11 against 11 only toasts, and only
     * when showLoading is true.
     */
    public CheckVersionService checkVsersion(boolean showLoading) {
        if (showLoading) {
            aDialog.show();
        }
        RetrofitApi
                .getApis(CommonApi.class)
                .getConfig("ANDROID_VERSION")
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        // A failed request resets the shared Retrofit manager and closes the
                        // loading dialog without telling the user.
                        RetrofitManager.INSTANCE.reset();
                        aDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(JSONObject value) {
                        aDialog.dismiss();
                        int code = ConvertUtils.toInt(value.get("code"));
                        if (code == 0) {
                            JSONObject data = value.getJSONObject("data");
                            // A success response with no data means there is no newer build to
                            // offer.
                            if (data == null) {
                                if (showLoading) {
                                    ToastUtils.showShort("您已经是最新版本了");
                                }
                            } else {
                                int newestVersion = data.getIntValue("version");
                                if (newestVersion > AppUtils.getAppVersionCode()) {
                                    url = data.getString("url");
                                    aDialog.dismiss();
                                    alertDialog.show();
                                } else {
                                    if (showLoading) {
                                        ToastUtils.showShort("您已经是最新版本了");
                                    }
                                }
                            }
                        } else {
                            // Any non-zero code is logged in full and, for the user, treated the
                            // same as being up to date.
                            LogUtils.eTag(TAG, ConvertUtils.toStr(value));
                            if (showLoading) {
                                ToastUtils.showShort("您已经是最新版本了");
                            }
                        }
                    }
                });

        return this;
    }

    //销毁广播器
    public void unRegisterReceiver() {
        bManager.unregisterReceiver(broadcastReceiver);
    }

    //注册广播器
    private void registerReceiver() {
        bManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(MESSAGE_PROGRESS);
        bManager.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Created at field initialization, so it already exists when init calls registerReceiver.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(MESSAGE_PROGRESS)) {

                // Each MESSAGE_PROGRESS broadcast must carry a Download under the "download" key,
                // otherwise getProgress fails.
                Download download = intent.getParcelableExtra("download");
                int progress = download.getProgress();

                LogUtil.i(TAG, "download progress:" + progress);

                progressDialog.setProgress(progress);

                // Only a value of exactly 100 ends the download view; the receiver then
                // unregisters itself, so later broadcasts are ignored.
                if (download.getProgress() == 100) {

                    ToastUtils.showShort("下载完成");
                    progressDialog.setTitle("下载完成");
                    bManager.unregisterReceiver(broadcastReceiver);
                    progressDialog.dismiss();
                } else {

                    // Below 100 the title shows current and total size, both formatted by
                    // StringUtil.getDataSize.
                    String s = StringUtil.getDataSize(download.getCurrentFileSize()) + "/" + StringUtil.getDataSize(download.getTotalFileSize());

                    LogUtil.i(TAG, "download text:" + s);
                    progressDialog.setTitle("下载进度：" + s);
                }
            }
        }
    };
}
