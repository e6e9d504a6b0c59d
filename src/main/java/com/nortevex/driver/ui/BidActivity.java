/*
 * Runs the screen where a driver places a new price bid on a task or revises an existing one.
 * onCreate reads the task from the launching intent and copies its traffic-restriction flags,
 * price bounds and any earlier bid record into fields. initView then lays out the restriction
 * switch, slogan and commission rows, and initEvent hooks up price input and scrolling. Each price
 * edit reruns calculateSubsidyPrice, which rebuilds the subsidy rows and stores totalRatio, and
 * then setButtonClickable. The bid button goes through checkInputContent's checks, then startBid's
 * confirm dialog, then bid, which updates the existing bid when its id is above zero and creates
 * one otherwise; isBidding blocks overlapping requests.
 */
package com.nortevex.driver.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.widget.ScrollViewWithEvent;
import com.nortevex.driver.components.task.view.SubsidyViewInBid;
import com.nortevex.driver.components.task.view.TotalIncomeView;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.SubsidyBean;
import com.nortevex.driver.components.task.bean.TaskDetailBean;
import com.nortevex.driver.components.task.api.CommitmentControl;
import com.nortevex.driver.datacenter.conctrol.MyBidControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BidLogAspect;
import com.fenlavel.logcollect.CollectLogUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.TouchEffectImageView;
import com.nortevex.driver.common.widget.SwitchView;
import com.nortevex.driver.common.widget.dialog.FullScreenDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TaskUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BidActivity extends ActivityBase {

    // 出价日志切面使用的连接点静态信息
    private static final JoinPoint.StaticPart COLLECT_BID_LOG_PART;

    /**
     * 竞价口号最少字数
     */
    private static int MIN_SLOGAN_NUMBER = 5;

    static {
        // Built once at class load and reused by every collectBidLog call: it describes
        // collectBidLog's parameter types and names and its void return, so each call only has to
        // create the runtime join point from it.
        Factory factory = new Factory("BidActivity.java", BidActivity.class);
        COLLECT_BID_LOG_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "collectBidLog", "com.nortevex.driver.ui.BidActivity",
                        "int:int:int:java.lang.String:java.lang.String",
                        "from:taskId:bidId:bidPrice:confirmResult", "", "void"),
                561);
    }

    @ViewInject(R.id.ll_commission)
    private LinearLayout llCommission;

    @ViewInject(R.id.tv_commission_methods)
    private TextView commissionMethodView;

    @ViewInject(R.id.agree_service_textview)
    private CheckBox serviceCheckBoxView;

    @ViewInject(R.id.et_bid_price)
    EditText bidPrice;

    @ViewInject(R.id.rl_bid_info)
    private RelativeLayout bidInfoLayout;

    @ViewInject(R.id.title_layout)
    private RelativeLayout titleLayout;

    @ViewInject(R.id.tv_actualmoney)
    private TextView tvActualMoney;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    @ViewInject(R.id.tv_competition_slogan)
    TextView competeSloganView;

    @ViewInject(R.id.rl_limit_driving_switcherlayout)
    private RelativeLayout switchLayout;

    @ViewInject(R.id.sv_bid_scrollview)
    private ScrollViewWithEvent svScroll;

    @ViewInject(R.id.bid_task_button)
    private TouchEffectButton bidTaskButton;

    @ViewInject(R.id.ll_subsidy_layout)
    private LinearLayout subsidyLayout;

    @ViewInject(R.id.iv_back)
    private TouchEffectImageView ivBack;

    @ViewInject(R.id.total_income_view)
    private TotalIncomeView totalIncomeView;

    @ViewInject(R.id.tv_warning_view)
    private TextView warningView;

    @ViewInject(R.id.view_line2)
    private View line2;

    @ViewInject(R.id.view_line3)
    private View line3;

    @ViewInject(R.id.sw_limit_switchview)
    SwitchView limitSwitchView;

    @ViewInject(R.id.tv_work_date)
    private TextView workDateView;

    /**
     * One controller is shared by both the update and the new-bid paths; onDestroy cancels all of
     * its tasks, so pending requests end with the screen.
     */
    private MyBidControl myBidControl = new MyBidControl();

    /**
     * Display string from the task; TaskUtil.haveBonus on it decides whether the commission row
     * and the extra income suffix appear.
     */
    private String bonusMoney;

    private String slogan;

    /**
     * These two flags are not always opposites. hideTitleBar true means the next scroll change
     * switches to the solid bar. showTitleBar true means the solid bar is showing, so reaching the
     * top restores the bid-page style.
     */
    boolean showTitleBar = false;
    boolean hideTitleBar = true;

    // 是否正在出价
    boolean isBidding;

    /**
     * Multiplier applied to the bid price to get total income. calculateSubsidyPrice resets it to
     * 1 and rebuilds it on each run, and startBid reuses whatever value the last run left.
     */
    private double totalRatio;

    /**
     * Both bounds are in cents and are divided by 100 before being compared with the typed price;
     * a value of 0 or below turns that bound's check off.
     */
    private int minPrice;
    private int maxPrice;

    int taskId;
    TaskDetailBean taskDetailBean;
    int from;

    private int isTrafficLimitCity;// 是否为限行城市 0=>否 1=>是
    private int isIgnoreRestrict;// 是否限号时可接单(仅限行城市可用) 0=>否 1=>是

    private boolean isPopupCommitmentCert;// 是否弹出CommitmenDialog

    /**
     * Set only when an earlier bid record exists; otherwise it stays 0, so a configurable switch
     * starts off.
     */
    private int switchValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid);
        ViewUtils.inject(this);
        Intent intent = getIntent();
        from = intent.getIntExtra("from", 0);
        // Everything after this line dereferences the task and its bid record without null checks,
        // so the launcher must put a "task" extra that carries a bid record.
        taskDetailBean = (TaskDetailBean) intent.getSerializableExtra("task");
        // taskId
        taskId = taskDetailBean.getTaskId();
        bonusMoney = taskDetailBean.getBonusMoneyDisplay();

        this.isTrafficLimitCity = taskDetailBean.getIsTrafficLimitCity();
        LogUtil.d("是否限行 isTrafficLimitCity = " + isTrafficLimitCity);
        this.isIgnoreRestrict = taskDetailBean.getIsIgnoreRestrict();
        LogUtil.d("限号时是否配送 isIgnoreRestrict = " + isIgnoreRestrict);
        this.isPopupCommitmentCert = taskDetailBean.isPopupCommitmentCert();
        LogUtil.d("是否弹出不爽约承诺书对话框 isPopupCommitmentCert = " + isPopupCommitmentCert);

        // A bid record id above zero means the driver has already bid, so the restriction choice
        // saved with that bid is restored.
        if (taskDetailBean.getBidRecord().getBdid() > 0) {
            this.switchValue = taskDetailBean.getBidRecord().getIsIgnoreRestrict();
        }
        minPrice = taskDetailBean.getMinDpricePerDay();
        maxPrice = taskDetailBean.getMaxDpricePerDay();
        // initView reads the fields set above, so it must come after them. initEvent adds the
        // price watcher only after initView has prefilled the price, so that prefill does not
        // trigger the watcher.
        initView();
        initEvent();

        // The commitment dialog appears only before a first bid, and only when the task asks for
        // it.
        if (taskDetailBean.getBidRecord().getBdid() <= 0 && isPopupCommitmentCert) {
            showCommitmentDialog();
        }
        // The same logger is called again with "bid_ok" after a successful request, so the two
        // entries bracket a bid attempt.
        collectBusinessLog("bid");
    }

    /**
     * Sends the fixed event id together with the key from CommonCache.getRecommKey(), the given
     * child tag and the current taskId.
     */
    final void collectBusinessLog(String child) {
        CollectLogUtil.collectBusinessLog(BidActivity.this,
                1001, CommonCache.getRecommKey(), child, taskId);
    }

    @Override
    public void initView() {

        // Any value other than 0 is handled as a restricted city. For 0 the switch is forced on
        // and the whole restriction block and its warning are hidden.
        if (isTrafficLimitCity == 0) {
            LogUtil.d("-------------1");
            limitSwitchView.toggleSwitch(true);
            switchLayout.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
            warningView.setVisibility(View.GONE);
            line3.setVisibility(View.GONE);
        } else {// 是否为限行城市
            switchLayout.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);

            LogUtil.d("-------------2");
            // When the task already allows delivery under restriction, the switch is locked on and
            // hidden and the warning shows instead. checkInputContent still refuses the bid if
            // this switch is not open.
            if (isIgnoreRestrict == 1) { // 限号时可配送，不能设置
                limitSwitchView.toggleSwitch(true);
                limitSwitchView.setEnabled(false);

                switchLayout.setVisibility(View.GONE);
                line2.setVisibility(View.GONE);

                warningView.setVisibility(View.VISIBLE);
                line3.setVisibility(View.VISIBLE);
                LogUtil.d("-------------3");
            } else {// 可设置
                limitSwitchView.setEnabled(true);
                switchLayout.setVisibility(View.VISIBLE);
                line2.setVisibility(View.VISIBLE);

                warningView.setVisibility(View.GONE);
                line3.setVisibility(View.GONE);
                LogUtil.d("-------------4");
                // Restores the choice from the earlier bid; a new bid keeps switchValue 0, so the
                // switch stays off.
                if (switchValue == 1) {
                    limitSwitchView.toggleSwitch(true);
                    LogUtil.d("-------------5");
                } else {
                    limitSwitchView.toggleSwitch(false);
                    LogUtil.d("-------------6");
                }
            }

            LogUtil.d("bid record = " + taskDetailBean.getBidRecord().getIsIgnoreRestrict());
        }

        workDateView.setText(res.getString(R.string.work_schedule) + taskDetailBean.getScheduleDisplay());

        if (taskDetailBean.getBidRecord().getDprice() > 0) {
            // The stored price is in cents, and integer division drops the fraction: 12345 shows
            // as "123". The cursor is then moved to the end of the text.
            bidPrice.setText(String.valueOf(taskDetailBean.getBidRecord().getDprice() / 100));
            bidPrice.setSelection(bidPrice.getText().toString().length());
        }
        // Falls back to the per-user slogan that saveSlogan stored after the last successful bid,
        // or to an empty string if none was stored.
        slogan = taskDetailBean.getBidRecord().getSlogan();
        if (TextUtils.isEmpty(slogan)) {
            slogan = Session.getSessionString(AppUtil.concatUIDKey("bid_slogan"), "");
        }
        competeSloganView.setText(slogan);

        if (TaskUtil.haveBonus(bonusMoney)) {
            llCommission.setVisibility(View.VISIBLE);
            // Fills the subtitle with the task's distribution point count and the bonus display
            // string.
            commissionMethodView.setText(String.format(res.getString(R.string.pre_subtitle), taskDetailBean.getDistributionPointCount(), bonusMoney));
        } else {
            llCommission.setVisibility(View.GONE);
        }
        // Computes the totals for the prefilled price; an empty price hides the income info.
        calculateSubsidyPrice(bidPrice.getText().toString().trim());

        setButtonClickable();
    }

    final void setButtonClickable() {
        // The button is triggered only when the price and slogan are both non-empty and the
        // agreement box is checked. checkInputContent repeats these checks on its own.
        bidTaskButton.setTriggered(!TextUtils.isEmpty(bidPrice.getText().toString().trim())
                && !TextUtils.isEmpty(competeSloganView.getText().toString()) && serviceCheckBoxView.isChecked());
    }

    private void initEvent() {

        bidPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Strips a leading zero. "05" becomes "5" with the cursor at 1, and "00" collapses
                // to "0". Text starting "0." is left alone so values like "0.5" can be typed. Each
                // setText re-enters this watcher with the new text, which then passes these
                // checks.
                String strContent = s.toString();
                int length = strContent.length();
                if (length > 0) {
                    String firstStr = strContent.subSequence(0, 1).toString();
                    if (firstStr.equals("0") && length >= 2) {
                        String secondStr = strContent.subSequence(1, 2).toString();
                        if (!secondStr.equals(".")) { // 非点的情况才替换,eg:0.5

                            if (!secondStr.equals("0")) { // 非2个0的情况才允许替换,eg:00、000

                                // 去掉开头的0
                                String endStr = strContent.substring(1);
                                bidPrice.setText(endStr);
                                bidPrice.setSelection(length - 1);
                            } else {
                                bidPrice.setText("0");
                                bidPrice.setSelection(1);
                            }
                        }

                    }
                }
                // Keeps at most two decimals. For "12.345" the dot index is 2 and the length is 6,
                // so 6-1-2=3 is above 2, and the text is cut to index 2+2+1=5, giving "12.34".
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {

                        // 如果小数点后不只保留两位的话
                        CharSequence contentReserve2 = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        bidPrice.setText(contentReserve2);
                        bidPrice.setSelection(contentReserve2.length());
                    }
                }
                // Reads the field again instead of s so that any rewrite above is what gets
                // priced.
                calculateSubsidyPrice(bidPrice.getText().toString().trim());
                setButtonClickable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });
        svScroll.setOnScrollListener(new ScrollViewWithEvent.OnScrollListener() {

            @Override
            public void onTopArrived() {
                if (showTitleBar) {
                    showTitleBar = false;
                    hideTitleBar = true;
                    // 滑到顶部恢复导航栏默认样式
                    setTitleBar(false);
                }
            }

            @Override
            public void onBottomArrived() {

            }

            @Override
            public void onScrollStateChanged(ScrollViewWithEvent scrollView, int scrollState) {
                // 滑动的时候判断state来改变navTitleBar的样式
                if (scrollState == 2) {
                    hideTitleBar = false;
                } else if (scrollState == 1) {
                    hideTitleBar = true;
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldt, int oldl) {
                // The first scroll change after arming switches to the solid bar once, then
                // disarms until onTopArrived resets both flags.
                if (hideTitleBar) {
                    showTitleBar = true;
                    hideTitleBar = false;
                    // 滑动是把导航栏改为正常的
                    setTitleBar(true);
                }
            }
        });
    }

    /**
     * 设置导航栏样式
     */
    final void setTitleBar(boolean isShow) {
        // true gives the solid top bar colours and the regular back icon; false gives the bid-page
        // background, title colour and back icon.
        if (isShow) {
            LogUtil.d("显示导航栏");
            titleLayout.setBackgroundResource(R.color.topbar_bg);
            tvTitle.setTextColor(getResources().getColor(R.color.me_item_textcolor));
            ivBack.setImageResource(R.drawable.back_btn_selector);
        } else {
            LogUtil.d("隐藏导航栏");
            titleLayout.setBackgroundResource(R.color.topbar_bg_bid);
            tvTitle.setTextColor(getResources().getColor(R.color.topbar_bg));

            ivBack.setImageResource(R.drawable.back_bid_btn_selector);
        }

    }

    public void calculateSubsidyPrice(String drivePrice) {
        String price = drivePrice;
        // Empty input is priced as "0", but the visibility check at the end still uses the
        // original drivePrice, so the info is hidden.
        if (TextUtils.isEmpty(drivePrice)) {
            price = "0";
        }
        totalRatio = 1;
        // Clearing first keeps rows from piling up, since this runs on every keystroke.
        subsidyLayout.removeAllViews();
        List<SubsidyBean> subsidies = taskDetailBean.getSubsidies();
        if (null != subsidies && subsidies.size() > 0) {
            subsidyLayout.setVisibility(View.VISIBLE);
            String reduction = "-￥";
            String addition = "+￥";

            for (SubsidyBean bean : subsidies) {
                String text;
                int id = 0;
                // Type 600 takes its share away from the ratio and every other type adds its
                // share. With price "100", a type 500 entry at 0.1 and a type 600 entry at 0.05,
                // totalRatio ends at 1+0.1-0.05=1.05.
                if (bean.getType() == 600) {
                    id = R.string.txt_tip_reward_percent;
                    totalRatio -= bean.getSubsidySp();
                } else if (bean.getType() == 500) {
                    id = R.string.txt_commission_percent;
                    totalRatio += bean.getSubsidySp();
                } else {
                    id = R.string.txt_subsidy_percent;
                    totalRatio += bean.getSubsidySp();
                }
                text = String.format(res.getString(id), AppUtil.getPercentString(bean.getSubsidySp()));
                SubsidyViewInBid item = new SubsidyViewInBid(this);
                // Type 600 rows show a "-￥" amount rounded to two decimals; the others show a "+￥"
                // amount from AppUtil.getSubsidyPrice without that rounding.
                if (bean.getType() == 600) {
                    item.setData(bean.getSubsidyName(), text, (reduction + (AppUtil.toTwoDecimal(AppUtil
                            .getSubsidyPrice(price, bean.getSubsidySp())))));
                } else {
                    item.setData(bean.getSubsidyName(), text,
                            (addition + AppUtil.getSubsidyPrice(price, bean.getSubsidySp())));
                }

                subsidyLayout.addView(item);

            }
        } else {
            // INVISIBLE keeps the layout's space, unlike the GONE used for the other hidden rows.
            subsidyLayout.setVisibility(View.INVISIBLE);
        }

        LogUtil.d("totalRatio1 = " + totalRatio);
        // The total is the price scaled by the accumulated totalRatio, rounded to two decimals,
        // and it feeds both the income view and tvActualMoney.
        String totalMoney = AppUtil.toTwoDecimal(AppUtil.getSubsidyPrice(price, totalRatio));
        boolean hasBonus = TaskUtil.haveBonus(bonusMoney);
        totalIncomeView.setData(getString(R.string.bid_total_price) + totalMoney, hasBonus);

        StringBuilder strBuilder = new StringBuilder(getString(R.string.bid_total_price));
        strBuilder.append(totalMoney);
        if (hasBonus) {
            strBuilder.append(getString(R.string.plus));
        }
        strBuilder.append(getString(R.string.riches_driver));
        String content = strBuilder.toString();
        tvActualMoney.setText(content);

        LogUtil.d("drivePrice = " + drivePrice);
        // 只有价格不为空时才显示
        if (!TextUtils.isEmpty(drivePrice)) {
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
        // The agreement box is checked again on every resume. The listener registered next
        // replaces any earlier one on the CompoundButton and keeps the button state in step.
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
        myBidControl.cancelAllTasks();
    }

    @OnClick(R.id.iv_back)
    public void closeActivity(View view) {
        // Leaving through the back icon clears the detail screen's refresh flag, and onBackPressed
        // does the same.
        TaskAndBidDetailActivity.shouldRefresh = false;
        finish();
    }

    @OnClick(R.id.tv_competition_rewrite)
    public void rewriteSlogan(View view) {
        // The dialog starts with the current slogan. A null or empty result clears the slogan,
        // which disables the button.
        FullScreenDialogUtils.showSloganInputDialog(this, competeSloganView.getText()
                .toString(), new FullScreenDialogUtils.IConfirmCallback() {

            @Override
            public void confirmCallback(FullScreenDialog dialog, Object msg) {
                String text = (String) msg;
                if (!TextUtils.isEmpty(text)) {
                    competeSloganView.setText(text);
                } else {
                    competeSloganView.setText("");
                }

                setButtonClickable();
            }
        });
    }

    @OnClick(R.id.bid_task_button)
    private void checkInputContent(View view) {

        // The checks run in order and the first failure shows its message and returns. The
        // restriction check comes first: if the task requires the switch and it is off, a confirm
        // dialog appears and no bid is made.
        if ((isIgnoreRestrict == 1) && !limitSwitchView.isOpened()) {
            AppUtil.showConfirmDialog(this, R.string.ignore_restrict_confirm);
            return;
        }

        String price = bidPrice.getText().toString().trim();

        if (TextUtils.isEmpty(price)) {
            UIUtil.showToast(R.string.hint_input_bid_price);
            return;
        }

        // A parse failure leaves 0 (for example, text of only "."), so the input is rejected by
        // the following check.
        double priceValue = 0;
        try {
            priceValue = Double.parseDouble(price);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (priceValue <= 0) {
            UIUtil.showToast(R.string.hint_input_right_price);
            return;
        }

        String sloganString = competeSloganView.getText().toString().trim();
        if (TextUtils.isEmpty(sloganString)) {
            UIUtil.showToast(R.string.hint_input_slogan);
            return;
        }

        // The trimmed slogan must have at least MIN_SLOGAN_NUMBER characters, so with the value 5,
        // "abcd" is rejected.
        if (sloganString.length() < MIN_SLOGAN_NUMBER) {
            UIUtil.showToast(R.string.last_five_characteristic);
            return;
        }

        if (!serviceCheckBoxView.isChecked()) {
            UIUtil.showToast(R.string.agree_protcol);
            return;
        }

        // 竞价高于上边界或低于下边界时弹框提示
        float limitPriceMax = maxPrice / 100F;
        // With maxPrice 50000 the limit is 500.0, so 500.01 is rejected and 500 passes. A bound of
        // 0 or below skips its check.
        if (maxPrice > 0 && priceValue > limitPriceMax) {
            priceTooHighDialog(this);
            return;
        }

        float limitPriceMin = minPrice / 100F;
        if (minPrice > 0 && priceValue < limitPriceMin) {
            priceTooLowDialog(this);
            return;
        }

        startBid();
    }

    // 查看协议
    @OnClick(R.id.bid_agree_protcol)
    public void goToAgreement(View v) {

        Intent intent = new Intent(this, TransportActivity.class);
        intent.putExtra("transport_protocol", taskDetailBean.getTransportProtocol());
        intent.putExtra("extra_agreement_title", getResources().getString(2131231817));
        startActivity(intent);

    }

    private void startBid() {
        // Uses the totalRatio that calculateSubsidyPrice last computed from this same text, so the
        // amount in the dialog matches the income shown.
        String subsidyMoney = AppUtil.getSubsidyPrice(bidPrice.getText().toString().trim(), totalRatio);
        FullScreenDialogUtils.showConfirmBidDialog(this, taskDetailBean, subsidyMoney,
                new FullScreenDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(FullScreenDialog dialog) {
                        dialog.dismiss();

                        // isBidding skips a second request while one is in flight, but the log
                        // entry below is still collected.
                        if (!isBidding) {
                            int isIgnoreRestrict = 0;
                            if (limitSwitchView.isOpened()) {
                                isIgnoreRestrict = 1;
                            }

                            // The price is converted to cents with rounding: 100*123.45 comes out
                            // just under 12345 as a double, and Math.round brings it back to
                            // 12345.
                            bid(taskId, taskDetailBean.getBidRecord().getBdid(),
                                    isIgnoreRestrict,
                                    (int) Math.round(100D * Double.parseDouble(bidPrice.getText().toString().trim())),
                                    competeSloganView.getText().toString().trim(),
                                    taskDetailBean.getCustomer().getCustomerId());
                        }
                        // Confirm and cancel both log the bid, each with its own button label as
                        // the result.
                        collectBidLog(from, taskId, taskDetailBean.getBidRecord().getBdid(),
                                bidPrice.getText().toString().trim(),
                                BidActivity.this.res.getString(R.string.txt_botton_confirm));
                    }

                    @Override
                    public void cancelCallback(FullScreenDialog dialog) {
                        dialog.dismiss();
                        collectBidLog(from, taskId, taskDetailBean.getBidRecord().getBdid(),
                                bidPrice.getText().toString().trim(),
                                BidActivity.this.res.getString(R.string.cancel));
                    }
                });
    }

    // 交给出价日志切面记录
    final void collectBidLog(int from, int taskId, int bidId, String bidPrice,
            String confirmResult) {
        // Boxes the arguments into a runtime join point and calls the aspect's advice directly;
        // the advice is the method's only work.
        JoinPoint point = Factory.makeJP(COLLECT_BID_LOG_PART, this, this,
                new Object[]{Conversions.intObject(from), Conversions.intObject(taskId),
                        Conversions.intObject(bidId), bidPrice, confirmResult});
        BidLogAspect.aspectOf().collectBidLog(point);
    }


    final void bid(int taskId, int bidId, int isIgnoreRestrict, int dprice, String slogan,
            int customerId) {
        // 出价接口
        isBidding = true;
        // Emoji are stripped before sending, and this same filtered slogan is the one saved after
        // success.
        final String filteredSlogan = StringUtil.filterEmoji(slogan);
        // An existing bid id takes the update call, which sends neither taskId nor customerId.
        // Both paths reset isBidding in onFinally and record their own statistics event.
        if (bidId > 0) {
            myBidControl.updateBid(bidId, isIgnoreRestrict, dprice, filteredSlogan,
                    new NetListener<com.nortevex.driver.datacenter.bean.BaseBean>(BidActivity.this) {

                        @Override
                        protected void onControlResponseOk(final ResponseData<com.nortevex.driver.datacenter.bean.BaseBean> response) {
                            bidSuccess(false, response.getDataMsg(), response.isOk(), filteredSlogan);
                            collectBusinessLog("bid_ok");
                        }
                     
                        @Override
                        protected void onControlResponseError(final ResponseData<com.nortevex.driver.datacenter.bean.BaseBean> response) {
                            UIUtil.showToast(response.getDataMsg());
                        }
                      
                        @Override
                        protected void onFinally(final ResponseData<com.nortevex.driver.datacenter.bean.BaseBean> response) {
                            isBidding = false;
                        }
                    });
            StatisticsEvent.onEvent(BidActivity.this, "revise_bid");
        } else {
            myBidControl.bid(taskId, bidId, isIgnoreRestrict, dprice, filteredSlogan, customerId,
                    
                     new NetListener<com.nortevex.driver.datacenter.bean.BaseBean>(BidActivity.this) {
                        @Override
                        protected void onControlResponseOk(ResponseData<com.nortevex.driver.datacenter.bean.BaseBean> response) {
                            bidSuccess(true, response.getDataMsg(), response.isOk(), filteredSlogan);
                            collectBusinessLog("bid_ok");
                        }
                        @Override
                        protected void onControlResponseError(final ResponseData<com.nortevex.driver.datacenter.bean.BaseBean> response) {
                            UIUtil.showToast(response.getDataMsg());
                        }
                        @Override
                        protected void onFinally(ResponseData<com.nortevex.driver.datacenter.bean.BaseBean> response) {
                            isBidding = false;
                        }
                    });
            StatisticsEvent.onEvent(BidActivity.this, "bid");
        }
    }

    final void bidSuccess(boolean isNew, String content, final Boolean ok, final String slogan) {
        // Confirming sets RESULT_OK whatever the outcome, but the slogan is saved, the my-bid
        // refresh flag set and the screen finished only when ok is true. Cancelling just dismisses
        // the dialog.
        WithImageDialogUtil.showOnlyTitleDialog(BidActivity.this,
                content, R.drawable.success_icon, new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        setResult(RESULT_OK);
                        if (ok) {
                            saveSlogan(slogan);
                            DriverApplication.setRefreshMyBid(true);
                            finish();
                        }
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    final void saveSlogan(String slogan) {
        // Stored under a per-user key that initView reads back when the bid record has no slogan.
        Session.putSessionString(AppUtil.concatUIDKey("bid_slogan"), slogan);
    }

    /**
     * 价格过低
     * 
     * @param context
     *            上下文对象
     */
    private void priceTooLowDialog(Context context) {
        // The low-price message repeats the price the driver typed.
        String content = String.format(res.getString(R.string.tips_bid_price_limit_low),
                bidPrice.getText().toString().trim());
        WithImageDialogUtil.showConfirmInfoDialog(context,
                context.getString(R.string.tips),
                content,
                context.getString(R.string.never_mind));
    }

    /**
     * 价格过高
     * 
     * @param context
     *            上下文对象
     */
    private void priceTooHighDialog(Context context) {
        // The limit is shown in whole units by integer division: 50050 cents shows as "500".
        String content = String.format(res.getString(R.string.tips_bid_price_limit_high),
                String.valueOf(maxPrice / 100));
        WithImageDialogUtil.showConfirmInfoDialog(context,
                context.getString(R.string.tips),
                content,
                context.getString(R.string.never_mind));
    }

    // 竞标前弹出"电子承诺书"确认框
    private void showCommitmentDialog() {
        // 同意司机服务承诺
        WithImageDialogUtil.showConfirmElectronicCommitmentDialog(
                getCurrentActivity(),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        // Only confirming sends the agreement; cancelling does nothing and bidding
                        // stays available.
                        agreeCommitment();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {

                    }
                });
    }

    // 同意司机服务承诺
    final void agreeCommitment() {
        CommitmentControl control = new CommitmentControl();
        // The result only shows a toast and leaves no state behind on this screen.
        control.agreeCommitment(new NetListener<BaseBean>(BidActivity.this) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                UIUtil.showToast(R.string.success_agree);
            }
            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                UIUtil.showToast(R.string.fail_agree);
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling and clears the detail screen's refresh flag, as
        // closeActivity does.
        TaskAndBidDetailActivity.shouldRefresh = false;
    }
}
