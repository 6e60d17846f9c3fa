// Stand-in for the unserved Alipay SDK (com.alipay.sdk.app.PayTask): payV2 runs a payment for the
// signed order string and answers {resultStatus, result, memo}. No Alipay app or cashier page
// exists here, so no order is ever paid: it always answers resultStatus "6001" (not paid,
// cancelled). Call it off the main thread, as the real SDK requires.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String RESULT_NOT_PAID = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_NOT_PAID);
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
