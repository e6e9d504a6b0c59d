/*
 * Shows the driver's personal-center screen: it first fills the views from a JSON result cached in
 * Session, and getLastestData later fetches a fresh result through DriverInfoControl. Each result
 * goes through initView, which writes the views and the member fields, and saveToNative, which
 * stores it back. The click handlers build their intents from those fields, so they always act on
 * the most recent rendered result. onResume and onPause switch the isInSuitPage flag, which
 * controls a withdraw-tip overlay. That overlay is built once, as a full-size ImageView bitmap
 * with a hole cut over the withdraw button, and its touches are mapped to the hole and to a close
 * icon.
 */
package com.nortevex.driver.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.bean.DriverAccountInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.aspectj.CollectUserBehaviorUtil;
import com.nortevex.driver.model.Session;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.NotificationCountCache;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.UIUtil;

import org.json.JSONException;
import org.json.JSONObject;
import com.nortevex.driver.components.task.ui.DriverClauseActivity;
import com.nortevex.driver.util.JsonUtil;
import com.nortevex.driver.constant.Constant;

/**
 * 个人中心
 */
public class IndividualCenterActivity extends ActivityBase {

    @ViewInject(R.id.avatar_view)
    private ImageView avatarView;

    @ViewInject(R.id.driver_name_view)
    private TextView driverNameView;

    @ViewInject(R.id.car_number_view)
    private TextView carNumberView;

    @ViewInject(R.id.driver_id)
    private TextView didView;

    @ViewInject(R.id.car_approve_view)
    private TextView carApproveView;

    @ViewInject(R.id.margin_approve_view)
    private ImageView marginApproveView;

    @ViewInject(R.id.commitment_approve_view)
    private ImageView commitmentApproveView;

    @ViewInject(R.id.yudriver_view)
    private ImageView yuDriverView;

    @ViewInject(R.id.tv_totalincome_money)
    private TextView tvTotalIncomeMoney;

    @ViewInject(R.id.tv_moneydrawle)
    private TextView tvMoneyDrawable;

    @ViewInject(R.id.tv_car_type_display)
    private TextView tvCarTypeDisplay;

    @ViewInject(R.id.identity_approve_view)
    private TextView identityApproveView;

    @ViewInject(R.id.driverinfo_view)
    private TextView driverInfoView;

    @ViewInject(R.id.current_subsidy_view)
    private TextView currentSubsidyView;

    @ViewInject(R.id.evaluation_view)
    private TextView evaluationView;

    @ViewInject(R.id.praise_view)
    private TextView praiseView;

    @ViewInject(R.id.complaint_view)
    private TextView complaintView;

    @ViewInject(R.id.fired_view)
    private TextView firedView;

    @ViewInject(R.id.wait_evaluate_view)
    private TextView waitEvaluateView;

    @ViewInject(R.id.rank_title_view)
    private TextView rankTitleView;

    @ViewInject(R.id.contact_view)
    private LinkTextView contactView;

    @ViewInject(R.id.notification_count_remind)
    private TextView notificationCountRemindView;

    @ViewInject(R.id.app_version)
    private TextView appVersion;

    @ViewInject(R.id.level_layout)
    private LinearLayout levelLayout;

    @ViewInject(R.id.visit_view)
    private View viewVisit;

    @ViewInject(R.id.visit_layout)
    private LinearLayout visitLayout;

    @ViewInject(R.id.income_rank_container)
    private RelativeLayout rankLayout;

    @ViewInject(R.id.subsidy_rule_layout)
    private RelativeLayout ruleLayout;

    @ViewInject(R.id.money_layout)
    private LinearLayout financeLayout;

    @ViewInject(R.id.blacklist_layout)
    private LinearLayout blackListLayout;

    @ViewInject(R.id.blacklist_status)
    private TextView blackListStatus;

    @ViewInject(R.id.blacklist_reason)
    private TextView blackListReason;

    @ViewInject(R.id.training_number_view)
    private TextView trainingNumberView;

    @ViewInject(R.id.report_view)
    private LinkTextView reportView;

    /**
     * Read again from Session on every onResume; the avatar is only loaded when the large image
     * URL is non-empty, otherwise the view keeps its previous image.
     */
    private ImageBean avatarBean;

    /**
     * Filled from "contact_info" in initView and handed unchanged to DriverInfoActivity; stays
     * empty until a result has been rendered.
     */
    private String contactInfo = "";

    /**
     * Taken from "drsid"; a value above 0 shows the rank layout and enables goToRankList, while 0
     * or less hides the layout and turns the click into a no-op.
     */
    private int rankId;
    private String rankTitle = "";

    /**
     * Null until a result containing "driver_account_info" is parsed; toDrawableMoney shows a
     * toast instead of navigating while it is null. A later result without that object leaves the
     * previous bean in place.
     */
    private DriverAccountInfoBean driverAccountInfoBean;
    /**
     * Both unread counts are summed into NotificationCountCache for the badge and passed
     * separately to NotificationActivity.
     */
    private int calterelNotificationCount;
    private int systemNotificationCount;

    /**
     * Loaded in tipGuides with a default of true; the first tap on the visit entry clears it and
     * persists false, so the new-feature dot is shown only until then.
     */
    private boolean isRemindNewFeatureOfVisit;

    /** 工会身份认证状态：200 审核通过 */
    private int citizenGroupApprove;
    /** 工会车辆认证状态：200 审核通过 */
    private int vehicleGroupApprove;

    /** 基础资料、车辆资料是否完善：非0 已完善 */
    private int isBaseDataComplete;
    /**
     * Follows the same rule as isBaseDataComplete: non-zero means the vehicle data is complete,
     * and it takes priority over vehicleGroupApprove in updateGroupApproveView.
     */
    private int isVehicleDataComplete;

