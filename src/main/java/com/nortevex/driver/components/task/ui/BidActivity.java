/*
 * Lets a driver place a new bid or edit an existing one on a task: a daily price in yuan, a
 * slogan, a traffic-restriction switch and an optional vainly insurance choice, and shows the
 * predicted income for that price. initView(Bundle) copies the serialized TaskAndBidDetailBean
 * from the intent into fields, then initView() sets up the widgets and initEvent() attaches the
 * listeners. Every price edit, and every change to the insurance choice, reruns
 * calculateSubsidyPrice, which rebuilds the subsidy and insurance rows and recomputes totalMoney.
 * Submitting runs checkInputContent, then startBid's confirmation dialog, then bid, which calls
 * MyBidControl to update the bid when one already exists and to create one otherwise; bidSuccess
 * then shows the result and stores the slogan.
 */
package com.nortevex.driver.components.task.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.ScrollViewWithEvent;
import com.nortevex.driver.common.widget.ScrollViewWithEvent.OnScrollListener;
import com.nortevex.driver.common.widget.SwitchView;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.TouchEffectImageView;
import com.nortevex.driver.common.widget.dialog.BuyConfirmKsxDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.task.api.CommitmentControl;
import com.nortevex.driver.components.task.api.MyBidControl;
import com.nortevex.driver.components.task.bean.AccidentInsuranceBean;
import com.nortevex.driver.components.task.bean.AllRoadSecurityBean;
import com.nortevex.driver.components.task.bean.AllRoadSecurityBean.RangeDetailBean;
import com.nortevex.driver.components.task.bean.BidRecordBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean;
import com.nortevex.driver.components.task.bean.VainlySecurityBean;
import com.nortevex.driver.components.task.view.SubsidyViewInBid;
import com.nortevex.driver.components.task.view.TotalIncomeView;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BidActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    TouchEffectImageView ivBack;

    @BindView(R.id.ll_bid_info)
    View bidInfoLayout;

    @BindView(R.id.bid_price)
    EditText bidPrice;

    @BindView(R.id.limit_switch_view)
    SwitchView limitSwitchView;

    @BindView(R.id.compete_slogan)
    TextView competeSloganView;

    @BindView(R.id.rl_title_bg)
    RelativeLayout titleLayout;

    @BindView(R.id.limit_tv)
    TextView workDateView;

    @BindView(R.id.iv_point)
    TextView warningView;

    @BindView(R.id.line3)
    View line3;

    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.bid_task_button)
    TouchEffectButton bidTaskButton;

    @BindView(R.id.service_check_box)
    CheckBox serviceCheckBoxView;

    @BindView(R.id.switch_layout)
    RelativeLayout switchLayout;

    @BindView(R.id.order_scrollview)
    ScrollViewWithEvent svScroll;

    @BindView(R.id.subsidy_layout)
    LinearLayout subsidyLayout;

    @BindView(R.id.total_income)
    TotalIncomeView totalIncomeView;

    @BindView(R.id.tv_name)
    TextView tvSecurityName;

    @BindView(R.id.tv_money)
    TextView tvSecurityMoney;

    @BindView(R.id.bonus)
    TextView tvBonus;

    @BindView(R.id.img_give)
    ImageView imgSecurityGive;

    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;

    @BindView(R.id.right_arrow)
    View rightArrow;

    @BindView(R.id.v_security)
    View vSecurityView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ksx_name)
    TextView ksxName;
    @BindView(R.id.ksx_money)
    TextView ksxMoney;
    @BindView(R.id.layout_ksx)
    View ksxViewLayout;
    @BindView(R.id.ywx_name)
    TextView ywxName;
    @BindView(R.id.ywx_money)
    TextView ywxMoney;
    @BindView(R.id.layout_ywx)
    View ywxViewLayout;
    @BindView(R.id.ywx_img_give)
    ImageView imgYwxGive;

    /**
     * Read from the "task" intent extra and the source of every price, subsidy, insurance and
     * bid-record value used on this screen.
     */
    TaskAndBidDetailBean taskDetailBean;

    int taskId;

    /**
     * The "from" intent extra, 0 when absent, which is only passed on to the bid logging in
     * startBid.
     */
    int from;

    /**
     * Restored from an existing bid record. Its value of 1 turns the limit switch on in initView
     * when the city restricts traffic and ignoring the restriction is not forced.
     */
    private int switchValue;

    /**
     * When 0, initView turns the limit switch on and hides it together with its divider and
     * warning.
     */
    private int isTrafficLimitCity;

    /**
     * When 1, the switch is forced on and disabled, and checkInputContent refuses to continue if
     * the switch is not opened.
     */
    private int isIgnoreRestrict;

    /**
     * Kept in cents, like maxPrice: checkInputContent divides both by 100 before comparing them
     * with the yuan input, and a value of 0 or less turns that bound off.
     */
    private int minPrice;

    private int maxPrice;

    private String bonusMoney;

    private MyBidControl myBidControl;

    /**
     * Predicted income in yuan as a decimal string, rebuilt by each calculateSubsidyPrice call and
     * passed to the bonus dialog and the confirmation dialog.
     */
    private String totalMoney;

    /**
     * showTitleBar and hideTitleBar together decide when scrolling changes the title bar style, so
     * that setTitleBar runs once per change and not on every scroll event.
     */
    boolean showTitleBar = false;

    boolean hideTitleBar = true;

    /**
     * Set to true when a request is sent and reset in that request's onFinally, so that confirm
     * taps made while the request is running send no second bid.
     */
    boolean isBidding;

    private AllRoadSecurityBean driverSecurityBean;

    private AccidentInsuranceBean driverAccidentInsuranceBean;

    private boolean isPopupCommitmentCert;

    /**
     * The driver's vainly insurance choice. It starts from the bean's display and default flags,
     * an existing bid record overrides it, and the confirmation dialog in confirmKsx can toggle
     * it.
     */
    boolean isBuyVainlyInsurance;
    private VainlySecurityBean driverVainlySecurityBean;
    /**
     * True only when the task's black-list flag is 0. The insurance price is charged only when
     * this and isBuyVainlyInsurance are both true.
     */
    private boolean isCanBuyVainlyInsurance;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Reads the task before any widget is touched, because initView() and
        // calculateSubsidyPrice depend on the fields set here.
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        taskDetailBean = (TaskAndBidDetailBean) intent.getSerializableExtra("task");
        taskId = taskDetailBean.getTaskId();
        bonusMoney = taskDetailBean.getBonusMoneyDisplay();
        isTrafficLimitCity = taskDetailBean.getIsTrafficLimitCity();
        LogUtil.d("是否限行 isTrafficLimitCity = " + isTrafficLimitCity);
        isIgnoreRestrict = taskDetailBean.getIsIgnoreRestrict();
        LogUtil.d("限号时是否配送 isIgnoreRestrict = " + isIgnoreRestrict);
        isPopupCommitmentCert = taskDetailBean.isPopupCommitmentCert();
        LogUtil.d("是否弹出不爽约承诺书对话框 isPopupCommitmentCert = " + isPopupCommitmentCert);

        // 安全保障
        driverSecurityBean = taskDetailBean.getDriverSecurity();
        driverAccidentInsuranceBean = taskDetailBean.getAccidentInsurance();
        driverVainlySecurityBean = taskDetailBean.getDriverVainlySecurity();
        // Insurance is preselected only when the bean exists and both its display flag and its
        // default flag are 1.
        isBuyVainlyInsurance = driverVainlySecurityBean != null
                && driverVainlySecurityBean.getIsDisplay() == 1
                && driverVainlySecurityBean.getIsDefault() == 1;

        minPrice = taskDetailBean.getMinDpricePerDay();
        maxPrice = taskDetailBean.getMaxDpricePerDay();

        // A record with bdid > 0 is an existing bid: its restriction choice and insurance choice
        // are restored and the title changes to edit mode. A new bid instead shows the commitment
        // dialog, but only when the task asks for it.
        BidRecordBean record = taskDetailBean.getBidRecord();
        if (record != null) {
            if (record.getBdid() > 0) {
                switchValue = record.getIsIgnoreRestrict();
                isBuyVainlyInsurance = record.getIsHaveVainlyInsurance() == 1;
                tvTitle.setText(R.string.edit_bid);
            }
            if ((record.getBdid() <= 0) && isPopupCommitmentCert) {
                showCommitmentDialog();
            }
        }
        // Created here and cancelled in onDestroy, so every bid request goes through this one
        // instance.
        myBidControl = new MyBidControl();
        isCanBuyVainlyInsurance = taskDetailBean.getIsDriverVainlyInsuranceBlack() == 0;
        // initView() runs before initEvent() adds the text watcher, so filling in a saved price
        // below does not fire the watcher. calculateSubsidyPrice is still called directly at the
        // end of initView().
        initView();
        initEvent();
    }

    public void initView() {
        // A city without traffic restriction needs no choice, so the switch is turned on and its
        // row, divider and warning are all hidden.
        if (isTrafficLimitCity == 0) {
            limitSwitchView.toggleSwitch(true);
            switchLayout.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            warningView.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {
            switchLayout.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
            // Ignoring the restriction is forced here: the switch is locked on and hidden, and the
            // warning line is shown in its place.
            if (isIgnoreRestrict == 1) {
                limitSwitchView.toggleSwitch(true);
                limitSwitchView.setEnabled(false);
                switchLayout.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);
                warningView.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
            } else {
                limitSwitchView.setEnabled(true);
                switchLayout.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);
                warningView.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                if (switchValue == 1) {
                    limitSwitchView.toggleSwitch(true);
                } else {
                    limitSwitchView.toggleSwitch(false);
                }
            }
            LogUtil.d("bid record = " + taskDetailBean.getBidRecord().getIsIgnoreRestrict());
        }

        // 工作时间
        workDateView.setText(res.getString(R.string.work_date, taskDetailBean.getScheduleDisplay()));
        // 日薪
        if (taskDetailBean.getBidRecord().getDprice() > 0) {
            // The stored daily price is in cents and is shown in yuan, so 15050 appears as
            // "150.5". The caret then moves to the end of the text.
            bidPrice.setText(String.valueOf(taskDetailBean.getBidRecord().getDprice() / 100.0));
            bidPrice.setSelection(bidPrice.getText().toString().length());
        }
        // 口号
        String slogan = taskDetailBean.getBidRecord().getSlogan();
        // With no slogan on the bid record, the slogan that saveSlogan stored under this user's
        // "bid_slogan" key is shown, or an empty string when there is none.
        if(TextUtils.isEmpty(slogan)){
            slogan = Session.getSessionString(AppUtil.concatUIDKey("bid_slogan"), "");
        }
        competeSloganView.setText(slogan);

        // The arrow is shown only for a new bid. confirmKsx checks its visibility, so the
        // insurance choice can only be changed before the first bid is placed.
        if (taskDetailBean != null && taskDetailBean.getBidRecord() != null && taskDetailBean.getBidRecord().getBdid() <= 0) {
            rightArrow.setVisibility(View.VISIBLE);
        } else {
            rightArrow.setVisibility(View.GONE);
        }

        calculateSubsidyPrice();
        setButtonClickable();
    }

    /**
     * Marks the bid button as triggered when a price is entered, a slogan is present or the
     * agreement box is checked. Real validation happens later in checkInputContent.
     */
    final void setButtonClickable() {
        String price = bidPrice.getText().toString().trim();
        String sloganContent = competeSloganView.getText().toString();
        boolean canBeClicked = !TextUtils.isEmpty(price) || !TextUtils.isEmpty(sloganContent) || serviceCheckBoxView.isChecked();
        bidTaskButton.setTriggered(canBeClicked);
    }

    private void initEvent() {
        bidPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Normalises leading zeros: "05" becomes "5" with the caret at position 1, "00"
                // becomes "0", and "0." stays as it is so that decimals can be typed. Each setText
                // here fires this watcher again with the new text.
                String tempStr = s.toString();
                int length = tempStr.length();
                if (length > 0) {
                    String first = tempStr.subSequence(0, 1).toString();
                    if (first.equals("0") && length >= 2) {
                        String second = tempStr.subSequence(1, 2).toString();
                        if (!second.equals(".")) {
                            if (!second.equals("0")) {
                                tempStr = tempStr.substring(1);
                                bidPrice.setText(tempStr);
                                bidPrice.setSelection(length - 1);
                            } else {
                                bidPrice.setText("0");
                                bidPrice.setSelection(1);
                            }
                        }
                    }
                }

                // Keeps at most two decimal places. For "12.345" the dot is at index 2 and 6 - 1 -
                // 2 = 3 digits follow it, so the text is cut to indexes 0 to 4, giving "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                        bidPrice.setText(s);
                        bidPrice.setSelection(s.length());
                    }
                }
                // The income preview and the button state follow every edit, including the edits
                // made by the corrections above.
                calculateSubsidyPrice();
                setButtonClickable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The first scroll movement after the bar has been reset switches the title bar to its
        // opaque style, and reaching the top switches it back. Scroll state 1 allows that switch
        // again, and state 2 blocks it.
        svScroll.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onTopArrived() {
                if (showTitleBar) {
                    showTitleBar = false;
                    hideTitleBar = true;
                    setTitleBar(false);
                }
            }

            @Override
            public void onScrollStateChanged(ScrollViewWithEvent nestedScrollableViewWapper, int scrollState) {
                if (scrollState == 2) {
                    hideTitleBar = false;
                } else if (scrollState == 1) {
                    hideTitleBar = true;
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (hideTitleBar) {
                    showTitleBar = true;
                    hideTitleBar = false;
                    setTitleBar(true);
                }
            }

            @Override
            public void onBottomArrived() {
            }
        });
    }

    /**
     * true gives a white bar with black title text and a dark back arrow; false gives a
     * transparent bar with white text and a white arrow, for use over the header at the top.
     */
    final void setTitleBar(boolean isScrollEnabled) {
        if (isScrollEnabled) {
            LogUtil.d("显示导航栏");
            titleLayout.setBackgroundResource(R.color.white);
            tvTitle.setTextColor(getResources().getColor(R.color.black_color));
            ivBack.setImageResource(R.drawable.back_arrow_black);
        } else {
            LogUtil.d("隐藏导航栏");
            titleLayout.setBackgroundResource(R.color.transparent);
            tvTitle.setTextColor(getResources().getColor(R.color.white));
            ivBack.setImageResource(R.drawable.nav_back_white);
        }

    }

    /**
     * Rebuilds the whole income breakdown from the current input. The price in yuan is taken as
     * the base, the platform commission is subtracted, eligible subsidies are added, and security
     * and insurance prices in cents are then deducted, giving totalMoney.
     */
    final void calculateSubsidyPrice() {
        String inputPrice = bidPrice.getText().toString().trim();
        String drivePrice = inputPrice;

        // An empty field counts as "0", and text that cannot be parsed leaves totalCost at 0.0
        // after logging, so the preview never throws on partial input.
        if (TextUtils.isEmpty(drivePrice)) {
            drivePrice = "0";
        }

        double totalCost = 0.0;// 本人日薪
        try {
            totalCost = Double.parseDouble(drivePrice);
        } catch (Exception e) {
            LogUtil.e(e);
        }

        // 补助装载view容器，提前清空
        subsidyLayout.removeAllViews();

        // 3、 配送补助
        String platformCommission = taskDetailBean.getPlatformCommissionDisplay();

        // The commission arrives as a JSON string, and "[]" means there is none. Otherwise the
        // object's subsidy_name and subsidy_sp fields fill one row, and that row's amount, rounded
        // to two decimals, is taken off the total.
        if (!"[]".equals(platformCommission)) {
            try {
                JSONObject object = new JSONObject(platformCommission);
                int type = object.optInt("type");
                int dprice = object.optInt("dprice");
                double subsidy_sp = object.optDouble("subsidy_sp");
                String subsidy_desc = "";
                if (object.has("subsidy_name")) {
                    subsidy_desc = object.optString("subsidy_name");
                }

                if (object.has("type")) {
                    type = object.optInt("type");
                }
                if (object.has("dprice")) {
                    dprice = object.optInt("dprice");
                }
                if (object.has("subsidy_sp")) {
                    subsidy_sp = object.optDouble("subsidy_sp");
                }

                SubsidyViewInBid subsidyView = new SubsidyViewInBid(BidActivity.this);
                subsidyView.setData(subsidy_desc, String.format(res.getString(R.string.add_rate), AppUtil.getPercentStringOne(subsidy_sp)),
                        getString(R.string.rmb, AppUtil.toTwoDecimal(AppUtil.getSubsidyPrice(drivePrice, subsidy_sp))));
                subsidyLayout.addView(subsidyView);
                totalCost -= Double.valueOf(AppUtil.toTwoDecimal(AppUtil.getSubsidyPrice(drivePrice, subsidy_sp)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Subsidies of type 600 or 500 are skipped. Each other subsidy adds its amount for the
        // entered price, rounded to two decimals, and gets its own row. With no subsidies the
        // container is made INVISIBLE, not GONE.
        List<SubsidyBean> subsidies = taskDetailBean.getSubsidies();
        if (subsidies != null && subsidies.size() > 0) {
            subsidyLayout.setVisibility(View.VISIBLE);
            for (SubsidyBean subsidyBean : subsidies) {
                if (subsidyBean.getType() == 600
                        || subsidyBean.getType() == 500) {
                    continue;
                }
                totalCost += Double.valueOf(AppUtil.toTwoDecimal(AppUtil.getSubsidyPrice(drivePrice, subsidyBean.getSubsidySp())));
                String addRate = String.format(res.getString(R.string.add_rate_new), AppUtil.getPercentString(subsidyBean.getSubsidySp()));
                SubsidyViewInBid subsidyView = new SubsidyViewInBid(BidActivity.this);
                if (subsidyBean.getType() == 600) {
                    subsidyView.setData(subsidyBean.getSubsidyName(), addRate,
                            getString(R.string.rmb, AppUtil.getSubsidyPrice(drivePrice, subsidyBean.getSubsidySp())));
                } else {
                    subsidyView.setData(subsidyBean.getSubsidyName(), addRate,
                            getString(R.string.trust_in_rmb, AppUtil.getSubsidyPrice(drivePrice, subsidyBean.getSubsidySp())));
                }
                subsidyLayout.addView(subsidyView);
            }
        } else {
            subsidyLayout.setVisibility(View.INVISIBLE);
        }

        // 加上安全保障
        int securityPrice = 0;
        // Security is only shown when the running total is positive. Its price in cents starts
        // from getPriceValue and is replaced by the first range [lo, hi) that contains the entered
        // price: with ranges [0,200) and [200,500), a price of 250 takes the second range's price.
        if (driverSecurityBean != null && totalCost > 0) {
            securityPrice = driverSecurityBean.getPriceValue();
            List<RangeDetailBean> rangeDetails = driverSecurityBean.getRangeDetail();
            if (rangeDetails != null) {
                int size = rangeDetails.size();
                for (int i = 0; i < size; i++) {
                    RangeDetailBean detailBean = rangeDetails.get(i);
                    List<Integer> scope = detailBean.getRange();
                    if (scope != null && scope.size() == 2 && Double.parseDouble(drivePrice) >= scope.get(0) && Double.parseDouble(drivePrice) < scope.get(1)) {
                        securityPrice = detailBean.getPrice();
                        break;
                    }
                }
            }
            vSecurityView.setVisibility(View.VISIBLE);
            tvSecurityName.setText(driverSecurityBean.getName());
            tvSecurityMoney.setText(getString(R.string.rmb, AppUtil.transformCentToYuan(securityPrice)));
            // A free security item keeps its price on screen, struck through with a gift icon, but
            // its price is set to 0 so that nothing is deducted.
            if (driverSecurityBean.getIsFree() == 1) {
                imgSecurityGive.setVisibility(View.VISIBLE);
                tvSecurityMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                securityPrice = 0;
            } else {
                imgSecurityGive.setVisibility(View.GONE);
                tvSecurityMoney.getPaint().setFlags(0);
            }
        } else {
            vSecurityView.setVisibility(View.GONE);
        }

        // 加上空驶险
        int insuranceSecurityPrice = 0;
        // The vainly insurance row appears when the bean is displayed and has a positive price,
        // but its price is deducted only when the driver chose it and is allowed to buy it.
        // updateVainlyLayout shows the matching amount.
        if (driverVainlySecurityBean != null && driverVainlySecurityBean.getIsDisplay() == 1
                && driverVainlySecurityBean.getPriceValue() > 0) {
            if (isBuyVainlyInsurance && isCanBuyVainlyInsurance) {
                insuranceSecurityPrice = driverVainlySecurityBean.getPriceValue();
            }
            ksxViewLayout.setVisibility(View.VISIBLE);
            ksxName.setText(driverVainlySecurityBean.getName());
            updateVainlyLayout();
        } else {
            ksxViewLayout.setVisibility(View.GONE);
        }

        // 加上意外险
        int accidentSecurityPrice = 0;
        // Accident insurance follows the same rule as security: it is shown when priced, and when
        // free it is struck through and not deducted.
        if (driverAccidentInsuranceBean != null && driverAccidentInsuranceBean.getPriceValue() > 0) {
            accidentSecurityPrice = driverAccidentInsuranceBean.getPriceValue();
            ywxViewLayout.setVisibility(View.VISIBLE);
            ywxName.setText(driverAccidentInsuranceBean.getName());
            ywxMoney.setText(getString(R.string.rmb, AppUtil.transformCentToYuan(accidentSecurityPrice)));
            if (driverAccidentInsuranceBean.getIsFree() == 1) {
                imgYwxGive.setVisibility(View.VISIBLE);
                ywxMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                accidentSecurityPrice = 0;
            } else {
                imgYwxGive.setVisibility(View.GONE);
                ywxMoney.getPaint().setFlags(0);
            }
        } else {
            ywxViewLayout.setVisibility(View.GONE);
        }

        // The total is in yuan and the deductions are in cents, so the total is scaled to cents
        // first. For example, 150.5 yuan with 300 and 200 cents deducted gives (15050 - 500) / 100
        // = 145.5, which becomes "145.5".
        totalMoney = Double.toString(AppUtil.saveTwoDecimals((totalCost * 100 - (securityPrice + insuranceSecurityPrice + accidentSecurityPrice)) / 100.0));

        // The bonus link, and the "plus" text in the summary line, appear only when the task has a
        // non-empty cost charge detail list.
        boolean isShowBonus = taskDetailBean.getCostChargeDetail() != null && taskDetailBean.getCostChargeDetail().size() > 0;
        if (isShowBonus) {
            tvBonus.setVisibility(View.VISIBLE);
            totalIncomeView.setData(getString(R.string.predict_income) + totalMoney, false);
        } else {
            tvBonus.setVisibility(View.GONE);
            totalIncomeView.setData(getString(R.string.predict_income) + totalMoney, false);
        }
        StringBuilder sb = new StringBuilder(getString(R.string.predict_income)).append(totalMoney);
        if (isShowBonus) {
            sb.append(getString(R.string.plus));
        }
        sb.append(getString(R.string.actual_income));

        tvActualMoney.setText(sb.toString());

        LogUtil.d("drivePrice = " + inputPrice);
        // The breakdown and the income summary are hidden until some price text has been entered.
        if (!TextUtils.isEmpty(inputPrice)) {
            bidInfoLayout.setVisibility(View.VISIBLE);
            tvActualMoney.setVisibility(View.VISIBLE);
        } else {
            bidInfoLayout.setVisibility(View.GONE);
            tvActualMoney.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The agreement box is checked again on every resume. On the first resume this happens
        // before the listener exists, so the button state is not recomputed at that moment.
        serviceCheckBoxView.setChecked(true);
        serviceCheckBoxView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setButtonClickable();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests started through myBidControl when the screen goes away.
        myBidControl.cancelAllTasks();
    }

    @OnClick(R.id.iv_back)
    public void closeActivity() {
        // The back arrow and the system back key both clear the detail screen's refresh flag
        // before leaving.
        TaskAndBidDetailActivity.shouldRefresh = false;
        finish();
    }

    @OnClick(R.id.tv_intro)
    public void showSecurityIntro() {
        WebViewActivity.launch(this, getString(R.string.title_security_intro), UrlConstant.getWebUrl("/driver/insurance"));
    }

    @OnClick(R.id.bonus)
    public void showBonusDialog() {
        // Does nothing when the task has no cost charge detail. The current totalMoney is passed
        // so that the rules dialog can show it.
        if (taskDetailBean.getCostChargeDetail() != null) {
            WithImageDialogUtil.showBonusRulesDialog(this, totalMoney,
                    taskDetailBean.getCostChargeDetail(), taskDetailBean.isCostChargeProvisions());
        }
    }

    @OnClick(R.id.time_text_view)
    public void rewriteSlogan() {
        // The dialog's result is cast to a String. An empty or null result clears the slogan, and
        // the button state is then recomputed.
        FullScreenDialogUtils.showSloganInputDialog(this, competeSloganView.getText().toString(), new FullScreenDialogUtils.IConfirmCallback() {
            @Override
            public void confirmCallback(Dialog dialog, Object object) {

                String slogan = (String) object;
                if (!TextUtils.isEmpty(slogan)) {
                    competeSloganView.setText(slogan);
                } else {
                    competeSloganView.setText("");
                }
                setButtonClickable();
            }

        });
    }

    @OnClick(R.id.bid_task_button)
    public void checkInputContent() {
        // The checks run in order and each one stops at its first failure: forced restriction
        // switch, empty price, price that is zero, negative or cannot be parsed, agreement box,
        // maximum price, minimum price. Only input that passes every check reaches startBid.
        if (isIgnoreRestrict == 1 && !limitSwitchView.isOpened()) {
            AppUtil.showConfirmDialog(this, R.string.task_need_to_set_ignitor_restrict_info);
            return;
        }

        String bidPriceStr = bidPrice.getText().toString().trim();

        if (TextUtils.isEmpty(bidPriceStr)) {
            UIUtil.showToast(R.string.post_input_pay_rice);
            return;
        }

        double dPrice = 0;

        try {
            dPrice = Double.parseDouble(bidPriceStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (dPrice <= 0) {
            UIUtil.showToast(R.string.post_input_pay);
            return;
        }

        if (!serviceCheckBoxView.isChecked()) {
            UIUtil.showToast(R.string.agree_the_agreement);
            return;
        }

        // The bounds are in cents, so maxPrice 50000 means 500.0 yuan: a bid of 500.01 is rejected
        // and a bid of exactly 500 is accepted.
        if (maxPrice > 0 && dPrice > maxPrice / 100f) {
            priceTooHighDialog(this);
            return;
        }

        if (minPrice > 0 && dPrice < minPrice / 100f) {
            priceTooLowDialog(this);
            return;
        }

        startBid();
    }

    @OnClick(R.id.argee_text_tip)
    public void goToAgreement() {
        Intent intent = new Intent(this, TransportActivity.class);
        intent.putExtra("transport_protocol", taskDetailBean.getTransportProtocol());
        intent.putExtra("extra_agreement_title", getResources().getString(R.string.bidding_note));
        startActivity(intent);
    }

    @OnClick(R.id.layout_ksx)
    public void confirmKsx() {
        // The arrow is only visible for a new bid, so tapping this row on an existing bid has no
        // effect.
        if (rightArrow.getVisibility() != View.VISIBLE) {
            return;
        }
        // The dialog gets both the current choice and whether buying is allowed. A changed choice
        // is stored and the whole breakdown is recomputed.
        BuyConfirmKsxDialog dialog = new BuyConfirmKsxDialog(this, isBuyVainlyInsurance, isCanBuyVainlyInsurance);
        dialog.setListener(new BuyConfirmKsxDialog.IListener() {
            @Override
            public void onValueChanged(boolean isBuy) {
                isBuyVainlyInsurance = isBuy;
                calculateSubsidyPrice();
            }
        });
        dialog.show();
    }

    private void updateVainlyLayout() {
        // Shows the insurance price only when it is both chosen and allowed, and otherwise shows a
        // zero amount, which matches what calculateSubsidyPrice deducts.
        if (isBuyVainlyInsurance && isCanBuyVainlyInsurance) {
            int securityPrice = driverVainlySecurityBean == null ?
                    0 : driverVainlySecurityBean.getPriceValue();
            ksxMoney.setText(getString(R.string.rmb, AppUtil.transformCentToYuan(securityPrice)));
        } else {
            ksxMoney.setText(getString(R.string.rmb, AppUtil.transformCentToYuan(0L)));
        }
    }

    private void startBid() {
        // The confirmation dialog shows the predicted income, the summary text and the switch
        // state. The request itself is sent only from its confirm callback.
        BidConfirmFullScreenDialog.showConfirmBidDialog(this, taskDetailBean, totalMoney, tvActualMoney.getText().toString(), limitSwitchView.isOpened(), new BidConfirmFullScreenDialog.MyCallback() {
            @Override
            public void confirmCallback() {
                // A confirm tap while a request is still running is ignored here, but it is still
                // logged below.
                if (!isBidding) {
                    int isIgnoreRestrict = limitSwitchView.isOpened() ? 1 : 0;

                    // Yuan is converted to cents by multiplying and rounding, so "150.5" is sent
                    // as 15050.
                    bid(taskId, taskDetailBean.getBidRecord().getBdid(), isIgnoreRestrict, (int) Math.round(Double.parseDouble(bidPrice.getText().toString().trim()) * 100),
                            competeSloganView.getText().toString().trim(),
                            taskDetailBean.getCustomer().getCustomerId(), isBuyVainlyInsurance);
                }
                // Each confirm or cancel tap is logged with the task, the bid id, the raw price
                // text and a matching label.
                BeeperAspectHelper.collectBidLog(from, taskId, taskDetailBean.getBidRecord().getBdid(), bidPrice.getText().toString().trim(),
                        res.getString(R.string.confirm_bid_hint));
            }

            @Override
            public void onCancel() {
                BeeperAspectHelper.collectBidLog(from, taskId, taskDetailBean.getBidRecord().getBdid(), bidPrice.getText().toString().trim(),
                        res.getString(R.string.reconsideration));
            }
        });
    }

    /**
     * A bid_id greater than 0 edits the existing bid, and that request carries no task id,
     * customer id or insurance choice. Otherwise a new bid is created with all of them. The slogan
     * loses its emoji before it is sent, and the same filtered text is passed on to be saved.
     */
    final void bid(int taskId, final int bid_id, int ignore, int dprice, final String slogan, int customerId, final boolean isBuyVainlyInsurance) {
        isBidding = true;
        final String noEmojtSlogn = StringUtil.filterEmoji(slogan);
        if (bid_id > 0) {
            myBidControl.updateBid(bid_id, ignore, dprice, noEmojtSlogn,
                    new NetListener<BaseBean>(this) {

                        @Override
                        protected void onFinally(ResponseData<BaseBean> object) {
                            // Runs after either response path, which frees isBidding for the next
                            // confirm tap.
                            isBidding = false;
                        }

                        @Override
                        protected void onControlResponseOk(ResponseData<BaseBean> data) {
                            bidSuccess(false, data.getDataMsg(), data.isOk(), noEmojtSlogn);
                        }

                        @Override
                        protected void onControlResponseError(ResponseData<BaseBean> data) {
                            UIUtil.showToast(data.getDataMsg());
                        }
                    });
            StatisticsEvent.onEvent(this, "revise_bid");
        } else {
            myBidControl.bid(taskId, bid_id, ignore, dprice, noEmojtSlogn, customerId, isBuyVainlyInsurance,
                    new NetListener<BaseBean>(this) {

                        @Override
                        protected void onFinally(ResponseData<BaseBean> object) {
                            isBidding = false;
                        }

                        @Override
                        protected void onControlResponseOk(ResponseData<BaseBean> data) {
                            bidSuccess(true, data.getDataMsg(), data.isOk(), noEmojtSlogn);
                        }

                        @Override
                        protected void onControlResponseError(ResponseData<BaseBean> data) {
                            UIUtil.showToast(data.getDataMsg());
                        }

                    });
            StatisticsEvent.onEvent(this, "bid");
        }
    }

    /**
     * Confirming the result dialog sets RESULT_OK in every case, but stores the slogan and closes
     * the screen only when isOk is true. Cancelling only closes the dialog.
     */
    final void bidSuccess(boolean isNewBid, String resultText, final Boolean isOk, final String slogan) {
        WithImageDialogUtil.showOnlyTitleDialog(this, resultText, R.drawable.bid_success,
                new DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        if (isOk) {
                            BidActivity.this.saveSlogan(slogan);
                            BidActivity.this.finish();
                        }
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    final void saveSlogan(String slogan) {
        // Stored under a key made for the current user, which initView reads back when a bid
        // record has no slogan.
        Session.putSessionString(AppUtil.concatUIDKey("bid_slogan"),slogan);
    }

    private void priceTooLowDialog(Context context) {
        String title = context.getString(R.string.tip);
        // The message includes the price as the driver typed it.
        String msg = String.format(res.getString(R.string.post_input_pay_low),
                bidPrice.getText().toString().trim());
        String btnName = context.getString(R.string.change);

        WithImageDialogUtil.showConfirmInfoDialog(context, title, msg, btnName);
    }

    private void priceTooHighDialog(Context context) {
        String title = context.getString(R.string.tip);
        // maxPrice / 100 is integer division, so 50050 cents is shown as "500".
        String msg = String.format(res.getString(R.string.post_input_pay_high),
                String.valueOf(maxPrice / 100));
        String btnName = context.getString(R.string.change);

        WithImageDialogUtil.showConfirmInfoDialog(context, title, msg, btnName);
    }

    /**
     * 显示电子承诺对话框
     */
    private void showCommitmentDialog() {
        // Confirming sends the agreement to the server. Cancelling only closes the dialog and does
        // not stop the bid.
        WithImageDialogUtil.showConfirmElectronicCommitmentDialog(this, new DialogCallback() {
            @Override
            public void confirmCallback(WithImageDialog dialog) {
                agreeCommitment();
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
            }
        });
    }

    final void agreeCommitment() {
        CommitmentControl control = new CommitmentControl();
        // The server's answer only produces a success or failure toast and changes no state on
        // this screen.
        control.agreeCommitment(new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> data) {
                UIUtil.showToast(R.string.agree_commitment_success);
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> data) {
                UIUtil.showToast(R.string.agree_commitment_fail);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        TaskAndBidDetailActivity.shouldRefresh = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bid;
    }

    @OnClick(R.id.pay_type_view)
    public void onViewClicked() {
        WebViewActivity.launch(this, getString(R.string.driver_ksx_title),
                UrlConstant.getWebUrl("/driver/vainly_insurance"));
    }

    @OnClick(R.id.ywx_detail)
    public void toAccidentInsuranceTip() {
        String adcId = CommonCache.getAdcId();
        // The accident insurance page gets the cached area id and the wutong flag as query
        // parameters.
        String url = UrlConstant.getWebUrl("/driver/accident_insurance_config") + "?adcid=" + adcId
                + "&is_wutong=" + CommonCache.isWutong();
        WebViewActivity.launch(this, getString(R.string.driver_ywx_title), url);
    }

}
