/*
 * Shows the user page: a signed-in header with avatar, nickname, role and VIP labels, balance,
 * points and an unread-message badge, or a login prompt when signed out. On the first visible
 * visit while signed in, it observes three LiveData results from UserViewModel, and these update
 * the views. aipInit records whether the detail has loaded. Later visits use it to decide whether
 * to load again, and a tap on the header uses it to choose between the editor and login. Clicks
 * arrive in click(View), which opens other screens, system notification settings, a version check,
 * cache clearing or the VIP dialog that leads to showPay. checkVersionService lives from
 * initViewsAndEvents until onDestroy.
 */
package com.lanlelin.music.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.androidwind.androidquick.module.exception.ApiException;
import com.androidwind.androidquick.module.rxjava.BaseObserver;
import com.androidwind.androidquick.util.RxUtil;
import com.androidwind.androidquick.util.immersion.StatusBarUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.lanlelin.music.R;
import com.lanlelin.music.api.CommonApi;
import com.lanlelin.music.common.App;
import com.lanlelin.music.module.QuickModule;
import com.lanlelin.music.module.glide.LoadOption;
import com.lanlelin.music.module.retrofit.RetrofitApi;
import com.lanlelin.music.module.room.User;
import com.lanlelin.music.module.token.TokenService;
import com.lanlelin.music.ui.base.MVVMFragment;
import com.lanlelin.music.ui.base.WebViewActivity;
import com.lanlelin.music.ui.common.CheckVersionService;
import com.lanlelin.music.ui.common.PayListBottomDialog;
import com.lanlelin.music.ui.login.LoginActivity;
import com.lanlelin.music.ui.metronome.MetronomeActivity;
import com.lanlelin.music.ui.password.PasswordActivity;
import com.lanlelin.music.ui.user.edit.UserEditActivity;
import com.lanlelin.music.ui.user.msg.UserMsgActivity;
import com.lanlelin.music.ui.user.poster.PosterActivity;
import com.lanlelin.music.ui.user.reward.UserRewardActivity;
import com.lanlelin.music.ui.user.rhythm.UserRhythmActivity;
import com.lanlelin.music.ui.user.setting.UserSettingActivity;
import com.lanlelin.music.ui.user.wallet.UserWalletActivity;
import com.lanlelin.music.util.CacheDataManager;
import com.lanlelin.music.util.ConvertUtils;
import com.lanlelin.music.util.StrUtils;
import com.lanlelin.music.view.MyAlertDialog;
import com.lanlelin.music.view.RCImageView;

import java.math.BigDecimal;

/**
 * 用户
 */
public class UserFragment extends MVVMFragment<UserViewModel> {
    private static final String TAG = "UserFragment";
    @BindView(R.id.m_container)
    LinearLayout mContainer;

    /**
     * mUnLogin and mLogined are always switched as a pair in this class, so exactly one of the two
     * panels is visible after any visit.
     */
    @BindView(R.id.m_un_login)
    LinearLayout mUnLogin;

    @BindView(R.id.m_logined)
    LinearLayout mLogined;

    @BindView(R.id.m_avatar)
    RCImageView mAvatar;

    @BindView(R.id.m_nickname)
    TextView mNickname;

    @BindView(R.id.m_vip_label)
    ImageView mVipLabel;

    @BindView(R.id.m_role_label)
    ImageView mRoleLabel;

    @BindView(R.id.m_money_text)
    TextView mMoneyText;

    @BindView(R.id.m_point_text)
    TextView mPointText;

    /**
     * This class only ever sets the badge to VISIBLE, so when it is hidden depends on the layout's
     * starting state.
     */
    @BindView(R.id.m_msg_count)
    ImageView mMsgCount;

    /**
     * Set to true only when the detail request succeeds, and to false whenever the page is shown
     * signed out. onUserVisible reads it to decide whether to reload, and the header click reads
     * it to choose edit or login.
     */
    private boolean aipInit = false;
    private CheckVersionService checkVersionService;

