/*
 * Drives the driver login screen: it prefills the phone field from an intent extra or the last
 * saved account, checks the input and calls LoginControl. On success it saves session data, sets
 * the user role and syncs the do-not-disturb setting, and only then requests config; a successful
 * config request opens the main page and finishes this activity. Text watchers on both fields
 * update font sizes and the login button state. Keyboard show and hide callbacks from the root
 * LinearLayoutView shrink or restore the logo through two paired animators, which share the top
 * margin and width captured in initView. The forget-password screen returns a phone number through
 * onActivityResult, and onNewIntent can fill both fields and click login after a delay.
 */
package com.nortevex.driver.components.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.DebugHelper;
import com.nortevex.driver.common.utils.env.ProductEnv;
import com.nortevex.driver.common.widget.ClearEditText;
import com.nortevex.driver.common.widget.LinearLayoutView;
import com.nortevex.driver.common.widget.LinearLayoutView.IKeyboardListener;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.OnClickInLinkText;
import com.nortevex.driver.components.common.api.LoginControl;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.components.common.bean.UserInfoBean;
import com.nortevex.driver.components.common.bean.UserInfoBean.DriverInfo;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.components.common.helper.ConfigHelper.ConfigListener;
import com.nortevex.driver.components.common.util.LoginUtil;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.datacenter.model.SessionManager;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.elefence.EleFenceService;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.push.PushManager;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.Map;

/**
 * Implements TextWatcher for both input fields and IKeyboardListener for the root layout, so one
 * instance reacts to typing and to keyboard visibility changes.
 */
