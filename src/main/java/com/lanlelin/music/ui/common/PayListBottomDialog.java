/*
 * Bottom sheet that lets the user pick WeChat or Alipay, places a VIP order through MemberOrderApi
 * and hands the returned payment data to WxService or AliService. The dialog is its own
 * LifecycleOwner so liveDataPay can drive a loading dialog: shown on request, closed on success,
 * closed with a toast on error. The final outcome arrives separately as an EventBus event with
 * code 22. Only a sheet whose order was accepted (paying set) handles it; on success it extends
 * the logged-in user's VIP expiry by a year, saves the user and calls the listener.
 */
package com.lanlelin.music.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidwind.androidquick.module.asynchronize.eventbus.EventBusUtil;
import com.androidwind.androidquick.module.asynchronize.eventbus.EventCenter;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.ui.dialog.ViewHolder;
import com.androidwind.androidquick.ui.dialog.dialogactivity.ADialog;
import com.androidwind.androidquick.ui.dialog.dialogactivity.BaseDialog;
import com.androidwind.androidquick.util.RxUtil;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.api.MemberOrderApi;
import com.lanlelin.music.bean.Data;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.retrofit.RetrofitManager;
import com.lanlelin.music.module.third.AliService;
import com.lanlelin.music.module.third.WxService;
import com.lanlelin.music.mvvm.AppRepository;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.DateUtils;
import com.lanlelin.music.util.SystemUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayListBottomDialog extends BottomSheetDialog implements LifecycleOwner {

    private static final String TAG = "PayListBottomDialog";

    @BindView(R.id.m_wx_pay_icon)
    IconTextView mWxPayIcon;
    @BindView(R.id.m_ali_pay_icon)
    IconTextView mAliPayIcon;
    @BindView(R.id.m_money_text)
    TextView mMoneyText;
    private String money;
    /**
     * Sent as payTypeEnumType; click switches it between "WeChat" and "Alipay", and onSuccess
     * compares it ignoring case.
     */
    private String payType = "WeChat";
    /**
     * Lets liveDataPay.observe(this, ...) use this dialog as owner; observers receive values only
     * once onStart moves the state to STARTED.
     */
    private LifecycleRegistry mLifecycleRegistry;
    private MutableLiveData<Data<Map<String, Object>>> liveDataPay = new MutableLiveData<>();
    private ADialog aDialog;
    private int type;
    private View mContentView;
    private OnCallBackListener onCallBackListener;
    // From this sheet's order until its pay result: other sheets still registered skip that result.
    private boolean paying;


    /**
     * Registers with EventBus here, so the instance can receive result events as soon as it
     * exists. ButterKnife.bind has to follow setContentView, because the bound views are looked up
     * in the inflated content.
     */
    public PayListBottomDialog(Context context, int type, String money, OnCallBackListener onCallBackListener) {
        super(context);
        EventBusUtil.register(this);
        this.mLifecycleRegistry = new LifecycleRegistry(this);
        this.mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);

        this.aDialog = new ADialog(getContext())
                .setDialogLayout(R.layout.dialog_loading)
                .setConvertListener(new BaseDialog.ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseDialog dialog) {
                        holder.setText(R.id.tip, "正在努力加载...");
                    }
                });
        this.type = type;
        this.money = money;
        this.onCallBackListener = onCallBackListener;
        mContentView = LayoutInflater.from(getContext()).inflate(R.layout.common_pay_list_bottom_dialog, null);
        setContentView(mContentView);
        ButterKnife.bind(this);
        mMoneyText.setText(money);

        // Because the registry starts at CREATED, a value set before onStart is delivered once the
        // state reaches STARTED, and only the latest such value.
        liveDataPay.observe(this, data -> {
            if (data.showLoading()) {
                aDialog.show();
            }
            if (data.showSuccess()) {
                aDialog.dismiss();
            }
            if (data.showError()) {
                aDialog.dismiss();
                ToastUtils.showShort(data.msg);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        SystemUtils.fixBottomSheetDialogHeight(mContentView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(EventCenter<Map<String, Object>> eventCenter) {
        // Null events, and any event while this sheet has no accepted order pending, are ignored.
        if (eventCenter == null || !paying) return;
        // 22: payment result event
        if (eventCenter.getEventCode() == 22) {
            // Cleared before acting, so a repeated result event is not applied twice.
            paying = false;
            int errorCode = ConvertUtils.toInt(eventCenter.getData().get("errorCode"));
            String errorMsg = ConvertUtils.toStr(eventCenter.getData().get("errorMsg"));
            if (errorCode == 0) {
                ToastUtils.showShort("支付成功");
                // If the current expiry is still ahead of now, the year is added to it, otherwise
                // to now; e.g. 30 days left gives one year plus those 30 days.
                Date payDate = App.sLastLoginUser.getVipExpireTime();
                if (payDate != null && new Date().compareTo(payDate) < 0) {
                    payDate = DateUtils.addDateByYears(payDate, 1);
                } else {
                    payDate = DateUtils.addDateByYears(new Date(), 1);
                }
                App.sLastLoginUser.setIsVip(1);
                App.sLastLoginUser.setVipExpireTime(payDate);
                // The updated user is saved before the listener runs, so the listener sees the
                // stored VIP state.
                AppRepository.insertUser(App.sLastLoginUser);
                onCallBackListener.success(errorCode, errorMsg);
            } else {
                onCallBackListener.fail(errorCode, errorMsg);
            }
        }
    }

    @OnClick({R.id.m_wx_pay_item, R.id.m_ali_pay_item, R.id.m_close_btn, R.id.m_pay_btn})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.m_wx_pay_item:
                payType = "WeChat";
                mWxPayIcon.setVisibility(View.VISIBLE);
                mAliPayIcon.setVisibility(View.GONE);
                break;
            case R.id.m_ali_pay_item:
                payType = "Alipay";
                mWxPayIcon.setVisibility(View.GONE);
                mAliPayIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.m_close_btn:
                dismiss();
                break;
            case R.id.m_pay_btn:
                pay();
                break;
            default:
                break;
        }
    }

    /**
     * Closes the sheet before ordering and posts loading first; each call returns the same
     * liveDataPay instance, reporting this order's outcome.
     */
    public LiveData<Data<Map<String, Object>>> pay() {
        dismiss();
        Map<String, Object> params = new HashMap<>();
        params.put("payTypeEnumType", payType);
        params.put("money", money);
        liveDataPay.setValue(Data.loading());
        RetrofitApi
                .getApis(MemberOrderApi.class)
                .vipBuy(params)
                .compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<Map<String, Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        LogUtils.eTag(TAG, e.toString());
                        e.setMsg(e.getMsg());
                        RetrofitManager.INSTANCE.reset();
                        liveDataPay.setValue(Data.error(e.getCode(), e.getMsg()));
                    }

                    @Override
                    public void onSuccess(Map<String, Object> value) {
                        int code = ConvertUtils.toInt(value.get("code"));
                        if (code == 0) {
                            // Set only when the server accepted the order and before the payment
                            // SDK call, so the result event that follows is accepted by
                            // onEventBus.
                            paying = true;
                            if ("wechat".equalsIgnoreCase(payType)) {
                                // WeChat needs the map under data.payment, while Alipay below
                                // receives data converted to a string.
                                Map paramsMap = (Map) ((Map) value.get("data")).get("payment");
                                WxService.pay(paramsMap);
                            } else if ("alipay".equalsIgnoreCase(payType)) {
                                String paramsMap = ConvertUtils.toStr(value.get("data"));
                                AliService.pay(getOwnerActivity(), paramsMap);
                            } else {
                                ToastUtils.showShort(R.string.not_support);
                            }
                            // Success is posted even for an unsupported type, so the loading
                            // dialog is always closed after code 0.
                            liveDataPay.setValue(Data.success(value));
                        } else {
                            LogUtils.eTag(TAG, ConvertUtils.toStr(value));
                            String msg = ConvertUtils.toStr(value.get("msg"));
                            // A non-zero code becomes an error carrying the server message, which
                            // the observer shows as a toast.
                            liveDataPay.setValue(Data.error(code, msg));
                        }
                    }
                });
        return liveDataPay;
    }

    @Override
    public Lifecycle getLifecycle() {
        return this.mLifecycleRegistry;
    }

    /**
     * Called from onEventBus on the main thread with the errorCode and errorMsg of the payment
     * result event.
     */
    public interface OnCallBackListener {
        void fail(int errorCode, String errorMsg);

        void success(int errorCode, String errorMsg);
    }
}