    /**
     * Created in onCreate, which runs before onResume, so the avatar load there always has an
     * instance.
     */
    private BitmapUtils bitmapUtils;

    private boolean marginApprove; // 诚信保证金认证
    private boolean commitmentApprove; // 听鸟信认证
    private int joinDay; // 使用运鸟的天数
    private int successBidCount; // 交易中标
    private int deliveryTime; // 成功送达的配送单
    private double averageScore; // 平均评分
    private int waitEvaluateCount = 0; // 待评价个数

    // 补贴
    private String currentSubsidy = "";
    /**
     * Passed to SubsidyRuleActivity only when currentSubsidy is non-empty; both strings are
     * updated only in the non-dsbci branch of initView when "checkin_subsidy" is present.
     */
    private String subsidyRules = "";

    private String blackListStatusValue; // 黑名单状态
    private String blackListReasonValue; // 黑名单原因

    private int driverLevel = 0; // 司机等级
    /**
     * Reset to "0.00" at the start of each account section in initView, so a result without
     * account data shows zero rather than a stale amount.
     */
    private String moneyDrawable = "0.00";

    /**
     * Latest result object; null until the cache or a network response supplies one, and read by
     * onResume for "report_msg".
     */
    JSONObject resultJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_individual_center);
        // Injection must follow setContentView so the annotated fields and @OnClick handlers bind
        // to the inflated layout; initView and tipGuides below dereference those fields.
        ViewUtils.inject(this);

        bitmapUtils = new BitmapUtils(this);

        // 先使用缓存数据
        try {
            // The cached string is the one saveToNative wrote, which lets the screen show the last
            // known data before any network response arrives.
            final String resultData = Session.getSessionString("individual_center", "");
            if (!TextUtils.isEmpty(resultData)) {
                resultJson = new JSONObject(resultData);
                initView(resultJson);
            }
        } catch (JSONException e) {
            // A malformed cache is only logged; the views keep their layout defaults until a
            // network result renders.
            e.printStackTrace();
        }

        // Runs after injection because it touches viewVisit and looks up the withdraw button for
        // the tip overlay.
        tipGuides();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sets isInSuitPage before anything else, so a tip overlay whose bitmap is created later
        // in this visit appears visible; onPause resets it.
        showWithdrawTipView(true);

        // Header values come from Session on every resume rather than from the JSON result, so
        // changes saved elsewhere appear when the user returns.
        avatarBean = (ImageBean) Session.getSessionObject("avatar");

        if (avatarBean != null && !TextUtils.isEmpty(avatarBean.getLarge())) {
            LogUtil.i("onResume avatar=" + avatarBean.getLarge());
            bitmapUtils.display(avatarView, avatarBean.getLarge());
        }
        driverNameView.setText(Session.getSessionString("name", ""));
        String carNumber = Session.getSessionString("car_num", "");
        if (!TextUtils.isEmpty(carNumber)) {
            // The plate is wrapped in parentheses, e.g. "ABC123" becomes "(ABC123)"; an empty
            // value leaves the previous text unchanged.
            carNumberView.setText(String.format("(%s)", carNumber));
        }

        // 开发模式
        if (((DriverApplication) getApplication()).isDevMode()) {
            // Both branches format the version name and the channel into a string resource; dev
            // mode only chooses a different format resource.
            appVersion.setText(String.format(res.getString(R.string.data_version), AppUtil.getVersionName(this), AppUtil.getAppChannel(this)));
        } else {
            appVersion.setText(String.format(res.getString(R.string.driver_center_version), AppUtil.getVersionName(this), AppUtil.getAppChannel(this)));
        }

        // 消息提醒，从本地重新获取
        setNotificationCountRemindView(notificationCountRemindView, NotificationCountCache.getInstance().getNotificationCount());

        // With no "report_msg", the default trip text and number are joined through getSpanString;
        // otherwise SpanStringUtil builds the text from the message. Either result is converted to
        // a String before setClickableText.
        String report = JsonUtil.getJsonString(resultJson, "report_msg");
        if (TextUtils.isEmpty(report)) {
            reportView.setClickableText(getSpanString(res.getString(R.string.default_report_trip), res.getString(
                    R.string.default_report_number)).toString(), true);
        } else {
            reportView.setClickableText(SpanStringUtil.getReportString(this, report).toString(), true);
        }
        AppUtil.addSmsTouchEffect(reportView);
    }

    @Override
    public void onBackPressed() {
        // Back presses are handed to MainActivity.instance; when that is null the press is ignored
        // and this activity does not finish itself.
        if (MainActivity.instance != null) {
            MainActivity.instance.onBackPressed();
        }
    }

    @Override
    public boolean isUpdateDataOnResume() {
        return true;
    }

    @Override
    public void getLastestData() {
        // The response is handled in onControlResponse; the onControlResponseOk override is left
        // empty.
        new DriverInfoControl().requestIndividualCenterInfo(new NetListener<String>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<String> response) {
            }

            @Override
            public void onControlResponse(ResponseData<String> response) {
                JSONObject jsonObject;
                try {
                    // On a parse failure jsonObject is set to null before the "result" lookup
                    // below.
                    jsonObject = new JSONObject(response.getData());
                } catch (JSONException e) {
                    e.printStackTrace();
                    jsonObject = null;
                }
                JSONObject result = JsonUtil.getJsonObject(jsonObject, "result");
                // Without a "result" object the method returns early, so the current views, fields
                // and cache stay as they were.
                if (result == null) {
                    return;
                }
                // Order matters: initView sets citizenGroupApprove, which saveToNative then
                // persists, so saving before rendering would store the previous value.
                resultJson = result;
                initView(resultJson);
                saveToNative(resultJson);
            }
        });
    }

    /**
     * Renders one result object; it is called with cached data from onCreate and with fresh data
     * from getLastestData. Each field is read through JsonUtil, and every read also updates the
     * member state that the click handlers use later.
     */
    public void initView(JSONObject resultJson) {
        didView.setVisibility(View.VISIBLE);
        // The displayed driver id comes from AppUtil, not from the JSON result.
        didView.setText(String.format(res.getString(R.string.driver_id), AppUtil.getDriverId()));

        // "tixi" only toggles yuDriverView between VISIBLE and GONE.
        boolean isYudriver = JsonUtil.getJsonBoolean(resultJson, "tixi");
        if (isYudriver) {
            yuDriverView.setVisibility(View.VISIBLE);
        } else {
            yuDriverView.setVisibility(View.GONE);
        }

        // Each approval flag swaps between a colored and a grey drawable; no text changes.
        marginApprove = JsonUtil.getJsonBoolean(resultJson, "margin_approve"); // 保证金认证
        if (marginApprove) {
            marginApproveView.setImageResource(R.drawable.blank_18);
        } else {
            marginApproveView.setImageResource(R.drawable.blank_18_grey);
        }
        commitmentApprove = JsonUtil.getJsonBoolean(resultJson, "commitment_approve"); // 听鸟信认证
        if (commitmentApprove) {
            commitmentApproveView.setImageResource(R.drawable.blank_18_yuxin);
        } else {
            commitmentApproveView.setImageResource(R.drawable.blank_18_yuxin_grey);
        }

        blackListStatusValue = JsonUtil.getJsonString(resultJson, "tb_st"); // 黑名单状态
        blackListReasonValue = JsonUtil.getJsonString(resultJson, "tb_reason"); // 黑名单原因

        // The blacklist block appears only when the status string is non-empty; the reason is
        // shown as received, even if empty.
        if (TextUtils.isEmpty(blackListStatusValue)) {
            blackListLayout.setVisibility(View.GONE);
        } else {
            blackListLayout.setVisibility(View.VISIBLE);
            blackListStatus.setText(blackListStatusValue);
            blackListReason.setText(blackListReasonValue);
        }

        joinDay = JsonUtil.getJsonInt(resultJson, "join_days"); // 使用运鸟的天数
        successBidCount = JsonUtil.getJsonInt(resultJson, "selected_count"); // 交易中标
        deliveryTime = JsonUtil.getJsonInt(resultJson, "success_count"); // 成功送达的配送单
        // The driverinfo format gets three integers in order: join days, selected count, success
        // count, e.g. 30, 5 and 12.
        driverInfoView.setText(String.format(res.getString(R.string.driverinfo), joinDay, successBidCount, deliveryTime));

        // 通过这个字段判断补贴状态
        boolean dsbci = JsonUtil.getJsonBoolean(resultJson, "dsbci");
        // When dsbci is true, the stats line is hidden and dsbci_display is shown in the subsidy
        // view. currentSubsidy and subsidyRules are not updated in that case, so a subsidy click
        // uses earlier values.
        String dsbciDisplay = JsonUtil.getJsonString(resultJson, "dsbci_display");
        if (dsbci) {
            driverInfoView.setVisibility(View.GONE);
            ruleLayout.setVisibility(View.VISIBLE);
            currentSubsidyView.setVisibility(View.VISIBLE);
            currentSubsidyView.setText(dsbciDisplay);
        } else {
            driverInfoView.setVisibility(View.VISIBLE);
            // Only this branch sets the green text color; if "checkin_subsidy" is missing, the
            // subsidy views keep whatever visibility they had before.
            currentSubsidyView.setTextColor(getResources().getColor(R.color.fired_btn_text_green));
            try {
                JSONObject checkInSubsidy = JsonUtil.getJsonObject(resultJson, "checkin_subsidy");
                if (checkInSubsidy != null) {
                    currentSubsidy = JsonUtil.getJsonString(checkInSubsidy, "cur_subsidy_display");
                    subsidyRules = JsonUtil.getJsonString(checkInSubsidy, "rules");
                    if (TextUtils.isEmpty(currentSubsidy)) {
                        // 当前补贴字段为空则不显示
                        ruleLayout.setVisibility(View.GONE);
                        currentSubsidyView.setVisibility(View.GONE);
                    } else {
                        ruleLayout.setVisibility(View.VISIBLE);
                        currentSubsidyView.setVisibility(View.VISIBLE);
                        currentSubsidyView.setText(currentSubsidy);
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the subsidy block is logged and rendering continues
                // with the score section.
                e.printStackTrace();
            }
        }

        averageScore = JsonUtil.getJsonDouble(resultJson, "average_score"); // 评分
        // String.valueOf on a double always shows a decimal part, e.g. 4.8 gives "4.8" and 5 gives
        // "5.0".
        evaluationView.setText(String.valueOf(averageScore));
        praiseView.setText(String.valueOf(JsonUtil.getJsonInt(resultJson, "cfp_count"))); // 表扬次数
        complaintView.setText(String.valueOf(JsonUtil.getJsonInt(resultJson, "cfc_count"))); // 投诉次数
        firedView.setText(String.valueOf(JsonUtil.getJsonInt(resultJson, "cff_count"))); // 解雇次数

        waitEvaluateCount = JsonUtil.getJsonInt(resultJson, "unevaluated_count");
        // The unevaluated badge is hidden at exactly zero; any other count is formatted into the
        // wait_evaluate string.
        if (waitEvaluateCount == 0) {
            waitEvaluateView.setVisibility(View.GONE);
        } else {
            waitEvaluateView.setVisibility(View.VISIBLE);
            waitEvaluateView.setText(String.format(res.getString(R.string.wait_evaluate), waitEvaluateCount));
        }

        contactInfo = JsonUtil.getJsonString(resultJson, "contact_info");

        LogUtil.d("resultJson = " + resultJson);
        LogUtil.d("contactInfo = " + contactInfo);
        // Every double space is replaced by a colon, e.g. "Hotline  123" becomes "Hotline:123";
        // text without one, and empty text, is passed through unchanged.
        if (!TextUtils.isEmpty(contactInfo)) {
            if (contactInfo.contains("  ")) {
                LogUtil.d("contactInfo ------1");
                contactView.setClickableText(contactInfo.replace("  ", ":"), true);
            } else {
                LogUtil.d("contactInfo ------2" + contactInfo);
                contactView.setClickableText(contactInfo, true);
            }
        } else {
            LogUtil.d("contactInfo ------2" + contactInfo);
            contactView.setClickableText(contactInfo, true);
        }
        // The phone touch effect is applied after the text is set, on every render.
        AppUtil.addPhoneNumberTouchEffect(contactView);

        calterelNotificationCount = JsonUtil.getJsonInt(resultJson, "calterel_no_read_count");
        systemNotificationCount = JsonUtil.getJsonInt(resultJson, "system_no_read_count");
        // Group approval codes, where 200 means approved; the completeness ints read next decide
        // whether these codes are consulted at all.
        citizenGroupApprove = JsonUtil.getJsonInt(resultJson, "citizen_group_approve");
        vehicleGroupApprove = JsonUtil.getJsonInt(resultJson, "vehicle_group_approve");
        isBaseDataComplete = JsonUtil.getJsonInt(resultJson, "is_base_data_complete");
        isVehicleDataComplete = JsonUtil.getJsonInt(resultJson, "is_vehicle_data_complete");
        // Must follow the four reads above, since updateGroupApproveView and isNeedPerfectInfo
        // read the fields they set.
        updateGroupApproveView();

        isNeedPerfectInfo();

        // The summed count is written to the cache and then read back, so this badge and the one
        // in onResume use the same source.
        int notificationCount = calterelNotificationCount + systemNotificationCount;
        NotificationCountCache.getInstance().setNotificationCount(notificationCount);

        // 消息提醒，从本地重新获取
        setNotificationCountRemindView(notificationCountRemindView, NotificationCountCache.getInstance().getNotificationCount());

        // 司机等级
        driverLevel = JsonUtil.getJsonInt(resultJson, "check_in_level");
        // Level views are rebuilt only for a level above 0, and removeAllViews stops repeated
        // renders from stacking copies; a level of 0 leaves earlier views in place.
        if (driverLevel > 0) {
            levelLayout.removeAllViews();
            AppUtil.showLevelView(this, levelLayout, driverLevel);
        }

        rankId = JsonUtil.getJsonInt(resultJson, "drsid");
        rankTitle = JsonUtil.getJsonString(resultJson, "contents");

        // The rank title is set only when the layout is shown.
        if (rankId > 0) {
            rankTitleView.setText(rankTitle);
            rankLayout.setVisibility(View.VISIBLE);
        } else {
            rankLayout.setVisibility(View.GONE);
        }

        // Defaults are set first; fastjson then parses the account object into the bean, and the
        // total-income text switches to the yuan display only when the fen amount is above 0.
        moneyDrawable = "0.00";
        String totalIncomeMoneyDisplay = getString(R.string.income_total);
        JSONObject jObj = JsonUtil.getJsonObject(resultJson, "driver_account_info");
        if (jObj != null) {
            driverAccountInfoBean = JSON.parseObject(jObj.toString(), DriverAccountInfoBean.class);

            if (driverAccountInfoBean != null) {
                moneyDrawable = driverAccountInfoBean.getWithdrawable();
                long totalIncomeMoney = driverAccountInfoBean.getTotalIncomeMoneyFen();
                if (totalIncomeMoney > 0) {
                    totalIncomeMoneyDisplay = String.format(getString(R.string.income_total_hasvalue),
                            driverAccountInfoBean.getTotalIncomeMoneyYuanDisplay());
                }
            }
        }
        // The withdrawable amount goes into the income_current_money format, e.g. "0.00" when no
        // account data was parsed.
        tvMoneyDrawable.setText(String.format(getString(R.string.income_current_money), moneyDrawable));

        // 司机处于车队下，隐藏资金相关信息
        if (AppUtil.isCTeamDriver()) {
            // Runs after the subsidy section, so for team drivers it overrides any subsidy
            // visibility set above and hides the finance and visit sections as well.
            totalIncomeMoneyDisplay = res.getString(R.string.income_total_hasvalue_null);
            tvTotalIncomeMoney.setCompoundDrawablesWithIntrinsicBounds(R.drawable.individual_center_team, 0, 0, 0);
            financeLayout.setVisibility(View.GONE);
            visitLayout.setVisibility(View.GONE);
            currentSubsidyView.setVisibility(View.GONE);
            ruleLayout.setVisibility(View.GONE);
        }
        tvTotalIncomeMoney.setText(totalIncomeMoneyDisplay);

        // The car type text is replaced only by a non-empty value.
        String carTypeDisplay = JsonUtil.getJsonString(resultJson, "car_display");
        if (!TextUtils.isEmpty(carTypeDisplay)) {
            tvCarTypeDisplay.setText(carTypeDisplay);
        }

        // The training number view is updated only for a non-empty id, so toTrainingView may send
        // whatever text the view already holds.
        String trainId = JsonUtil.getJsonString(resultJson, "train_id");
        if (!TextUtils.isEmpty(trainId)) {
            LogUtil.d("trainId = " + trainId);
            trainingNumberView.setText(trainId);
        } else {
            LogUtil.d("trainId = null");
        }
    }

    /**
     * Completeness takes priority over group approval: a non-zero complete flag shows the approved
     * text, otherwise a code of 200 shows the green done state, and anything else shows the
     * prompt. E.g. isBaseDataComplete 0 with citizenGroupApprove 200 gives
     * group_approve_status_complete in green.
     */
    private void updateGroupApproveView() {
        // 修改身份认证
        if (isBaseDataComplete != 0) {
            identityApproveView.setText(R.string.identity_approve);
            identityApproveView.setTextColor(res.getColor(R.color.text_black));
            identityApproveView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.driver_base_yes, 0, 0, 0);
        } else {
            if (citizenGroupApprove == 200) {
                identityApproveView.setText(R.string.group_approve_status_complete);
                identityApproveView.setTextColor(res.getColor(R.color.text_green));
                identityApproveView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blank_bindcard_done, 0, 0, 0);
            } else {
                identityApproveView.setText(R.string.group_approve_status_need_complete);
                identityApproveView.setTextColor(res.getColor(R.color.text_black));
                identityApproveView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goto_fillbasic, 0, 0, 0);
            }
        }
        // 车辆信息完善
        if (isVehicleDataComplete != 0) {
            carApproveView.setText(R.string.car_approve);
            carApproveView.setTextColor(res.getColor(R.color.text_black));
            carApproveView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.driver_base_yes, 0, 0, 0);
        } else {
            if (vehicleGroupApprove == 200) {
                carApproveView.setText(R.string.group_approve_status_yes);
                carApproveView.setTextColor(res.getColor(R.color.text_green));
                carApproveView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.blank_bindcard_done, 0, 0, 0);
            } else {
                carApproveView.setText(R.string.group_approve_status_no);
                carApproveView.setTextColor(res.getColor(R.color.text_black));
                carApproveView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.goto_fillbasic, 0, 0, 0);
            }
        }
    }

    /**
     * 是否需要完善信息
     */
    private void isNeedPerfectInfo() {
        // 是否需要完善信息：true 需要 false 不需要
        boolean hasDriverInfo = !AppUtil.isNeedPerfectInfo(isBaseDataComplete, isVehicleDataComplete);
        // hasDriverInfo is the negation of AppUtil's "needs completing" answer, posted on the main
        // thread under SUB_MSG_BID_INFO_COMPLETED for any subscribers.
        PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, hasDriverInfo));
    }

    /**
     * Both subsidy click targets end here; nothing happens while currentSubsidy is empty, and the
     * rules string is sent under the "subsidy" key.
     */
    public void toSubsidyRuleActivity() {
        if (!TextUtils.isEmpty(currentSubsidy)) {
            AppUtil.startActivityWithParam(IndividualCenterActivity.this, SubsidyRuleActivity.class, "subsidy", subsidyRules);
        }
    }

    /**
     * Shares toSubsidyRuleActivity with the rule layout click, so both targets behave the same.
     */
    @OnClick(R.id.current_subsidy_view)
    public void toSubsidyRule(final View view) {
        LogUtil.i("toSubsidyRule");
        toSubsidyRuleActivity();
    }

    @OnClick(R.id.subsidy_rule_layout)
    public void toSubsidyRule2(final View view) {
        LogUtil.i("toSubsidyRule2");
        toSubsidyRuleActivity();
    }

    /**
     * Navigation runs before the behavior log; the tip overlay calls toDrawableMoney directly and
     * skips this log.
     */
    @OnClick(R.id.btnDrawableMoney)
    public void toDrawableMoney(final View view) {
        toDrawableMoney();
        CollectUserBehaviorUtil.collectLocation(this, "PersonalCenter_Wallet");
    }

    /**
     * Without an account bean it only shows a toast; otherwise it copies the withdrawable amounts,
     * deposit, actual amount and freeze flag from the bean into the intent.
     */
    final void toDrawableMoney() {
        if (driverAccountInfoBean == null) {
            UIUtil.showToast(R.string.no_data_in_current_account);
        } else {
            Intent intent = new Intent(this, DrawableMoneyActivity.class);
            intent.putExtra("money", driverAccountInfoBean.getWithdrawable());
            intent.putExtra("money_fen", driverAccountInfoBean.getWithdrawableFen());
            intent.putExtra("deposit", driverAccountInfoBean.getDeposit());
            intent.putExtra("actual", driverAccountInfoBean.getActual());
            intent.putExtra("is_account_freeze", driverAccountInfoBean.isAccountFreeze());
            startActivity(intent);
            StatisticsEvent.onEvent(IndividualCenterActivity.this, "drawable_money");
        }
    }

    @OnClick(R.id.businessBtn)
    public void gotoBusiness(final View v) {
        AppUtil.startActivity(this, BusinessListActivity.class);
        StatisticsEvent.onEvent(IndividualCenterActivity.this, "business");
        CollectUserBehaviorUtil.collectLocation(this, "PersonalCenter_BusinessDetail");
    }

    /**
     * The score is passed as a string, e.g. 4.8 becomes "4.8"; the last argument is a fixed label
     * sent as the opinion_type value.
     */
    @OnClick(R.id.evaluation_lay)
    public void toEvaluationList(View v) {
        Intent intent = new Intent(this, MyselfReceivedEvaluationActivity.class);
        intent.putExtra("average_score", String.valueOf(averageScore));
        AppUtil.startActivityWithIntent(this, intent);
        StatisticsEvent.onEvent(IndividualCenterActivity.this, "receive_customer_evaluation");
        CollectUserBehaviorUtil.collectPersonalCenterLog(this, "PersonalCenter_CustomerOpinion",
                "opinion_type", "\u5ba2\u6237\u8bc4\u4ef7");
    }

    /**
     * Follows the same pattern as toEvaluationList with a different event name and label, but
     * passes no extras.
     */
    @OnClick(R.id.praise_lay)
    public void toPraiseList(View v) {
        AppUtil.startActivity(this, PraiseListActivity.class);
        StatisticsEvent.onEvent(IndividualCenterActivity.this, "receive_customer_praise");
        CollectUserBehaviorUtil.collectPersonalCenterLog(this, "PersonalCenter_CustomerOpinion",
                "opinion_type", "\u5ba2\u6237\u8868\u626c");
    }

    /**
     * Same pattern again; only the target activity, event name and label differ.
     */
    @OnClick(R.id.complaint_lay)
    public void toComplaintList(View v) {
        AppUtil.startActivity(this, ComplaintListActivity.class);
        StatisticsEvent.onEvent(IndividualCenterActivity.this, "receive_customer_complain");
        CollectUserBehaviorUtil.collectPersonalCenterLog(this, "PersonalCenter_CustomerOpinion",
                "opinion_type", "\u5ba2\u6237\u6295\u8bc9");
    }

    /**
     * The rankId guard keeps the click a no-op while no rank is set, matching the hidden layout.
     */
    @OnClick(R.id.income_rank_container)
    public void goToRankList(View v) {
        if (rankId > 0) {
            AppUtil.startActivityWithParam(this, IncomeRankListActivity.class, "drsid", rankId);
        }
    }

    /**
     * Passes the contact info captured by the last initView, which is empty before any render.
     */
    @OnClick(R.id.driver_info_layout)
    public void goToDriverInfo(View v) {
        Intent intent = new Intent(this, DriverInfoActivity.class);
        intent.putExtra("contact_info", contactInfo);
        AppUtil.startActivityForResultWithIntent(this, intent);
        CollectUserBehaviorUtil.collectLocation(this, "PersonalCenter_Personal");
    }

    /**
     * deliveryTime, taken from "success_count", is forwarded under that same key.
     */
    @OnClick(R.id.level_layout)
    public void goToLevelView(View v) {
        Intent intent = new Intent(this, DriverLevelActivity.class);
        intent.putExtra("success_count", deliveryTime);
        startActivity(intent);
        StatisticsEvent.onEvent(IndividualCenterActivity.this, "driver_level");
    }

    @OnClick(R.id.evaluate_customer_view)
    public void toCustomerEvaluationPage(View v) {
        AppUtil.startActivity(this, MyCustomerEvaluationActivity.class);
        CollectUserBehaviorUtil.collectLocation(this, "PersonalCenter_EvaluateCustomer");
    }

    /**
     * The two clause handlers differ only in the clause type extra (1 here, 2 below) and the
     * logged label.
     */
    @OnClick(R.id.clause_of_work_control)
    public void viewClauseOfWorkControl(View v) {
        Intent intent = new Intent(this, DriverClauseActivity.class);
        intent.putExtra("extra_key_clause_type", 1);
        startActivity(intent);
        CollectUserBehaviorUtil.collectPersonalCenterLog(this, "PersonalCenter_Clause",
                "clause_type", "\u5c97\u63a7\u6761\u6b3e");
    }

    @OnClick(R.id.clause_of_repay)
    public void viewClauseOfRepay(View v) {
        Intent intent = new Intent(this, DriverClauseActivity.class);
        intent.putExtra("extra_key_clause_type", 2);
        startActivity(intent);
        CollectUserBehaviorUtil.collectPersonalCenterLog(this, "PersonalCenter_Clause",
                "clause_type", "\u8d54\u4ed8\u6761\u6b3e");
    }

    /**
     * The counts come from the last rendered result, not from NotificationCountCache.
     */
    @OnClick(R.id.notification_layout)
    public void toNotificationPage(View v) {
        Intent intent = new Intent(this, NotificationActivity.class);
        intent.putExtra("extra_calterel_notification_count", calterelNotificationCount);
        intent.putExtra("extra_system_notification_count", systemNotificationCount);
        LogUtil.d("calterel count = " + calterelNotificationCount);
        startActivity(intent);
        CollectUserBehaviorUtil.collectLocation(this, "PersonalCenter_News");
    }

    /**
     * The first tap clears the flag, persists false and hides the dot; later taps go straight to
     * the visit list.
     */
    @OnClick(R.id.visit_view)
    private void toVisitPage(View v) {
        if (isRemindNewFeatureOfVisit) {
            isRemindNewFeatureOfVisit = false;
            SPStoreUtil.getInstance().putBoolean("is_show_new_feature_of_visit", isRemindNewFeatureOfVisit);
            viewVisit.findViewById(R.id.visit_flag_view).setVisibility(View.GONE);
        }
        AppUtil.startActivity(this, VisitListActivity.class);
        CollectUserBehaviorUtil.collectLocation(this, "PersonalCenter_Visit");
    }

    @OnClick(R.id.setting_layout)
    public void toSettingPage(View v) {
        AppUtil.startActivity(this, SettingActivity.class);
    }

    /**
     * Sends the current text of the training view, which initView fills only when "train_id" is
     * non-empty.
     */
    @OnClick(R.id.training_lay)
    public void toTrainingView(View v) {
        Intent intent = new Intent(this, DriverTrainingActivity.class);
        intent.putExtra("training_id", trainingNumberView.getText().toString());
        startActivity(intent);
        CollectUserBehaviorUtil.collectPersonalCenterLog(this, "PersonalCenter_Clause",
                "clause_type", "\u57f9\u8bad\u7f16\u53f7");
    }

    @OnClick(R.id.car_info_lay)
    public void toCarInfo(View v) {
        AppUtil.startActivity(this, CarInfoActivity.class);
        CollectUserBehaviorUtil.collectLocation(this, "PersonalCenter_Vehicle");
    }

    /**
     * Only a positive count shows the badge; zero and negative counts hide it.
     */
    private void setNotificationCountRemindView(TextView view, int count) {
        if (count > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText(String.format(res.getString(R.string.unread_count_value), count));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the bank fields and the level, the whole result for the onCreate cache (empty for
     * null), and citizenGroupApprove under a UID-scoped key; that value must come from the
     * preceding initView call.
     */
    final void saveToNative(JSONObject jObj) {
        Session.putSessionString("bank_pr", JsonUtil.getJsonString(jObj, "bank_pr"));
        Session.putSessionString("bank_city", JsonUtil.getJsonString(jObj, "bank_city"));
        Session.putSessionString("bank_card_num", JsonUtil.getJsonString(jObj, "bank_card_num"));
        Session.putSessionString("opening_bank", JsonUtil.getJsonString(jObj, "opening_bank"));
        Session.putSessionString("cardholder", JsonUtil.getJsonString(jObj, "cardholder"));
        Session.putSessionInt("driver_level", JsonUtil.getJsonInt(jObj, "check_in_level"));
        Session.putSessionString("individual_center", (jObj == null ? "" : jObj.toString()));
        // 保存团队认证
        Session.putSessionInt(AppUtil.concatUIDKey("citizen_group_approve"), citizenGroupApprove);

        LogUtil.d("card holder == " + Session.getSessionString("cardholder", ""));
    }

    /**
     * 拼接两段字符，第二段字符设置颜色
     * @param firstStr - 第一段字符
     * @param secondStr - 第二段字符
     */
    private SpannableStringBuilder getSpanString(final String firstStr, final String secondStr) {
        // The color span covers the second string only, with exclusive ends, e.g. "Report " (7)
        // plus "12345" (5) gives the span 7 to 12.
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(firstStr);
        style.append(secondStr);

        int firstLength = firstStr.length();
        int secondLength = secondStr.length();
        style.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_gray)), firstLength, firstLength + secondLength,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    private void tipGuides() {
        // The withdraw tip needs all three: the whitelist flag, a show flag that defaults to true,
        // and a driver who is not a team driver. Closing the tip persists false, so it appears
        // until closed once.
        final boolean inWhitelist = SPStoreUtil.getInstance().getBoolean("is_inwhitelist_of_withdraw", false);
        if (inWhitelist) {
            final boolean toShow = SPStoreUtil.getInstance().getBoolean("is_show_withdraw_tip", true);
            if (toShow && !AppUtil.isCTeamDriver()) {
                showTipGuideOfWithdraw();
            }
        }

        // The visit dot defaults to shown and stays until toVisitPage persists false.
        isRemindNewFeatureOfVisit = SPStoreUtil.getInstance().getBoolean("is_show_new_feature_of_visit", true);
        if (isRemindNewFeatureOfVisit) {
            viewVisit.findViewById(R.id.visit_flag_view).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the overlay once its bitmap exists and is cleared when the tip closes;
     * showWithdrawTipView only changes visibility while it is set.
     */
    View mTipView;
    /**
     * True between onResume and onPause; it decides whether a newly created overlay starts
     * visible.
     */
    boolean isInSuitPage;

    private void showTipGuideOfWithdraw() {
        // The pre-draw callback waits until the button has a position; it removes itself first, so
        // the search and overlay creation run once.
        final View targetView = findViewById(R.id.btnDrawableMoney);
        targetView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                targetView.getViewTreeObserver().removeOnPreDrawListener(this);

                // 向上查找targetView的父控件，找到TabHost后的第一个FrameLayout，
                // 以该FrameLayout为容器，添加tip guide view
                boolean foundTabHost = false, foundFrameLayout = false;
                // Walks up the parents until the root or a container is found. Because TabHost
                // itself extends FrameLayout, the first TabHost met also meets the FrameLayout
                // test in the same pass and becomes the container.
                View parent = targetView;
                boolean searchFinished = false;
                do {
                    ViewParent viewParent = parent.getParent();
                    parent = viewParent instanceof View ? (View) viewParent : null;
                    if (parent != null) {
                        if (!foundTabHost && parent instanceof TabHost) {
                            foundTabHost = true;
                        }

                        if (foundTabHost && parent instanceof FrameLayout) {
                            searchFinished = true;
                            foundFrameLayout = true;
                        }
                    } else {
                        searchFinished = true;
                    }
                } while (!searchFinished);

                // If the root is reached without a match, no overlay is added and the tip never
                // appears.
                if (foundFrameLayout) {
                    // 以FrameLayout为容器，添加tip guide view
                    addTipGuideView((FrameLayout) parent);
                }
                // Returning true lets the current frame draw.
                return true;
            }

            // The overlay is a MATCH_PARENT ImageView; its bitmap is built after layout, when it
            // has a measured size, and the two Rects are filled then for hit testing.
            private void addTipGuideView(final FrameLayout layout) {
                // 全屏遮罩view，布局完成后再绘制提示图
                final ImageView imageView = new ImageView(IndividualCenterActivity.this);
                final Rect rectToDrawableMoney = new Rect();
                final Rect rectClose = new Rect();
                imageView.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Every event is consumed by returning true, so the overlay blocks the
                        // views beneath it; only ACTION_UP is tested, the close area first and
                        // then the hole over the button.
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            int x = (int) event.getX();
                            int y = (int) event.getY();
                            if (x >= rectClose.left && x <= rectClose.right && y >= rectClose.top && y <= rectClose.bottom) {
                                closeWithDrawTip();
                            } else if (x >= rectToDrawableMoney.left && x <= rectToDrawableMoney.right && y >= rectToDrawableMoney.top &&
                                y <= rectToDrawableMoney.bottom) {
                                toDrawableMoney();
                                closeWithDrawTip();
                            }
                        }

                        return true;
                    }

                    private void closeWithDrawTip() {
                        // Persisting false stops tipGuides from showing the tip again; clearing
                        // mTipView stops later visibility changes on the removed view.
                        SPStoreUtil.getInstance().putBoolean("is_show_withdraw_tip", false);
                        mTipView = null;
                        layout.removeView(imageView);
                    }
                });
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // On API levels below JELLY_BEAN the listener stays registered, and the
                        // null-drawable check below stops it from rebuilding the bitmap on later
                        // layouts.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        if (imageView.getDrawable() == null) {
                            createTipBitmap();
                        }
                    }

                    private void createTipBitmap() {
                        LogUtil.i("wyon", "height:" + imageView.getMeasuredHeight());
                        LogUtil.i("wyon", "width:" + imageView.getMeasuredWidth());

                        // 创建全屏范围局部透明的位图
                        Bitmap bitmap = Bitmap.createBitmap(imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        int bgColor = 0xB2030303;
                        canvas.drawColor(bgColor);

                        Rect targetRect = new Rect();
                        getWindow().getDecorView().getWindowVisibleDisplayFrame(targetRect);
                        // The global rect is shifted up by the visible frame's top so it is in
                        // overlay coordinates, e.g. global top 300 with a frame top of 50 gives
                        // 250.
                        int dy = targetRect.top;
                        targetView.getGlobalVisibleRect(targetRect);
                        targetRect.top -= dy;
                        targetRect.bottom -= dy;

                        int strokeWidth = getResources().getDimensionPixelSize(R.dimen.withdraw_tip_paint_stroke);
                        Paint targetPaint = new Paint();
                        // DST_IN keeps the destination scaled by the source alpha, and an alpha of
                        // 0 clears the rectangle to transparent, which cuts the hole.
                        targetPaint.setARGB(0, 0, 0, 0);
                        targetPaint.setAntiAlias(true);
                        targetPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        Rect override = new Rect(targetRect);
                        // The hole is inset by half the stroke on the left, top and bottom and by
                        // a full stroke on the right, e.g. stroke 4 gives +2, +2, -4, -2; the same
                        // rect is the hit area.
                        override.left += (strokeWidth / 2);
                        override.top += (strokeWidth / 2);
                        override.right -= strokeWidth;
                        override.bottom -= (strokeWidth / 2);
                        canvas.drawRect(override, targetPaint);
                        rectToDrawableMoney.set(override);

                        targetPaint.reset();
                        targetPaint.setStyle(Paint.Style.STROKE);
                        targetPaint.setAntiAlias(true);
                        int strokeColor = 0xFFB8B8B8;
                        targetPaint.setColor(strokeColor);
                        targetPaint.setStrokeWidth(strokeWidth);
                        // The outline uses the uninset target rect with its right edge pulled in
                        // by one stroke, matching the hole's right edge.
                        RectF rf = new RectF(targetRect);
                        rf.right -= strokeWidth;
                        int round = 15;
                        canvas.drawRoundRect(rf, round, round, targetPaint);

                        targetPaint.reset();
                        targetPaint.setFilterBitmap(true);
                        targetPaint.setDither(true);
                        Bitmap arrow = ((BitmapDrawable) getResources().getDrawable(R.drawable.message_arrow)).getBitmap();
                        // The arrow's right edge sits round pixels past the target's left, and its
                        // bottom overlaps the target top by 2 pixels.
                        canvas.drawBitmap(arrow, targetRect.left + round - arrow.getWidth(), targetRect.top - arrow.getHeight() + 2, targetPaint);
                        // 画出close
                        Bitmap close = ((BitmapDrawable) getResources().getDrawable(R.drawable.message_close)).getBitmap();
                        int delta = 20;
                        // The close icon sits 20 px inside the target's right edge, with its
                        // bottom 2 px below the target top. Its hit rect then grows by 20 on the
                        // left, top and right only, e.g. a 40x40 icon with right 1000 and top 500
                        // gives 920–1000 by 442–502.
                        rectClose.right = targetRect.right - delta;
                        rectClose.left = rectClose.right - close.getWidth();
                        rectClose.bottom = targetRect.top + 2;
                        rectClose.top = rectClose.bottom - close.getHeight();
                        canvas.drawBitmap(close, rectClose.left, rectClose.top, targetPaint);
                        rectClose.left -= delta;
                        rectClose.top -= delta;
                        rectClose.right += delta;

                        imageView.setImageBitmap(bitmap);
                        // If the user left during the delay, isInSuitPage is false and the overlay
                        // starts hidden until onResume.
                        imageView.setVisibility(isInSuitPage ? View.VISIBLE : View.GONE);
                        mTipView = imageView;
                    }
                });

                // 延迟80ms添加TipGuide view
                layout.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // Attaching the view triggers the layout pass whose listener builds the
                        // bitmap.
                        layout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                }, 80);
            }
        });
    }

    /**
     * Stores the flag even when no overlay exists yet, so an overlay created later picks up the
     * right visibility.
     */
    private void showWithdrawTipView(boolean toShow) {
        isInSuitPage = toShow;
        if (mTipView != null) {
            mTipView.setVisibility(isInSuitPage ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onPause() {
        // Hides the tip while another screen is shown; onResume shows it again.
        super.onPause();

        // 离开页面时隐藏提示
        showWithdrawTipView(false);
    }
}