    /**
     * No arguments are stored. The page reads its state from TokenService and App.sLastLoginUser
     * each time it becomes visible.
     */
    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    protected void initViewsAndEvents(Bundle savedInstanceState) {
        super.initViewsAndEvents(savedInstanceState);
        // Top padding equal to the status bar height keeps the content below the bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        mContainer.setPadding(0, statusBarHeight, 0, 0);
        // onDestroy unregisters this same instance, so initViewsAndEvents must have run before the
        // fragment is destroyed.
        checkVersionService = new CheckVersionService().init(getContext());
    }

    @Override
    public void onDestroy() {
        // The receiver is released before the base class tears down, while the service is still
        // valid.
        checkVersionService.unRegisterReceiver();
        super.onDestroy();
    }

    @Override
    protected void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The first visit loads detail, balance and message count from the network. Later visits
        // in onUserVisible reuse App.sLastLoginUser, and load again only while the detail has not
        // loaded.
        if (TokenService.isLogin()) {
            // The fragment is the lifecycle owner, so the observer stops when the fragment is
            // destroyed. Each emission is checked for the loading, success and error states in
            // turn.
            getViewModel().getUserDetail().observe(this, (sr) -> {
                if (sr.showLoading()) {
                    showLoadingDialog();
                }

                if (sr.showSuccess()) {
                    dismissLoadingDialog();
                    User user = sr.data;
                    // The first load shows a transition and the configured loading and error
                    // images. The later refresh in onUserVisible loads without them.
                    QuickModule.imageProcessor().loadNet(user.getHeadImageUrl(), mAvatar,
                        new LoadOption().setIsShowTransition(true)
                            .setIsCircle(true)
                            .setBorderWidth(1)
                            .setLoadingResId(QuickModule.configImage().getLoadingResId())
                            .setErrorResId(QuickModule.configImage().getErrorResId())
                            .setBorderColor(getResources().getColor(R.color.colorDark)));
                    mNickname.setText(user.getNickName());
                    //20老师，其他学生
                    if (user.getPersonType() == 20) {
                        mRoleLabel.setImageDrawable(getResources().getDrawable(R.drawable.teacher_label));
                    } else {
                        mRoleLabel.setImageDrawable(getResources().getDrawable(R.drawable.student_label));
                    }
                    // A vipType of 0 hides the VIP label, and any other value shows it.
                    if (user.getVipType() == 0) {
                        mVipLabel.setVisibility(View.GONE);
                    } else {
                        mVipLabel.setVisibility(View.VISIBLE);
                    }
                    mUnLogin.setVisibility(View.GONE);
                    mLogined.setVisibility(View.VISIBLE);
                    aipInit = true;
                }

                // On error aipInit stays false, so the next onUserVisible calls onFirstUserVisible
                // again and retries all three requests.
                if (sr.showError()) {
                    dismissLoadingDialog();
                    ToastUtils.showShort(sr.msg);
                }
            });

            // points and money are read from the result map by key and converted by ConvertUtils
            // before display. An error shows a toast and leaves the previous text in place.
            getViewModel().getUserMoney().observe(this, (sr) -> {
                if (sr.showSuccess()) {
                    int points = ConvertUtils.toInt(sr.data.get("points"));
                    mPointText.setText(ConvertUtils.toStr(points));
                    BigDecimal money = ConvertUtils.toBigDecimal(sr.data.get("money"), 2);
                    mMoneyText.setText(ConvertUtils.toStr(money));
                }

                if (sr.showError()) {
                    ToastUtils.showShort(sr.msg);
                }
            });

            // No error branch exists, so a failed count request leaves the badge unchanged and
            // shows no message.
            getViewModel().getMsgCount().observe(this, (sr) -> {
                if (sr.showSuccess()) {
                    JSONObject object = sr.data;
                    int count = object.getIntValue("notViewCount");
                    if (count > 0) {
                        mMsgCount.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            mUnLogin.setVisibility(View.VISIBLE);
            mLogined.setVisibility(View.GONE);
            aipInit = false;
        }
    }

    /**
     * Refreshes the header from App.sLastLoginUser with no request, so profile edits made
     * elsewhere appear. Balance, badge and aipInit are left unchanged, unless the detail has not
     * loaded yet (signed in since a signed-out first visit): then everything loads as on a first
     * visit. Signed out, the page shows the login prompt.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        // Covers a user who was signed out on the first visit and has since logged in, so the full
        // load runs once before the header is redrawn below.
        if (TokenService.isLogin() && !aipInit) {
            onFirstUserVisible();
        }
        if (TokenService.isLogin()) {
            // While signed in, App.sLastLoginUser must already be set, because its fields are read
            // directly.
            User user = App.sLastLoginUser;
            QuickModule.imageProcessor().loadNet(user.getHeadImageUrl(), mAvatar,
                new LoadOption().setIsCircle(true)
                    .setBorderWidth(1)
                    .setBorderColor(getResources().getColor(R.color.colorDark)));
            mNickname.setText(user.getNickName());
            //20老师，其他学生
            if (user.getPersonType() == 20) {
                mRoleLabel.setImageDrawable(getResources().getDrawable(R.drawable.teacher_label));
            } else {
                mRoleLabel.setImageDrawable(getResources().getDrawable(R.drawable.student_label));
            }
            if (user.getVipType() == 0) {
                mVipLabel.setVisibility(View.GONE);
            } else {
                mVipLabel.setVisibility(View.VISIBLE);
            }
            mUnLogin.setVisibility(View.GONE);
            mLogined.setVisibility(View.VISIBLE);
        } else {
            // Signed out since the last visit: the page asks to log in again, as on a first visit.
            mUnLogin.setVisibility(View.VISIBLE);
            mLogined.setVisibility(View.GONE);
            aipInit = false;
        }
    }

    /**
     * Built on first use in the m_vip_btn case and reused on every later tap.
     */
    private MyAlertDialog vipQyDialog;

    /**
     * This id list must match the cases below. The back button closes the activity hosting this
     * page.
     */
    @OnClick({R.id.m_about_btn, R.id.m_cache_btn,
        R.id.m_msg_btn, R.id.m_password_btn, R.id.m_reward_btn,
        R.id.m_rhythm_btn, R.id.m_setting_btn, R.id.m_user_container, R.id.m_vip_btn,
        R.id.m_wallet_btn, R.id.m_update_btn, R.id.m_push_btn, R.id.m_poster_btn, R.id.m_cs_btn, R.id.m_back_btn})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.m_back_btn: getActivity().finish(); break;
            case R.id.m_rhythm_btn: //节奏型
                readyGo(UserRhythmActivity.class);
                break;
            case R.id.m_reward_btn: //我的打赏
                readyGo(UserRewardActivity.class);
                break;
            case R.id.m_poster_btn: //推广海报
                readyGo(PosterActivity.class);
                break;
            case R.id.m_wallet_btn: //钱包
                readyGo(UserWalletActivity.class);
                break;
            case R.id.m_password_btn: //修改密码
                readyGo(PasswordActivity.class);
                break;
            case R.id.m_push_btn: // 禁止推送
                // The intent depends on the SDK level. O and above uses the platform extras.
                // LOLLIPOP up to below O uses the "app_package" and "app_uid" extras. KITKAT alone
                // opens the app's details page, and anything older opens general settings. For
                // example, SDK 23 takes the second branch.
                String packageName = getContext().getPackageName();
                int uid = getContext().getApplicationInfo().uid;

                Intent intent = new Intent();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName);
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, uid);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra("app_package", packageName);
                    intent.putExtra("app_uid", uid);
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + packageName));
                } else {
                    intent.setAction(Settings.ACTION_SETTINGS);
                }
                getContext().startActivity(intent);
                break;
            case R.id.m_update_btn:
                //软件更新
                checkVersionService.init(getContext()).checkVsersion(true);
                break;
            case R.id.m_msg_btn:
                //消息
                readyGo(UserMsgActivity.class);
                break;
            case R.id.m_cache_btn: //清理缓存
                try {
                    // The size is measured before clearing so that the toast reports what was
                    // removed. If either call throws, the trace is printed and no toast appears.
                    String totalCacheSize = CacheDataManager.getTotalCacheSize(getContext());
                    CacheDataManager.clearAllCache(getContext());
                    ToastUtils.showShort("共清理了" + totalCacheSize + "缓存");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.m_about_btn: //关于
                // WebViewActivity reads the page address from the "BASE_WEB_URL" key of the
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putCharSequence("BASE_WEB_URL", "https://app.company.example/agreement");
                readyGo(WebViewActivity.class, bundle);
                break;
            case R.id.m_setting_btn: //设置
                readyGo(UserSettingActivity.class);
                break;
            case R.id.m_user_container: //个人信息
                // The choice depends on aipInit, not TokenService. A signed-in user whose detail
                // failed to load is therefore sent to login.
                if (aipInit) {
                    readyGo(UserEditActivity.class);
                } else {
                    readyGo(LoginActivity.class);
                }
                break;
            case R.id.m_vip_btn:
                // The view and listener are created once. Later taps only show the same dialog
                // again.
                if (vipQyDialog == null) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.common_vip_qy_dialog, null);
                    Button bButton = view.findViewById(R.id.m_buy_btn);
                    bButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The payment flow starts before this dialog closes, and showPay
                            // handles its own loading dialog.
                            showPay();
                            vipQyDialog.dismiss();
                        }
                    });
                    vipQyDialog = new MyAlertDialog(getContext())
                        .setTitle("VIP会员权益")
                        .setBodyView(view)
                        .setCloseVis(View.VISIBLE);
                }
                vipQyDialog.show();
                break;
            case R.id.m_cs_btn:
                // The service page is opened for the signed-in user; signed out, the login opens.
                if (!TokenService.isLogin()) {
                    readyGo(LoginActivity.class);
                    break;
                }
                // 参数值需编码，避免昵称等中的特殊字符破坏查询串
                String url = StrUtils.format("https://csw.company.example/0/1?custId={}&custName={}&custHeadImg={}&source=app", App.sLastLoginUser.getId(), Uri.encode(App.sLastLoginUser.getNickName()), Uri.encode(App.sLastLoginUser.getHeadImageUrl()));
                Bundle bundle1 = new Bundle();
                bundle1.putCharSequence("BASE_WEB_URL", url);
                readyGo(WebViewActivity.class, bundle1);
                break;
            default:
                break;
        }
    }

    /**
     * Cached only after the price request succeeds. While it is null, each call to showPay
     * requests the price again.
     */
    private PayListBottomDialog dialog;

    /**
     * The first call fetches the VIP_PRICE config and builds the payment sheet from its "data"
     * string. Later calls reuse the sheet. On error the field stays null and a toast is shown, so
     * the next call retries.
     */
    private void showPay() {
        if (dialog == null) {
            // The loading dialog is dismissed in both the success and error callbacks, so it never
            // stays on screen after the request ends.
            showLoadingDialog();
            RetrofitApi.getApis(CommonApi.class).getConfig("VIP_PRICE").compose(RxUtil.io2Main())
                .subscribe(new BaseObserver<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        dismissLoadingDialog();
                        String price = response.getString("data");
                        // On a successful payment MetronomeActivity opens. On failure the message
                        // from the callback is shown as a toast.
                        dialog = new PayListBottomDialog(getMContext(), 1, price, new PayListBottomDialog.OnCallBackListener() {
                            @Override
                            public void success(int status, String msg) {
                                readyGo(MetronomeActivity.class);
                            }

                            @Override
                            public void fail(int status, String msg) {
                                ToastUtils.showShort(msg);
                            }
                        });
                        // Owner activity is set before show so the dialog is tied to the hosting
                        // activity.
                        dialog.setOwnerActivity(getActivity());
                        dialog.show();
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissLoadingDialog();
                        ToastUtils.showShort("获取VIP会员价格失败");
                    }
                });
        } else {
            dialog.show();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // The layout supplies every view id that the binding class looks up.
        return R.layout.user_fragment;
    }
}