@SuppressWarnings("deprecation")
public class LoginActivity extends BaseActivity implements
        TextWatcher, IKeyboardListener {

    @BindView(R.id.tv_developer_model)
    TextView devView;

    @BindView(R.id.phone_number)
    ClearEditText phoneNumber;

    @BindView(R.id.password)
    ClearEditText password;

    @BindView(R.id.login)
    TouchEffectButton loginBtn;

    @BindView(R.id.iv_eye)
    ImageView eyeView;

    @BindView(R.id.img_login_page)
    ImageView imgLogo;

    @BindView(R.id.ll_register)
    LinearLayout llRegister;

    @BindView(R.id.tv_link)
    LinkTextView tvLink;

    /**
     * Gates the shrink animation so that repeated state 1 callbacks run it only once, until a
     * state 0 callback sets it back to true.
     */
    private boolean executeUpAnimation = true;
    /**
     * Starts false, so the first state 0 callback only sets it to true and skips the restore
     * animation; every later state 0 callback runs pullDownAnimation.
     */
    private boolean executeDownAnimation = false;
    /**
     * Input type the password field had from the layout, captured before any toggling so
     * clickSeePassword can switch back to it.
     */
    private int inputTypePassword;
    /**
     * Milliseconds used for both logo animations.
     */
    private static final int duration = 400;
    /**
     * Full-size logo top margin and width, read once in initView; both animations start from or
     * return to these values.
     */
    private int imgTopMargin;
    private int imgWidth;

    private LoginControl loginControl;

    /**
     * Request code for the forget-password screen, matched in onActivityResult.
     */
    private static final int RC_FORGET_PW = 4097;

    /**
     * Called only after a successful login. On success it marks the fence service for recovery,
     * opens the main page (which finishes this activity) and records a true config result. On
     * failure it shows a dialog and records false, leaving the user on this screen.
     */
    final void requestConfig() {
        ConfigHelper.getInstance().requestConfigData(null, new ConfigListener() {
            @Override
            public void onSuccess(ConfigBean data) {
                EleFenceService.setNeedReCover();
                toMainPage();
                ProductEnv.getInstance().setConfigResult(true);
            }

            @Override
            public void onFailure(ResponseData<ConfigBean> response) {
                // The server message is swapped for the localized network error string only when
                // it equals this exact literal; any other message is shown as sent.
                String failMsg = "网络错误".equals(response.getDataMsg()) ? getString(R.string.str_net_error) :
                    response.getDataMsg();
                AppUtil.showConfirmDialog(LoginActivity.this, failMsg);
                ProductEnv.getInstance().setConfigResult(false);
            }
        });

        // 同时开启一个接口：获取交付方式
        ConfigHelper.getInstance().requestDeliveryInfo();
    }

    /**
     * Finishes right after starting the main page, so the login screen leaves the back stack.
     */
    final void toMainPage() {
        AppUtil.toMainPage(LoginActivity.this);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Clears push tags and alias every time the login screen is built.
        PushManager.removeTagsAndAlias(this);
        LinearLayoutView parent = (LinearLayoutView) findViewById(R.id.login_activity);
        // Keyboard visibility changes on the root layout are delivered to stateChange.
        parent.setKeyboardListener(this);
        parent.setOnTouchListener(DebugHelper.createDebugTouchListener(this));
        phoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Must run before clickSeePassword can change the type; the toggle compares against this
        // saved value.
        inputTypePassword = password.getInputType();
        setVersionInfo();

        // 保持登录按钮默认状态
        loginBtn.setTriggered(false);

        // An explicit phone number from the intent takes priority over the saved account_phone,
        // and either one prefills the field and enables the button. Only the saved-number path
        // also sets the 18dip size that afterTextChanged uses for non-empty text.
        String phoneNum = getIntent().getStringExtra("phone_conf");
        if (!TextUtils.isEmpty(phoneNum)) {
            phoneNumber.setText(phoneNum);
            loginBtn.setTriggered(true);
            loginBtn.setTextColor(res.getColor(R.color.white));

        } else {
            phoneNum = SPStoreUtil.getInstance().getString("account_phone", "");
            if (!TextUtils.isEmpty(phoneNum)) {
                phoneNumber.setText(phoneNum);
                phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                loginBtn.setTriggered(true);
                loginBtn.setTextColor(res.getColor(R.color.white));
            }
        }

        // Registered after the prefill above, so those setText calls do not reach
        // afterTextChanged; that is why the button state is set by hand there.
        phoneNumber.addTextChangedListener(this);
        password.addTextChangedListener(this);

        // The casts require the logo's parent to be a LinearLayout, and both animations cast the
        // same params.
        imgTopMargin = ((LinearLayout.LayoutParams) imgLogo.getLayoutParams()).topMargin;
        imgWidth = ((LinearLayout.LayoutParams) imgLogo.getLayoutParams()).width;

        loginControl = new LoginControl();

        // Finds two marked spans in the terms text: the first opening and closing marks, then the
        // next pair searched from just past them. End indices add one so the closing mark is
        // inside the clickable range. Example: marks at 3, 8, 10 and 15 give spans 3 to 9 and 10
        // to 16.
        String termsText = getString(R.string.str_calterel_terms);
        int indexStart1 = termsText.indexOf("《");
        int indexStart2 = termsText.indexOf("《", indexStart1 + 1);
        int indexEnd1 = termsText.indexOf("》") + 1;
        int indexEnd2 = termsText.indexOf("》", indexEnd1) + 1;
        tvLink.setClickableText(termsText);
        // First span opens the terms page in WebViewActivity, using the link, hint and background
        // colours for its pressed and normal states.
        tvLink.addClick(indexStart1, indexEnd1, new OnClickInLinkText() {

            @Override
            public void onLinkTextClick(String clickStr, int position, Object tag) {
                WebViewActivity.launch(LoginActivity.this, null, "http://s.company.example/policies/terms");
            }
        }, null, false, getResources().getColor(R.color.terms_link_color),
                getResources().getColor(R.color.common_hint_color), getResources().getColor(R.color.terms_link_bg), getResources().getColor(R.color.terms_link_bg));

        // Second span opens the privacy page with the same colour setup as the first.
        tvLink.addClick(indexStart2, indexEnd2, new OnClickInLinkText() {

            @Override
            public void onLinkTextClick(String clickStr, int position, Object tag) {
                WebViewActivity.launch(LoginActivity.this, null, "http://s.company.example/driver/privacy");
            }
        }, null, false, getResources().getColor(R.color.terms_link_color),
                getResources().getColor(R.color.common_hint_color), getResources().getColor(R.color.terms_link_bg), getResources().getColor(R.color.terms_link_bg));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.getExtras() != null && intent.getExtras()
            .containsKey("com.nortevex.driver.action.login_auto")) {
            boolean autoLogin = intent.getBooleanExtra("com.nortevex.driver.action.login_auto", false);
            if (autoLogin) {
                final String account = intent.getStringExtra("account");
                final String password = intent.getStringExtra("password");
                if (StringUtil.isEmptyOrWhite(account) || StringUtil.isEmptyOrWhite(password)) {
                    return;
                }

                loginBtn.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        phoneNumber.setText(account);
                        // The local named password shadows the field, so the field is reached
                        // through LoginActivity.this.
                        LoginActivity.this.password.setText(password);
                        loginBtn.performClick();
                    }
                }, 1000);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests started through loginControl when the activity is destroyed.
        loginControl.cancelAllTasks();
    }

    @OnClick(R.id.login)
    public void login(View view) {
        BeeperAspectHelper.login(view);

        String account = phoneNumber.getText().toString();
        String pwd = password.getText().toString();
        SystemUtil.hideKeyboard(this, view);
        if (LoginUtil.checkPhone(this, account) && LoginUtil.checkPassword(this, pwd)) {
            loginAPI(account, pwd);
        }
    }

    @OnClick(R.id.tv_forget_pw)
    public void toResetPassword(View v) {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        // Passes the current field text, possibly empty, so the reset screen can use it; a new
        // number comes back through onActivityResult.
        intent.putExtra("phone_conf", phoneNumber.getText() + "");
        startActivityForResult(intent, RC_FORGET_PW);
    }

    @OnClick(R.id.tv_register)
    public void reg(View view) {
        BeeperAspectHelper.register(view);
        startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
    }

    /**
     * The progress dialog is shown in beforeResponse and dismissed in finalResponse, so it closes
     * on both the error path and the success path.
     */
    public void loginAPI(final String account, final String pwd) {
        loginControl.login(account, pwd, new NetListener<UserInfoBean>(this) {

            @Override
            public void beforeResponse() {
                showCustomProgressDialog(getString(R.string.str_logining));
            }

            @Override
            public void finalResponse() {
                super.finalResponse();
                dismissCustomProgress();
            }

            @Override
            protected void onControlResponseError(ResponseData<UserInfoBean> response) {
                UIUtil.showFailedToast(LoginActivity.this, response.getDataMsg());

                // Error codes 1 and 4 leave the stored login result untouched; every other error
                // code records false.
                int dataCode = response.getDataCode();
                if (dataCode != 1
                    && dataCode != 4) {
                    ProductEnv.getInstance().setLoginResult(false);
                }
            }

            @Override
            protected void onControlResponseOk(final ResponseData<UserInfoBean> response) {
                UIUtil.showSuccToast(LoginActivity.this, response.getDataMsg());

                // Order matters here: the session is saved and the role set before requestConfig,
                // because a successful config request leaves this screen. The account phone is
                // stored last for the next prefill.
                UserInfoBean data = response.getData();
                DriverInfo driverInfo;

                driverInfo = data.getDriverInfos();

                saveUserInfo(account, pwd, data.getSessionId(), driverInfo.getDid(),
                        driverInfo.getName(), driverInfo.getCarNumber(), driverInfo.getCity(),
                        driverInfo.getTrainId());
                LogUtil.d(driverInfo.getDid() + "--" + driverInfo.getName() + "--"
                        + driverInfo.getCarNumber() + "--" + driverInfo.getCity() + "--" + driverInfo.getAvatar());

                // 根据司机类型设置用户角色
                if (driverInfo.getIsYNDriver() == 1) {
                    // Role mapping: flag 1 with a team id above zero gives role 1, flag 1 with a
                    // team id of zero or less gives role 0, and any other flag gives role 2.
                    // Example: flag 1 and team id 5 yields role 1.
                    if (driverInfo.getCteamId() > 0) {
                        AppUtil.setUserRole(1);
                    } else {
                        AppUtil.setUserRole(0);
                    }
                } else {
                    AppUtil.setUserRole(2);
                }

                SessionManager.putCurrentUserShowTabs(data);

                setAntiDisturb(driverInfo);

                // 登录完成后，获取base配置信息
                requestConfig();

                // Read back in initView to prefill the phone field when no phone_conf extra is
                // given.
                SPStoreUtil.getInstance().putString("account_phone", account);
                ProductEnv.getInstance().setLoginResult(true);

            }
        });
    }

    /**
     * Switches the current session to did and sessionId before writing the login fields under
     * fixed keys; the teamId argument is stored under train_id.
     */
    final void saveUserInfo(String account, String pwd, String sessionId, int did, String name,
            String carNumber, String city, String teamId) {
        Session.updateCurSession(did, sessionId);
        Session.putSessionString("mobile", account);
        Session.putSessionString("pass", pwd);
        Session.putSessionString("city", city);
        Session.putSessionString("name", name);
        Session.putSessionString("car_num", carNumber);
        Session.putSessionString("train_id", teamId);
    }

    /**
     * Sends this driver's locally stored do-not-disturb preference to the server. The switch goes
     * out as 1 when enabled and 2 otherwise, and start and end times, defaulting to empty, are
     * added only when it is enabled. Keys carry the driver id, so each driver's settings are read
     * separately. A null listener means the result is not observed.
     */
    final void setAntiDisturb(DriverInfo info) {

        boolean isStartAntiDisturb = Session.getSessionBoolean("anti_disturb_" + info.getDid(), false);
        Map<String, Object> params = new ArrayMap<String, Object>();
        params.put("not_disturb_switch", isStartAntiDisturb ?
                                          "1" :
                                          "2");

        if (isStartAntiDisturb) {
            String start = Session.getSessionString("anti_disturb_start_" + info.getDid(), "");
            String end = Session.getSessionString("anti_disturb_end_" + info.getDid(), "");
            params.put("not_disturb_start_time", start);
            params.put("not_disturb_end_time", end);
        }

        DriverInfoControl control = new DriverInfoControl();
        control.setNotDisturbTime(params, null);
    }

    @Override
    public void stateChange(final int stateType) {

        switch (stateType) {
            case 1:
                LogUtil.i("show...");
                if (executeUpAnimation) {
                    pushUpAnimation(imgLogo, imgWidth, duration);
                }

                executeUpAnimation = false;
                llRegister.setVisibility(View.GONE);
                break;
            case 0:
                LogUtil.i("hide...");
                if (!executeDownAnimation) {
                    executeDownAnimation = true;
                } else {
                    pullDownAnimation(imgLogo, imgWidth, duration);
                }

                executeUpAnimation = true;
                llRegister.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * Animates the top margin from imgTopMargin to 0 and the width and height together from
     * imgWidth to half of it, in parallel. Height takes the width value, so the logo ends square.
     * Only the size listener calls setLayoutParams, which also applies the margin written by the
     * other listener. Example: width 200 ends at 100.
     */
    public void pushUpAnimation(final View v, int imgWidth, int duration) {
        final LinearLayout.LayoutParams _params = (LinearLayout.LayoutParams) v.getLayoutParams();
        ValueAnimator va_1 = ValueAnimator.ofInt(imgTopMargin, 0);
        va_1.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                _params.topMargin = (Integer) animation.getAnimatedValue();
            }
        });

        ValueAnimator va_2 = ValueAnimator.ofInt(imgWidth, imgWidth / 2);
        va_2.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                _params.width = (Integer) animation.getAnimatedValue();
                _params.height = (Integer) animation.getAnimatedValue();
                v.setLayoutParams(_params);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(va_1).with(va_2);
        set.setDuration(duration);
        set.start();
    }

    /**
     * Exact reverse of pushUpAnimation: the margin goes from 0 back to imgTopMargin and the size
     * from half width back to full, both over the same duration.
     */
    public void pullDownAnimation(final View v, int imgWidth, int duration) {
        final LinearLayout.LayoutParams _params = (LinearLayout.LayoutParams) v.getLayoutParams();
        ValueAnimator va_1 = ValueAnimator.ofInt(0, imgTopMargin);
        va_1.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                _params.topMargin = (Integer) animation.getAnimatedValue();
            }
        });

        ValueAnimator va_2 = ValueAnimator.ofInt(imgWidth / 2, imgWidth);
        va_2.addUpdateListener(new AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                _params.width = (Integer) animation.getAnimatedValue();
                _params.height = (Integer) animation.getAnimatedValue();
                v.setLayoutParams(_params);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(va_1).with(va_2);
        set.setDuration(duration);
        set.start();
    }

    @OnClick(R.id.iv_eye)
    public void clickSeePassword(View view) {
        int inputType = password.getInputType();
        LogUtil.i("inputType=" + inputType);
        if (inputType == inputTypePassword) {
            eyeView.setImageResource(R.drawable.login_eye_open);
            password.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (inputType == InputType.TYPE_CLASS_TEXT) {
            eyeView.setImageResource(R.drawable.login_eye_close);
            password.setInputType(inputTypePassword);
        }
        password.setSelection(password.getText().toString().length());
    }

    /**
     * Uses the dev or release format string according to the application's dev mode, and fills
     * either one with the version name and channel.
     */
    private void setVersionInfo() {
        DriverApplication app = (DriverApplication) getApplication();
        String versionStr;

        if (app.isDevMode()) {
            String formarto = res.getString(R.string.str_app_version_dev);
            versionStr = String.format(formarto, AppUtil.getVersionName(this), AppUtil.getAppChannel(this));
        } else {
            String formarto = res.getString(R.string.str_app_version);
            versionStr = String.format(formarto, AppUtil.getVersionName(this), AppUtil.getAppChannel(this));
        }

        devView.setText(versionStr);
    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = phoneNumber.getText().toString();
        String pwd = password.getText().toString();

        if (!StringUtil.isEmpty(mobile.trim())) {
            phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else {
            phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }
        if (!StringUtil.isEmpty(pwd.trim())) {
            password.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else {
            password.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        }

        // Login按钮状态控制
        if ((StringUtil.isEmpty(pwd) && StringUtil.isEmpty(mobile.trim()))) {
            loginBtn.setTriggered(false);
            loginBtn.setTextColor(res.getColor(R.color.white_alpha_50));
        } else {
            loginBtn.setTriggered(true);
            loginBtn.setTextColor(res.getColor(R.color.white));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RC_FORGET_PW:
                if (resultCode == Activity.RESULT_OK) {
                    String phone = data.getStringExtra("phone_conf");
                    phoneNumber.setText(phone);
                    password.setText("");
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

}
