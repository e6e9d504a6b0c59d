/*
 * Runs the driver login screen. It fills the phone field from the intent or the last saved
 * account, keeps the login button's state in step with the two fields, and on click checks the
 * input and sends it through DriverInfoControl. A successful login saves the user data, pushes the
 * stored do-not-disturb settings, then requests the remote configuration; a good config response
 * caches flags and opens the main page, and both steps report their outcome to ProductEnv.
 * Keyboard state changes shrink or restore the logo. Touch strokes on the main layout are recorded
 * as points, and judgeGesture matches them against a fixed shape to switch on dev mode.
 */
package com.nortevex.driver.ui;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.config.Config;
import com.fenlavel.logcollect.LogConfig;
import com.nortevex.driver.components.common.bean.ConfigBean;
import com.nortevex.driver.components.common.bean.UserInfoBean;
import com.nortevex.driver.components.common.api.ConfigControl;
import com.nortevex.driver.datacenter.conctrol.DriverInfoControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.common.utils.env.ProductEnv;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.push.PushManager;
import com.fenlavel.tms.TmsUtil;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.ClearEditText;
import com.nortevex.driver.common.widget.LinearLayoutView;
import com.nortevex.driver.common.widget.LinearLayoutView.IKeyboardListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.HashMap;
import java.util.Map;
import com.nortevex.driver.components.common.ui.ForgetPasswordActivity;

