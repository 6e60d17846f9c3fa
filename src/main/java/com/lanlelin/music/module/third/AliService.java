package com.lanlelin.music.module.third;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.blankj.utilcode.util.Utils;
import com.lanlelin.music.R;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Alipay through the Alipay SDK: the pay call blocks, so it runs on an io thread; its result is
 * posted as EventCenter(22, {errorCode, errorMsg}) like the WeChat pay result: resultStatus 9000
 * -> 0 pay_success, 6001 -> -1 cancel_pay, anything else -> -2 pay_fail.
 */
public class AliService {

    public static void pay(Activity activity, String orderInfo) {
        Observable.fromCallable(() -> new PayTask(activity).payV2(orderInfo, true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> post(result.get("resultStatus")),
                        error -> post(null));
    }

    private static void post(String resultStatus) {
        Map<String, Object> map = new HashMap<>();
        if ("9000".equals(resultStatus)) {
            map.put("errorCode", 0);
            map.put("errorMsg", Utils.getApp().getString(R.string.pay_success));
        } else if ("6001".equals(resultStatus)) {
            map.put("errorCode", -1);
            map.put("errorMsg", Utils.getApp().getString(R.string.cancel_pay));
        } else {
            map.put("errorCode", -2);
            map.put("errorMsg", Utils.getApp().getString(R.string.pay_fail));
        }
        EventBusUtil.sendEvent(new EventCenter(22, map));
    }
}