public class LoginActivity extends ActivityBase implements
		TextWatcher,OnTouchListener, IKeyboardListener {

	@ViewInject(R.id.btn_login)
	TouchEffectButton loginBtn;
	@ViewInject(R.id.et_phone)
	ClearEditText phoneNumber;
	@ViewInject(R.id.et_password)
	ClearEditText password;
	@ViewInject(R.id.iv_see_password)
	private ImageView eyeView;
	@ViewInject(R.id.ll_register_entry)
	private LinearLayout llRegister;
	@ViewInject(R.id.img_logo)
	private ImageView imgLogo;
	@ViewInject(R.id.tv_version_name)
	private TextView devView;
	
	/**
	 * Logo top margin and width, read from the logo's layout params in onCreate; both animations
	 * use them as the full-size values.
	 */
	private int imgTopMargin;
	private int imgWidth;
	
	// 输入密码的InputType
	private int inputTypePassword;

	/**
	 * Looked up by hand after injection; it is the source of keyboard state callbacks and of the
	 * touch events that judgeGesture uses.
	 */
	private LinearLayoutView loginLayout;

	/**
	 * Length of both logo animations, in milliseconds.
	 */
	private int duration = 400;
	/**
	 * Starts false so that the first hide report from the keyboard listener is skipped instead of
	 * growing a logo that never shrank.
	 */
	private boolean executeDownAnimation;
	private boolean executeUpAnimation = true;// 用来控制弹上下键盘时，动画的执行，防止动画多次数执行
	
	/**
	 * Stroke tracking points: start and end of the long stroke, the highest point (smallest y),
	 * the rightmost point (largest x), the two candidates for those extremes, and the tap point,
	 * which is (0,0) when the last release was not a tap.
	 */
	private Point pointStart = new Point();
	private Point pointEnd = new Point();
	private Point pointHighest = new Point();
	private Point pointHighestTemp= new Point();
	private Point pointRightTemp= new Point();
	private Point pointRight= new Point();
	private Point pointDot= new Point();
	/**
	 * Millisecond timestamps; a press of 250 ms or less between down and up or move counts as a
	 * tap.
	 */
	private long downTime;
	private long upTime;
	/**
	 * While true, the next ACTION_DOWN resets every tracked point. After a long move it becomes
	 * false, so the points from a stroke survive into the following tap.
	 */
	private boolean isMoved = true;

	/**
	 * On success with a non-null body, the config values are written to CommonCache, SPStoreUtil,
	 * Session and Config before the main page opens. A null body does nothing: there is no
	 * navigation and no ProductEnv report.
	 */
	final void requestConfig() {
		ConfigControl control = new ConfigControl();
		control.getConfig(new NetListener<ConfigBean>(this) {
			@Override
			protected void onControlResponseOk(ResponseData<ConfigBean> responseData) {
				ConfigBean configBean = responseData.getData();
				if (configBean != null) {
					int inWhiteList = configBean.getInWhiteList();// 是否在体现白名单 0为否,1为是
					int isForceLocation = configBean.getIsForceLocation(); // 是否订单实时定位 0为否,1为是
					LogUtil.i("isForceLocation = " + isForceLocation);
					// 存一下isForceLocation的值
					CommonCache.setIsForceLocation(isForceLocation);
					CommonCache.setIsOpenDriverInvite(configBean.isOpenDriverInvite());
					// 专车：获取专车邀请注册url
					CommonCache.setInviteRegisterUrl(configBean.getInviteRegisterUrl());
					// 根据专车字段, 设置标识
					AppUtil.setTeamDriver(configBean.getCteamId() > 0);

					// A static flag, so later requests that read it pick up the server's HTTP DNS
					// choice.
					Config.IS_NETWORK_REQUEST_USING_HTTPDNS = configBean.isOpenHttpDNS();
					// Any non-zero value counts as being in the whitelist.
					SPStoreUtil.getInstance().putBoolean("is_inwhitelist_of_withdraw", inWhiteList != 0);
					// 存储返回结果
					SPStoreUtil.getInstance().putObject("config_bean", configBean);
					Session.putSessionBoolean("is_open_signed_by_photo", configBean.isOpenSignedByPhoto());
					Session.putSessionInt("checkin_inaccurate_location_distance", configBean.getCheckinInaccurateLocationDistance());

					// 如果出现闪退,则log不打开
                    if (SPStoreUtil.getInstance().getInt("sp_key_crash_count", 0) >= 2) {
                        LogConfig.setDebugMode(false);
                    } else {
                        // With fewer than 2 recorded crashes, logging is on only when isOpenLog is
                        // exactly 1. With a crash count of 2 or more, the branch above forces it
                        // off even when isOpenLog is 1.
                        LogConfig.setDebugMode(configBean.getIsOpenLog() == 1 ? true : false);
                    }
                    
					// 根据配置, 设置TMS相关内容
					TmsUtil.setTmsLocation(configBean);

					// Navigation starts before the success result is reported to ProductEnv.
					toMainPage();

					ProductEnv.getInstance().setConfigResult(true);
				}
			}

			@Override
			protected void onControlResponseError(ResponseData<ConfigBean> responseData) {
				// The dialog is shown only while the listener still holds an activity, but the
				// failure is reported to ProductEnv either way.
				if (activity != null) {
					String message = responseData.getDataMsg();
					// A message equal to this exact literal is replaced by the localized server
					// error string; any other message is shown as received.
					if ("\u7f51\u7edc\u9519\u8bef".equals(message)) {
						message = getString(R.string.error_net_server);
					} else {
						message = responseData.getDataMsg();
					}
					AppUtil.showConfirmDialog(activity, message);
				}
				ProductEnv.getInstance().setConfigResult(false);
			}
		});
	}

	final void toMainPage() {
		AppUtil.toMainPage(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// 清除推送tag, 别名
		PushManager.removeTagsAndAlias(this);
		// Injection has to run before any @ViewInject field is touched, and every line below
		// depends on it.
		ViewUtils.inject(this);
		loginLayout = (LinearLayoutView) findViewById(R.id.ll_main_view);
		loginLayout.setKeyboardListener(this);
		loginLayout.setOnTouchListener(this);
		phoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Saves the password field's original input type so that clickSeePassword can tell the
		// hidden state apart and restore it.
		inputTypePassword = password.getInputType();

		// 显示版本号
		setVersionInfo();

		// 先禁用登录按钮
		loginBtn.setTriggered(false);

		// 传入的手机号,需要填入登录手机号码中
		String phone = this.getIntent().getStringExtra("phone_conf");
		// A phone passed in the intent wins over the saved account. Either source enables the
		// login button, but only the saved account also switches to the large font.
		if (!TextUtils.isEmpty(phone)) {
			phoneNumber.setText(phone);
			loginBtn.setTriggered(true);
			loginBtn.setTextColor(res.getColor(R.color.white));
		} else {
			// 使用上次登录的帐号
			phone = SPStoreUtil.getInstance().getString("account_phone", "");
			if (!TextUtils.isEmpty(phone)) {
				phoneNumber.setText(phone);
				phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18); // 设置大字体
				loginBtn.setTriggered(true);
				loginBtn.setTextColor(res.getColor(R.color.white));
			}
		}

		// 登录按钮的设置
		phoneNumber.addTextChangedListener(this);
		// The watchers are attached after the prefill above, so that setText does not reach
		// afterTextChanged; this is why the button and font are set by hand in the branches above.
		password.addTextChangedListener(this);

		// 记录logo顶间距
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imgLogo
				.getLayoutParams();
		// Captured before any animation changes these params, so they keep the logo's layout size.
		imgTopMargin = params.topMargin;
		imgWidth = params.width;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Intents without extras are ignored.
		if (intent == null || intent.getExtras() == null) {
			return;
		}
		// 输入账号密码框, 并自动登录
		if (intent.getExtras().containsKey("com.nortevex.driver.action.login_auto")
				&& intent.getBooleanExtra("com.nortevex.driver.action.login_auto",
						false)) {
			final String account = intent.getStringExtra("account");
			final String pwd = intent.getStringExtra("password");
			// Auto login needs both account and password to be non-blank; otherwise the intent is
			// dropped.
			if (StringUtil.isEmptyOrWhite(account)
					|| StringUtil.isEmptyOrWhite(pwd)) {
				return;
			}
			// After one second the fields are filled and the click is run, so login() goes through
			// the same checks as a real tap.
			loginBtn.postDelayed(new Runnable() {
				@Override
				public void run() {
					phoneNumber.setText(account);
					password.setText(pwd);
					// 直接触发点击登录
					loginBtn.performClick();
				}
			}, 1000);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@OnClick(R.id.btn_login)
	public void login(View v) {
		String tel = null, pwd = null;
		tel = phoneNumber.getText().toString();
		pwd = password.getText().toString();
		// hide key-board
		SystemUtil.hideKeyboard(this, v);
		// Because of &&, the password is checked only after the phone passes; the request is sent
		// only when both checks pass.
		if (AppUtil.checkPhone(this, tel) && AppUtil.checkPassword(this, pwd)) {
			loginAPI(tel, pwd);
		}
	}

	// 密码重置
	@OnClick(R.id.tv_password_resetter)
	public void toResetPassword(View view) {
		// Passes the current phone text under "phone_conf", the same key onCreate reads for a
		// prefill.
		AppUtil.startActivityWithParam(this, ForgetPasswordActivity.class,
				"phone_conf", String.valueOf(phoneNumber.getText()));
	}

	@OnClick(R.id.tv_register)
	public void reg(View v) {
		Intent intent = new Intent(this.getApplicationContext(),
				RegisterActivity.class);
		startActivity(intent);
	}

	/**
	 * Sends the credentials. On an error it shows the server message, and on success it stores the
	 * session and then chains into setAntiDisturb and requestConfig.
	 */
	public void loginAPI(final String tel, final String pwd) {
		new DriverInfoControl().login(tel, pwd,
				new NetListener<UserInfoBean>(this) {
					@Override
					protected void onControlResponseError(ResponseData<UserInfoBean> responseData) {

						UIUtil.showFailedToast(LoginActivity.this,
								responseData.getDataMsg());

						// 返回码为1或4时不记录登录结果
						int dataCode = responseData.getDataCode();
						// Error codes 1 and 4 leave the login result unreported; every other code
						// reports failure.
						if (dataCode != 1
								&& dataCode != 4) {
							ProductEnv.getInstance().setLoginResult(false);
						}
					}

					@Override
					protected void onControlResponseOk(ResponseData<UserInfoBean> responseData) {
						UIUtil.showSuccToast(LoginActivity.this,
								responseData.getDataMsg());
						AppUtil.setIsValidSessionId(true);
                        
						UserInfoBean bean = responseData.getData();
						UserInfoBean.DriverInfo driverinfos = bean
								.getDriverInfos();
						saveUserInfo(tel, pwd, bean.getSessionId(),
								driverinfos.getDid(), driverinfos.getName(),
								driverinfos.getCarNumber(), driverinfos
										.getCity(), driverinfos.getTrainId());
						LogUtil.d(driverinfos.getDid() + "--"
								+ driverinfos.getName() + "--"
								+ driverinfos.getCarNumber() + "--"
								+ driverinfos.getCity() + "--"
								+ driverinfos.getAvatar());

						// 更新标识
						AppUtil.setTeamDriver(driverinfos.getCteamId() > 0);

						// 设置防打扰时间(不需要等待接口返回, 只管设置)
						setAntiDisturb(driverinfos);

						// 获取配置信息
						requestConfig();

						// Saved after the config request is started; onCreate reads this key on
						// the next launch to prefill the phone.
						SPStoreUtil.getInstance().putString(
								"account_phone", tel);

						// Login success is reported whatever the config request later returns.
						ProductEnv.getInstance().setLoginResult(true);
					}

				});
	}

	/**
	 * Reads this driver's do-not-disturb settings from Session under keys suffixed with the driver
	 * id. It sends switch "1" with start and end times when the setting is on, and "2" with no
	 * times when it is off. The missing times default to empty strings. No listener is passed, so
	 * the reply is not handled.
	 */
	final void setAntiDisturb(UserInfoBean.DriverInfo driverinfos) {
		boolean isOpen = Session.getSessionBoolean(
				"anti_disturb_" + driverinfos.getDid(), false);
		Map<String, String> params = new HashMap<String, String>();
		params.put("not_disturb_switch", isOpen ? "1"
				: "2");
		if (isOpen) {
			String startTime = Session.getSessionString(
					"anti_disturb_start_" + driverinfos.getDid(), "");
			String endTime = Session
					.getSessionString("anti_disturb_end_"
							+ driverinfos.getDid(), "");
			params.put("not_disturb_start_time", startTime);
			params.put("not_disturb_end_time", endTime);
		}
		new DriverInfoControl().setNotDisturbTime(params, null);
	}

	/**
	 * 键盘的监听状态,用于控制logo的动画
	 */
	@Override
	public void stateChange(int state) {
		// State 0 is logged as keyboard hidden and state 1 as shown; any other value is ignored.
		switch (state) {
		case 0:
			LogUtil.e("hide...");
			if (!executeDownAnimation) { // 第一次不执行
				executeDownAnimation = true;
			} else {
				pullDownAnimation(imgLogo, imgWidth, duration);
			}
			// Re-arms the shrink, so the next show animates once however many show reports arrive
			// before the next hide.
			executeUpAnimation = true;
			llRegister.setVisibility(View.VISIBLE);
			break;

		case 1:
			LogUtil.e("show...");
			if (executeUpAnimation) {
				pushUpAnimation(imgLogo, imgWidth, duration);
			}
			executeUpAnimation = false;
			llRegister.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Runs the margin change (imgTopMargin down to 0) and the size change (full down to half)
	 * together over duration ms. Only animator2 calls setLayoutParams, so the margin that
	 * animator1 writes into the shared params object takes effect on animator2's updates.
	 */
	public void pushUpAnimation(final View view, final int maxRadius, int duration) {
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		ValueAnimator animator1 = ValueAnimator.ofInt(imgTopMargin, 0);
		animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {            
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            	params.topMargin = (int) valueAnimator.getAnimatedValue();
            }
        });
		// Integer halving: a width of 200 shrinks to 100, and 201 also ends at 100.
		ValueAnimator animator2 = ValueAnimator.ofInt(maxRadius, maxRadius / 2);
		animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {            
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            	params.width = (int) valueAnimator.getAnimatedValue();
            	params.height = (int) valueAnimator.getAnimatedValue();
            	view.setLayoutParams(params);
            }
        });
		AnimatorSet as = new AnimatorSet();
		as.play(animator1).with(animator2);
		as.setDuration(duration);
        as.start();
	}
	
	/**
	 * The reverse of pushUpAnimation. Called with imgWidth as minRadius, it grows from half to
	 * full size while the margin returns from 0 to imgTopMargin.
	 */
	public void pullDownAnimation(final View view, final int minRadius,
			int duration) {
		final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
		ValueAnimator animator1 = ValueAnimator.ofInt(0, imgTopMargin);
		animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator valueAnimator) {
				params.topMargin = (int) valueAnimator.getAnimatedValue();
			}
		});
		ValueAnimator animator2 = ValueAnimator.ofInt(minRadius / 2, minRadius);
		animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {            
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
            	params.width = (int) valueAnimator.getAnimatedValue();
            	params.height = (int) valueAnimator.getAnimatedValue();
            	view.setLayoutParams(params);
            }
        });
		AnimatorSet as = new AnimatorSet();
		as.play(animator1).with(animator2);
		as.setDuration(duration);
        as.start();
	}

	/**
	 * 密码显隐控制
	 */
	@OnClick(R.id.iv_see_password)
	private void clickSeePassword(View v) {
		int inputType = password.getInputType();
		LogUtil.i("inputType=" + inputType);
		// Only two states toggle: the saved password type becomes plain text with the open-eye
		// icon, and plain text goes back. Any other type keeps its type and icon.
		if (inputType == inputTypePassword) {
			eyeView.setImageResource(R.drawable.open_eye_warm);
			password.setInputType(InputType.TYPE_CLASS_TEXT);
		} else if (inputType == InputType.TYPE_CLASS_TEXT) {
			eyeView.setImageResource(R.drawable.close_eye_gray);
			password.setInputType(inputTypePassword);
		}

		// Puts the cursor back at the end of the text after the input type change.
		password.setSelection(password.getText().toString().length());
	}

	private void setVersionInfo() {
		String versionName = null;
		DriverApplication app = (DriverApplication) getApplication();
		// Dev mode picks the dev version template. It is read only here, from onCreate, so dev
		// mode set by judgeGesture does not change the label already shown.
		if (app.isDevMode()) {
			versionName = String.format(res.getString(R.string.version_name_dev),
					AppUtil.getVersionName(this), AppUtil.getAppChannel(this));
		} else {
			versionName = String.format(res.getString(R.string.version_name),
					AppUtil.getVersionName(this), AppUtil.getAppChannel(this));
		}
		devView.setText(versionName);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Both fields are read on every change, whichever one fired the callback.
		String inputPhone = phoneNumber.getText().toString();
		String inputPassword = password.getText().toString();

		if (!StringUtil.isEmpty(inputPhone.trim())) {
			phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else {
			phoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		}

		if (!StringUtil.isEmpty(inputPassword.trim())) {
			password.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		} else {
			password.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		}

		// The phone is trimmed but the password is not. With phone "  " and password "" the button
		// is disabled, while password " " enables it; any content in either field enables it.
		if (StringUtil.isEmpty(inputPassword)
				&& StringUtil.isEmpty(inputPhone.trim())) {
			loginBtn.setTriggered(false);
			loginBtn.setTextColor(res.getColor(R.color.combined_shape));
		} else if (!StringUtil.isEmpty(inputPassword)
				|| !StringUtil.isEmpty(inputPhone.trim())) {
			loginBtn.setTriggered(true);
			loginBtn.setTextColor(res.getColor(R.color.white));
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking drops the pointer index, so ACTION_POINTER_UP from a second finger matches the
		// case below.
		switch ((event.getAction() & MotionEvent.ACTION_MASK)) {
		case MotionEvent.ACTION_DOWN:
			if(isMoved){
			pointStart.set((int) event.getX(), (int) event.getY());
			pointHighest.set((int) event.getX(), (int) event.getY());//初始化,最上和最靠右的点都是开始的位置
			pointRight.set((int) event.getX(), (int) event.getY());
			pointHighestTemp.set((int) event.getX(), (int) event.getY());
			pointRightTemp.set((int) event.getX(), (int) event.getY());
			}
			downTime = System.currentTimeMillis();
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			upTime = System.currentTimeMillis();
			// Example: down at 1000 ms and up at 1200 ms is a tap, so the tap point is set. Up at
			// 1300 ms ends a stroke instead, so the end point is set and the tap point cleared.
			if(upTime-downTime<=250){
				pointDot.set((int) event.getX(), (int) event.getY());//按下时间不超过250毫秒就默认为点击（颤抖）
			}else {
				pointEnd.set((int) event.getX(), (int) event.getY());
				pointDot.set(0, 0);//其他情况就把最后一个坐标设为(0,0)消掉颤抖对所绘制“士”字的影响
			}
			judgeGesture(pointStart, pointHighest, pointRight, pointEnd, pointDot);
			break;

		case MotionEvent.ACTION_MOVE:
			upTime = System.currentTimeMillis();
			// Moves within 250 ms of the down are treated as jitter and re-arm the reset. Later
			// moves track the extremes.
			if(upTime-downTime>250){
				isMoved =false;
				// Candidates update only above or to the right of the start, then replace the
				// stored extreme only when they go further.
				if(event.getY()<pointStart.y){
					pointHighestTemp.set((int) event.getX(), (int) event.getY());
				}
				if(pointHighestTemp.y<pointHighest.y){
					pointHighest.set(pointHighestTemp.x,pointHighestTemp.y);
				}
				if(event.getX()>pointStart.x){
					pointRightTemp.set((int) event.getX(), (int) event.getY());
				}
				if(pointRightTemp.x>pointRight.x){
					pointRight.set(pointRightTemp.x,pointRightTemp.y);
				}
			}else {
				isMoved =true;		
			} 
			
			break;
		}

		// Every event is consumed, so the layout receives the whole sequence from down to up.
		return true;
	}
	
	/**
	 * Passes for a stroke that rises up and to the right to its top point, moves right to its
	 * rightmost point and ends below and right of the start, followed by a tap below the end.
	 * Because the tap point is (0,0) after a long release, a stroke alone fails. Example that
	 * passes: start (100,300), highest (150,100), right (400,200), end (300,400), tap (200,500).
	 */
	private void judgeGesture(Point pointStart, Point pointHighest,
			Point pointRight, Point pointEnd, Point pointDot) {
		if(pointStart.x<pointHighest.x&&pointStart.x<pointRight.x
		&&pointStart.x<pointEnd.x&&pointStart.x<pointDot.x
		&&pointHighest.y<pointStart.y&&pointHighest.y<pointRight.y
		&&pointHighest.y<pointEnd.y&&pointHighest.y<pointDot.y
		&&pointRight.x>pointStart.x&&pointRight.x>pointHighest.x
		&&pointRight.x>pointEnd.x&&pointRight.x>pointDot.x
		&&pointEnd.x>pointStart.x&&pointEnd.y>pointStart.y
		&&pointEnd.x<pointRight.x&&pointEnd.y>pointRight.y
		&&pointEnd.y>pointHighest.y
		&&pointDot.y>pointEnd.y
		){
			//满足条件，进入设置页面
			((DriverApplication) getApplication()).setDevMode(true);
			// Dev mode is set on the application before the server settings screen opens.
			AppUtil.startActivity(this, ModifyServerActivity.class);
		}
	}

}
