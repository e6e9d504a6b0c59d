/*
 * Shows one task's details together with the driver's bid or grab options, loaded from the server
 * using the task id, project id, match type and entry source read from the launching intent.
 * initData stores those values and builds the shared detail listener. onResume calls loadData
 * whenever the static shouldRefresh flag is set, and each successful response replaces
 * taskDetailBean and runs setData, which resets the views and then fills the title, detail
 * sections, rules, status tip and bottom buttons. The single action button holds a ButtonAction
 * strategy in its tag, so a click dispatches to actionToBid, actionToGrab, actionConfirmOnBoard or
 * a similar method. Results coming back from the payment or grab screens either reload the detail
 * or close the page.
 */
package com.nortevex.driver.components.task.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.utils.TaskShareUtil;
import com.nortevex.driver.common.widget.ObservableScrollView;
import com.nortevex.driver.common.widget.ScrollViewListener;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.common.widget.dialog.DialogCallback;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.linktextview.MulticolorLinkText;
import com.nortevex.driver.common.widget.linktextview.MulticolorLinkTextUtil;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.event.MainTabSwitchEvent;
import com.nortevex.driver.components.income.ui.PayFeeOnlineActivity;
import com.nortevex.driver.components.personalcenter.information.BaseInfoActivity;
import com.nortevex.driver.components.task.api.GrabTaskControl;
import com.nortevex.driver.components.task.api.MyBidControl;
import com.nortevex.driver.components.task.bean.BidRecordBean;
import com.nortevex.driver.components.task.bean.CancelBidMsgBean;
import com.nortevex.driver.components.task.bean.DocumentBean;
import com.nortevex.driver.components.task.bean.SecondaryBidBean;
import com.nortevex.driver.components.task.bean.SopBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean;
import com.nortevex.driver.components.task.bean.TaskDetailBean.ConflictInfo;
import com.nortevex.driver.components.task.view.SopRuleView;
import com.nortevex.driver.components.task.view.TaskDetailContentView;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.aspectj.CollectUserBehaviorUtil;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class TaskAndBidDetailActivity extends BaseActivity {

    /**
     * Static, so every instance shares it. initData sets it true, clauseWorkControl and
     * actionConfirmOnBoard set it false so that coming back does not reload, and the bid and
     * self-info paths set it true so that the data is reloaded on return; onResume itself never
     * clears it.
     */
    public static boolean shouldRefresh;

    /**
     * Set only after a detail load succeeds; shareTask returns early until then, and a later
     * failed load does not clear it.
     */
    boolean canShare;
    /**
     * Both controls have their pending requests cancelled in onDestroy.
     */
    private MyBidControl myBidControl = new MyBidControl();
    private GrabTaskControl grabTaskControl = new GrabTaskControl();
    /**
     * Latest server response, null until the first load succeeds; the render and action methods
     * dereference it directly, so they must only run after setData has been reached.
     */
    TaskAndBidDetailBean taskDetailBean;
    int taskId;
    private int projectId;
    private int matchType;
    /**
     * Entry source, one of the FROM_ constants or 0 when the intent has no "from" extra; it is
     * sent with the detail request and decides the title, back behavior, SMS dialog and
     * grab-result handling.
     */
    private int from = 0;
    /**
     * Lets the SMS dialog appear at most once per intent; initData clears it again for every new
     * intent.
     */
    private boolean smsDialogShown;
    /**
     * Values expected in the "from" extra; 7 has no constant here.
     */
    public static final int FROM_PUSH = 1;
    public static final int FROM_SMS = 2;
    public static final int FROM_TASK_HALL = 3; // 任务大厅
    public static final int FROM_MY_BID = 4; // 我的报价
    public static final int FROM_ONGOING_TASK_LIST = 5;
    public static final int FROM_ARRANGEMENT = 6;
    public static final int FROM_SEARCH = 8; // 搜索
    public static final int FROM_GRAB_TASK = 9; // 抢单 （派单任务）
    public static final int FROM_GRABED_TASK = 10; // 已经抢单
    public static final int FROM_RECOMMEND_TASK = 11; // 任务大厅的推荐任务
    public static final int FROM_GRAB_PUSH_DIALOG = 12;
    public static final int FROM_GRABBED_HISTORY = 13; // 已抢单历史

    @BindView(R.id.heaer_title)
    TextView headerTitle;

    @BindView(R.id.ll_task_detail)
    LinearLayout llTaskDetail;

    @BindView(R.id.tv_status_tip_title)
    TextView statusTipTitle;

    @BindView(R.id.tv_status_tip_content)
    MulticolorLinkText statusTipContent;

    @BindView(R.id.btn_action)
    Button btnAction;

    @BindView(R.id.btn_cancel_bid)
    Button btnCancelBid;

    @BindView(R.id.btn_cancel_bid_layout)
    View btnCancelBidLayout;

    @BindView(R.id.layout_bottom)
    View layoutBottom;

    @BindView(R.id.view_middle)
    View viewMiddle;

    @BindView(R.id.view_bottom)
    View viewBottom;

    @BindView(R.id.layout_status_msg)
    View layoutStatusMsg;

    @BindView(R.id.task_detail_layout)
    LinearLayout taskLayout;

    @BindView(R.id.tv_clause_temperature)
    TextView tvClauseTemperature;

    @BindView(R.id.v_clause_temperature_line)
    View vClauseTemperatureLine;

    @BindView(R.id.tv_contract_task_info)
    TextView tvContractTaskInfo;

    TextView touchTv; // 触摸的TextView(滑动时用来恢复点击样式)
    /**
     * Request code for GrabConfirmActivity, matched in onActivityResult.
     */
    private static final int RC_GRAB = 291;
    /**
     * Rebuilt on every initData call, so each new intent gets a fresh listener; loadData hands it
     * to every detail request.
     */
    private NetListener<TaskAndBidDetailBean> getDetailListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // initData runs first so the ids and the listener exist before onResume issues the first
        // load.
        initData(getIntent());
        initializeView();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the new extras are stored and shouldRefresh is raised; the reload itself happens in
        // the onResume that follows.
        initData(intent);
    }

    private void initData(Intent intent) {
        // Missing extras default to 0. A task id of 0 or less is only reported to the local error
        // log, and the detail request is still sent with that value.
        taskId = intent.getIntExtra("task_id", 0);
        from = intent.getIntExtra("from", 0);
        projectId = intent.getIntExtra("project_id", 0);
        matchType = intent.getIntExtra("match_type", 0);
        // Forces the next onResume to load, including after onNewIntent.
        shouldRefresh = true;
        smsDialogShown = false;
        if (taskId > 0) {
            collectBusinessLog();
        } else {
            collectLocalErrorLog(from);
        }
        LogUtil.d("task id = " + taskId);
        LogUtil.d("project id = " + projectId);
        LogUtil.d("match type = " + matchType);
        LogUtil.d("from = " + from);
        getDetailListener = new NetListener<TaskAndBidDetailBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<TaskAndBidDetailBean> result) {
                // The whole bean is replaced, and setData then rebuilds every section from it.
                taskDetailBean = result.getData();
                canShare = true;
                setData();
            }

            @Override
            protected void onControlResponseError(ResponseData<TaskAndBidDetailBean> result) {
                if (activity != null) {
                    String msg = result.getDataMsg();
                    // The server message is shown unchanged; only when it equals the task-invalid
                    // string does dismissing the dialog also leave the page through onBackPressed,
                    // which for push entries restarts the app.
                    WithImageDialog dialog = AppUtil.showConfirmDialog(activity, msg);
                    if (dialog != null) {
                        // 任务已失效时，关闭弹窗后返回上一页
                        if (res.getString(R.string.task_error_dialog_info).equals(msg)) {
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    activity.onBackPressed();
                                }
                            });
                        }
                    }
                }
            }
        };
    }

    /**
     * Installs two listeners: scrolling restores the touched text's normal color, and each global
     * layout pads the scroll content so its end is not hidden behind the bottom bar.
     */
    private void initializeView() {

        ((ObservableScrollView) viewMiddle).setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int l, int t, int oldl, int oldt) {
                // 滑动时恢复被触摸文本的颜色
                if (touchTv instanceof TouchEffectTextView) {
                    ((TouchEffectTextView) touchTv).resetTextColor();
                }
            }
        });

        UIUtil.setViewBgSawtoothWave(layoutStatusMsg);
        // The child and its original bottom padding are captured once, so each layout pass sets
        // padding to bar height plus that original value instead of adding up; for example
        // original 16 px and bar 120 px always give 136 px.
        final View contentView = ((ObservableScrollView) viewMiddle).getChildAt(0);
        final int paddingBottom = contentView.getPaddingBottom();
        // 内容底部留出底部栏的高度
        ViewTreeObserver treeObserver = layoutBottom.getViewTreeObserver();
        // The listener is never removed, so it runs on every global layout of the view tree and
        // keeps the padding in step with the bar's current height.
        treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int measuredHeight = layoutBottom.getMeasuredHeight();
                // A height of 0, as when the bar is unmeasured, skips the pass and keeps the
                // previous padding.
                if (measuredHeight > 0) {
                    int left = contentView.getPaddingLeft();
                    int right = contentView.getPaddingRight();
                    contentView.setPadding(left, contentView.getPaddingTop(), right, measuredHeight + paddingBottom);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume after initData always loads; later resumes load only if a navigation
        // path left the flag true.
        if (shouldRefresh) {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any requests still pending on both controls.
        myBidControl.cancelAllTasks();
        grabTaskControl.cancelAllTasks();
    }

    final void loadData() {
        // All four arguments come from the most recent intent; the answer arrives in
        // getDetailListener.
        myBidControl.getTaskAndBidDetail(taskId, projectId, matchType, from, getDetailListener);
    }

    final void setData() {
        // resetUI hides every optional view first, so each reload starts from the same state and
        // later steps only reveal what the new data needs.
        resetUI();
        // Grab-task entries with a project id title the page with the project id; for example
        // project 42 gives the type display, a full-width colon and 42, while other entries show
        // the task id.
        if (from == FROM_GRAB_TASK && projectId > 0) {
            headerTitle.setText(new StringBuilder(taskDetailBean.getTypeDisplay()).append("：").append(projectId));
        } else {
            headerTitle.setText(new StringBuilder(taskDetailBean.getTypeDisplay()).append("：")
                    .append(taskDetailBean.getTaskId()));
        }

        setMiddleContentData();

        setDocumentData();

        // Runs after every successful load; the SMS dialog is shown once per intent while from
        // is FROM_SMS.
        showSmsDialog(taskDetailBean.getExtraData());
    }

    private void showSmsDialog(TaskAndBidDetailBean.ExtraData extraData) {
        // Only SMS entries get the dialog, and only once per intent.
        if (from != FROM_SMS || smsDialogShown) {
            return;
        }

        if (null != extraData) {
            String dialogTitle = extraData.getTitle();
            String dialogContent = extraData.getContent();
            // Title and content must both be non-empty; otherwise nothing is shown and the flag
            // stays false, so a later load can still show the dialog.
            if (TextUtils.isEmpty(dialogTitle) || TextUtils.isEmpty(dialogContent)) {
                return;
            }
            smsDialogShown = true;
            WithImageDialogUtil.showConfirmDialog(this, dialogTitle, dialogContent,
                    getString(R.string.sms_dialog_cancel), getString(R.string.task_in),
                    new WithImageDialog.DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            // Confirming asks the main screen, over EventBus, to switch to the
                            // tasking tab and then closes this page; cancelling leaves the page
                            // open.
                            EventBus.getDefault().post(new MainTabSwitchEvent(R.id.tab_tasking));
                            finish();
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                        }
                    });
        }
    }

    private void setMiddleContentData() {
        // Old sections are removed first so a reload does not stack duplicate views.
        llTaskDetail.removeAllViews();
        List<TaskAndBidDetailBean.DetailInfoBean> infoList = taskDetailBean.getDetailInformation();
        if (infoList != null && infoList.size() > 0) {
            // The POD icon goes on the second entry (index 1) when a bid exists with a positive
            // bdid or the scene is non-zero, and on the first entry otherwise. For example, a bid
            // with bdid 17 gives index 1. The index counts raw list positions, so when that entry
            // is skipped for empty content no icon is shown.
            int podIndex = (taskDetailBean.getBidRecord() != null && taskDetailBean.getBidRecord().getBdid() > 0)
                    || taskDetailBean.getScene() != 0 ? 1 : 0;
            boolean isHavePod = taskDetailBean.getIsHavePod() == 1;
            double[] latLng = null;
            // Coordinates come from the regular warehouse bean when present; otherwise the grab
            // warehouse bean is used and must not be null.
            if (taskDetailBean.getWareHouseBean() != null) {
                latLng = taskDetailBean.getWareHouseBean().getWhJw(); // 仓库地址（经纬度）
            } else {
                latLng = taskDetailBean.getGrabWareHouseBean().getWhJw(); // 仓库地址（经纬度）
            }
            CustomerBean customerBean = taskDetailBean.getCustomer();
            int size = infoList.size();
            for (int i = 0; i < size; i++) {
                TaskAndBidDetailBean.DetailInfoBean bean = infoList.get(i);
                // Entries with null or empty content get no view, but i still advances, which
                // keeps podIndex tied to the list position.
                if (bean.getContent() == null || bean.getContent().size() <= 0) {
                    continue;
                }
                TaskDetailContentView containerView = new TaskDetailContentView(this);
                containerView.setFromCode(from);
                // Each section reports the TextView being touched, so the scroll listener can
                // reset its pressed color.
                containerView.setOnTextTouchlistener(new TaskDetailContentView.OnTextTouchListener() {
                    @Override
                    public void onTextTouch(TextView childTv) {
                        touchTv = childTv;
                    }
                });
                // When the task has a dispatch object its total is used; otherwise the task's own
                // total is used. Every section receives the same value.
                long taskDispatchCost = taskDetailBean.getDispatch() == null ?
                        taskDetailBean.getDpriceTotal() : taskDetailBean.getDispatch().getDpriceTotal();
                containerView.setContentView(bean, customerBean, latLng, taskId,
                        taskDetailBean.getCostChargeDetail(), taskDispatchCost, taskDetailBean.isCostChargeProvisions());
                llTaskDetail.addView(containerView);
                // 在对应的条目上显示pod图标
                if (i == podIndex) {
                    containerView.setPodImgVisible(isHavePod);
                }
            }
        }

        // 接单规则
        SopBean sopInfo = taskDetailBean.getSopInfo();
        // The rules view is added after all detail sections, and only when the SOP info has a
        // positive csaid.
        if (sopInfo != null && sopInfo.getCsaid() > 0) {
            SopRuleView sopView = new SopRuleView(this);
            sopView.setOnTextTouchListener(new TaskDetailContentView.OnTextTouchListener() {
                @Override
                public void onTextTouch(TextView childTv) {
                    touchTv = childTv;
                }
            });
            sopView.setData(sopInfo);
            sopView.setFromCode(from, taskId);
            llTaskDetail.addView(sopView);
        }
        // Runs even when there is no detail information, so the temperature clause always reflects
        // the current bean.
        addTemperatureClause();
    }

    private void addTemperatureClause() {
        // The clause link and its divider are shown or hidden together, depending only on the
        // temperature-control flag.
        if (!taskDetailBean.isHaveTempCtrl()) {
            tvClauseTemperature.setVisibility(View.GONE);
            vClauseTemperatureLine.setVisibility(View.GONE);
            return;
        }
        tvClauseTemperature.setVisibility(View.VISIBLE);
        vClauseTemperatureLine.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_clause_temperature)
    public void clauseTempCtrl(View view) {
        // Opens clause type 3. Unlike clauseWorkControl it leaves shouldRefresh untouched, so
        // coming back reloads only if the flag is still set.
        Intent intent = new Intent(this, DriverClauseActivity.class);
        intent.putExtra("extra_key_clause_type", 3);
        startActivity(intent);
    }

    @OnClick(R.id.tv_clause_work_control)
    public void clauseWorkControl(View view) {
        // Clearing the flag keeps onResume from reloading the task when the user comes back from
        // the clause page.
        shouldRefresh = false;
        toDriverClauseActivity(taskId, from);
    }

    private void toDriverClauseActivity(int taskId, int from) {
        Intent intent = new Intent(this, DriverClauseActivity.class);
        // Clause type 1; the opening is also recorded through BeeperAspectHelper with the task id
        // and source.
        intent.putExtra("extra_key_clause_type", 1);
        startActivity(intent);

        BeeperAspectHelper.toDriverClauseActivity(taskId, from);
    }

    private void setDocumentData() {
        DocumentBean documentBean = taskDetailBean.getDocuments();
        // Without documents the status area stays hidden by resetUI and no bottom buttons are
        // shown, though the contract info below is still handled.
        if (documentBean != null) {
            // 标题只需要显示，不需要点击
            if (!StringUtil.isEmpty(documentBean.getTitle())) {
                statusTipTitle.setVisibility(View.VISIBLE);
                statusTipTitle.setText(documentBean.getTitle());
                layoutStatusMsg.setVisibility(View.VISIBLE);
            }
            if (!StringUtil.isEmpty(documentBean.getContent())) {
                statusTipContent.setVisibility(View.VISIBLE);
                layoutStatusMsg.setVisibility(View.VISIBLE);

                // The content is drawn with its important keys highlighted. Phone numbers in it
                // then get a touch effect; the callback here only logs the number and records a
                // behavior event with the task id.
                statusTipContent.setClickableText(documentBean.getContent(), true, documentBean.getImportantKeys(),
                        R.color.status_tip_highlight);
                MulticolorLinkText.LinkTextConfig linkTextConfig = new MulticolorLinkText.LinkTextConfig();
                linkTextConfig.mIsLinkUnderLine = false;
                linkTextConfig.mTextNormalColor = getResources().getColor(R.color.color_333);
                linkTextConfig.mTextPressedColor = getResources().getColor(R.color.white);
                // A normal background color of 0 is fully transparent, so only the pressed state
                // paints a background.
                linkTextConfig.mBackgroundNormalColor = 0;
                linkTextConfig.mBackgroundPressedColor = getResources().getColor(R.color.drawer_red);
                MulticolorLinkTextUtil.addPhoneNumberTouchEffect(this, statusTipContent, linkTextConfig, new MulticolorLinkTextUtil.CallPhoneListener() {
                    @Override
                    public void callPhone(String phoneNumber) {
                        LogUtil.d("phoneNumber = " + phoneNumber);
                        CollectUserBehaviorUtil.collectTwoValue("Task_Detail_CallDDManager", "task_id", taskId);
                    }
                });
            }

            // All actions share the single btnAction, so when several codes carry an action, the
            // last one in the array sets the label and tag. For codes 1, 2, 3, 5 and 8 on a
            // car-team task, the button is hidden and the remaining codes are still processed.
            int[] controls = documentBean.getButton();
            if (controls != null && controls.length > 0) {
                for (int ctrl : controls) {
                    // Reset for each code; codes that leave clickAction null never change
                    // btnAction's text or tag.
                    ButtonAction clickAction = null;
                    int labelTxtId = 0;
                    switch (ctrl) {
                        case 6: // 报价
                            clickAction = ButtonActionToBid.instance;
                            labelTxtId = R.string.place_bid;
                            break;
                        case 2: // 修改报价
                            if (taskDetailBean.getIsCarTeamTask()) {
                                btnAction.setVisibility(View.GONE);
                                break;
                            }
                            clickAction = ButtonActionModifyBid.instance;
                            labelTxtId = R.string.say_repriced;
                            break;
                        case 3: // 取消报价
                            if (taskDetailBean.getIsCarTeamTask()) {
                                btnCancelBidLayout.setVisibility(View.GONE);
                                break;
                            }
                            // Cancelling has its own button, so it can appear next to whatever
                            // label btnAction ends up with.
                            btnCancelBid.setVisibility(View.VISIBLE);
                            btnCancelBidLayout.setVisibility(View.VISIBLE);
                            btnCancelBid.setClickable(true); // 默认该按钮可点击
                            btnCancelBid.setEnabled(true);
                            btnCancelBid.setText(R.string.cancel_bid);
                            CancelBidMsgBean cancelBidMsg = taskDetailBean.getCancelBidMsg();
                            if (cancelBidMsg != null) {
                                if (cancelBidMsg.getCancelBidLimit() > 0) { // 是否限制取消报价次数，该字段为0时，不限制
                                    // For example, with a limit of 3, a count of 3 disables the
                                    // button and shows the try-tomorrow label, while a count of 2
                                    // leaves it enabled.
                                    if (cancelBidMsg.getCancelBidCount() >= cancelBidMsg.getCancelBidLimit()) {
                                        btnCancelBid.setClickable(false); // 达到次数后不可点击
                                        btnCancelBid.setEnabled(false);
                                        btnCancelBid.setText(R.string.bid_cancel_tomorrow);
                                    }
                                }
                            }
                            break;
                        case 4: // 确认上岗
                            clickAction = ButtonActionConfirmOnBoard.instance;
                            labelTxtId = R.string.confirm_on_board;
                            break;
                        case 5: // 完善个人信息
                            if (taskDetailBean.getIsCarTeamTask()) {
                                btnAction.setVisibility(View.GONE);
                                break;
                            }
                            clickAction = ButtonActionModifySelfInfo.instance;
                            labelTxtId = R.string.perfect_bid_condition;
                            break;
                        case 1: // 查看所有报价
                            if (taskDetailBean.getIsCarTeamTask()) {
                                btnAction.setVisibility(View.GONE);
                                break;
                            }
                            clickAction = ButtonActionViewAllBids.instance;
                            labelTxtId = R.string.view_all_bids;
                            break;
                        case 8: // 缴纳保证金
                            if (taskDetailBean.getIsCarTeamTask()) {
                                btnAction.setVisibility(View.GONE);
                                break;
                            }
                            clickAction = ButtonActionDeposit.instance;
                            labelTxtId = R.string.deposit_bid;
                            break;

                        case 7: // 抢单
                            clickAction = ButtonActionGrab.instance;
                            labelTxtId = R.string.grab_now;
                            break;

                        default:
                            // Any code outside 1–8 is logged and skipped.
                            LogUtil.d("unknown btn type in DocumentBean buttons: " + ctrl);
                            break;
                    }

                    if (clickAction != null) {
                        btnAction.setVisibility(View.VISIBLE);
                        btnAction.setText(labelTxtId);
                        // The strategy is stored under the button's own id as the key, which is
                        // the key btnActionClick reads back.
                        btnAction.setTag(btnAction.getId(), clickAction);
                    }
                }
            }
        }

        // 合同任务
        if (taskDetailBean.getType() == 300) {
            // The contract content fills the placeholder of the contract_task_info string.
            tvContractTaskInfo.setText(getString(R.string.contract_task_info, taskDetailBean.getContractTaskContent()));
            tvContractTaskInfo.setVisibility(View.VISIBLE);
        }
    }

    private void resetUI() {
        // Only visibility is reset here; texts, tags and the cancel button's enabled state are
        // overwritten when the matching codes are processed again.
        viewBottom.setVisibility(View.VISIBLE);
        viewMiddle.setVisibility(View.VISIBLE);
        layoutStatusMsg.setVisibility(View.GONE);
        statusTipTitle.setVisibility(View.GONE);
        statusTipContent.setVisibility(View.GONE);
        btnAction.setVisibility(View.GONE);
        btnCancelBid.setVisibility(View.GONE);
        btnCancelBidLayout.setVisibility(View.GONE);
        tvContractTaskInfo.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_close)
    public void closeActivity(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Entries from a push start the app through AppUtil and close this page, instead of
        // running the normal back navigation.
        if (from == FROM_PUSH) {
            AppUtil.startApp(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.btn_cancel_bid)
    public void cancelBid(View view) {
        final BidRecordBean bidRecordBean = taskDetailBean.getBidRecord();
        // Cancelling needs an existing bid with a positive bdid; otherwise only an internal-error
        // toast is shown.
        if (bidRecordBean != null && bidRecordBean.getBdid() > 0) {
            // Count, limit and expts fill the message in that order. Without a cancel-bid
            // message the dialog opens with no counter text.
            CancelBidMsgBean cancelBidMsg = taskDetailBean.getCancelBidMsg();
            FullScreenDialogUtils.showCancelBidActionDialog(this, taskId, from, cancelBidMsg == null ? "" : String.format(getString(R.string.cancel_bid_msg),
                    cancelBidMsg.getCancelBidCount(),
                    cancelBidMsg.getCancelBidLimit(),
                    cancelBidMsg.getCancelBidExpts()), new FullScreenDialogUtils.IConfirmCallback() {

                @Override
                public void confirmCallback(Dialog dialog, Object data) {
                    // The dialog passes back the chosen reason as a String, which is forwarded
                    // with the bid id.
                    String cancelReason = (String) data;
                    cancelBid(bidRecordBean.getBdid(), cancelReason);
                }
            });
        } else {
            UIUtil.showToast(R.string.internal_error);
        }
    }

    final void cancelBid(int bdid, String reason) {
        // The detail is reloaded only when the result reports ok; errors show the server message
        // as a toast.
        myBidControl.cancelBid(bdid, reason, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> result) {
                if (result.isOk()) {
                    loadData();
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> result) {
                UIUtil.showToast(result.getDataMsg());
            }
        });
    }

    @OnClick(R.id.btn_action)
    public void btnActionClick(View view) {
        // Reads the strategy stored by setDocumentData; if the tag is missing or of another type,
        // an internal-error toast is shown.
        Object tag = view.getTag(view.getId());
        if (tag instanceof ButtonAction) {
            ((ButtonAction) tag).clickAction(this);
        } else {
            UIUtil.showToast(R.string.internal_error);
        }
    }

    /**
     * Button strategies share one static instance per class and take the activity as an argument,
     * so the shared instances keep no activity reference.
     */
    interface ButtonAction {
        void clickAction(TaskAndBidDetailActivity activity);
    }

    static class ButtonActionToBid implements ButtonAction {
        public static ButtonAction instance = new ButtonActionToBid();

        @Override
        public void clickAction(TaskAndBidDetailActivity activity) {
            activity.actionToBid();
        }
    }

    static class ButtonActionGrab implements ButtonAction {
        public static ButtonAction instance = new ButtonActionGrab();

        @Override
        public void clickAction(TaskAndBidDetailActivity activity) {
            activity.actionToGrab();
        }
    }

    /**
     * Modifying a bid follows the same path as a new bid; isFirstBid then tells the two apart when
     * the bid screen is opened.
     */
    static class ButtonActionModifyBid implements ButtonAction {
        public static ButtonAction instance = new ButtonActionModifyBid();

        @Override
        public void clickAction(TaskAndBidDetailActivity activity) {
            activity.actionToBid();
        }
    }

    static class ButtonActionConfirmOnBoard implements ButtonAction {
        public static ButtonAction instance = new ButtonActionConfirmOnBoard();

        @Override
        public void clickAction(TaskAndBidDetailActivity activity) {
            activity.actionConfirmOnBoard();
        }
    }

    static class ButtonActionModifySelfInfo implements ButtonAction {
        public static ButtonAction instance = new ButtonActionModifySelfInfo();

        @Override
        public void clickAction(TaskAndBidDetailActivity activity) {
            activity.actionModifySelfInfo();
        }
    }

    static class ButtonActionViewAllBids implements ButtonAction {
        public static ButtonAction instance = new ButtonActionViewAllBids();

        @Override
        public void clickAction(TaskAndBidDetailActivity activity) {
            activity.actionViewDriverBidList();
        }
    }

    static class ButtonActionDeposit implements ButtonAction {
        public static ButtonAction instance = new ButtonActionDeposit();

        @Override
        public void clickAction(TaskAndBidDetailActivity activity) {
            activity.actionDeposit();
        }
    }

    @OnClick(R.id.btn_share)
    public void shareTask(View v) {
        if (!canShare) {
            return;
        }
        // Builds the share image from the title text and the task layout; an empty path means no
        // image was produced, and nothing is shared or recorded.
        String path = TaskShareUtil.generateShareImage(TaskAndBidDetailActivity.this, headerTitle.getText().toString(), taskLayout);
        LogUtil.i(path);
        if (!TextUtils.isEmpty(path)) {
            CollectUserBehaviorUtil.collectTwoValue("Task_Detail_Share", "task_id", taskId);
            TaskShareUtil.showShareTaskDialog(TaskAndBidDetailActivity.this, path, taskId);
        }
    }

    final void actionViewDriverBidList() {
        // The whole detail bean is passed to the bid list as its serial parameter.
        AppUtil.startActivityWithSerialParam(TaskAndBidDetailActivity.this, BidPriceListActivity.class, "task", taskDetailBean);
        StatisticsEvent.onEvent(this, "view_bid_driver");
        BeeperAspectHelper.collectBidListLog(taskId, from);
    }

    public void actionConfirmOnBoard() {
        BidRecordBean bidRecordBean = taskDetailBean.getBidRecord();
        if (bidRecordBean != null && bidRecordBean.getBdid() > 0) {
            // The flag is cleared because this path reloads explicitly after a successful
            // confirmation instead of relying on onResume.
            shouldRefresh = false;
            confirmOnBoard(bidRecordBean.getBdid());
        } else {
            UIUtil.showToast(R.string.internal_error);
        }
    }

    private void confirmOnBoard(final int bdid) {

        StatisticsEvent.onEvent(this, "confirm_onboard");
        LogUtil.d("getConfirmMsg = " + taskDetailBean.getConfirmMsg());
        WithImageDialogUtil.showLeftConfirmDialog(this, res.getString(R.string.confirm_on_board_dialog_title), taskDetailBean.getConfirmMsg(),
                R.drawable.ic_info_details, getString(R.string.confirm_on_board_dialog_ok_btn),
                getString(R.string.cancel), new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        requestConfirmOnBoard(bdid);
                        // Confirming dismisses the dialog, sends the request and records the
                        // choice as true; cancelling records it as false.
                        BeeperAspectHelper.collectConfirmOnBoardLog(taskId, true);
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        BeeperAspectHelper.collectConfirmOnBoardLog(taskId, false);
                    }
                });
    }

    final void requestConfirmOnBoard(int bdid) {
        myBidControl.confirmJob(bdid, new NetListener<Alert4ExamBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<Alert4ExamBean> result) {
                if (result.isOk()) {
                    // A successful confirmation reloads the detail first, then shows the exam
                    // dialog only when the returned alert's flag is 1.
                    loadData();
                    Alert4ExamBean alertData = result.getData();
                    if (alertData != null && alertData.getAlert() != null) {
                        LogUtil.d(alertData.getAlert().getFlag() + ":" + alertData.getAlert().getMsg());
                        if (alertData.getAlert().getFlag() == 1) {
                            WithImageDialogUtil.showExamDialog(TaskAndBidDetailActivity.this, alertData.getAlert().getMsg(), 1, taskId);
                        }
                    }
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<Alert4ExamBean> result) {
                UIUtil.showToast(result.getDataMsg());
            }
        });
    }

    final boolean isFirstBid() {
        BidRecordBean record = taskDetailBean.getBidRecord();
        // The first bid is when there is no bid record or its bdid is 0 or less.
        return record == null || record.getBdid() <= 0;
    }

    /**
     * Checks run in this order. A secondary bid that has not passed its check stops with a contact
     * dialog; next a conflict shows the conflict dialog; next a required pop-up shows the deposit
     * dialog; only then does the bid screen open.
     */
    final void actionToBid() {
        // 二押司机
        SecondaryBidBean secondaryBid = taskDetailBean.getSecondaryBid();
        if (secondaryBid != null && !secondaryBid.isPassedCheck()) {
            showSecoindaryConfirmDialog(secondaryBid.getPopMsg(), secondaryBid.getDdMobile());
            return;
        }

        ConflictInfo conflictInfo = taskDetailBean.getConflictInfo();
        if (conflictInfo != null) {
            showConflictDialog(conflictInfo);
            BeeperAspectHelper.collectUserBehaviorGotoBid(taskId,
                    "报价冲突弹框");
        } else if (taskDetailBean.getIsNeedPop() == 1) {
            showDepositDialog();
        } else {
            toBidActivity(isFirstBid());
        }
    }

    private void showSecoindaryConfirmDialog(String msg, final String ddMobile) {
        WithImageDialogUtil.showConfirmDialog(this, getString(R.string.contract_task_fail_title),
                msg, R.drawable.ic_second_driver, false, getString(R.string.call_kefu),
                getString(R.string.cancel), new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        AppUtil.callPhone(TaskAndBidDetailActivity.this, ddMobile);
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                    }
                });
    }

    private void showConflictDialog(final ConflictInfo conflictInfo) {
        SpannableStringBuilder msgText = SpanStringUtil.getConflictString(this, conflictInfo);
        // With canBid 0 the labels passed are look_again and -1; otherwise cancel and task_bid.
        // Only the cancel callback goes on to the bid screen, while the confirm callback just
        // closes the dialog.
        FullScreenDialogUtils.showReverseButtonTextColorDialog(this, res.getString(R.string.conflict_dialog_title),
                msgText, conflictInfo.getErrMsg(), conflictInfo.getCanBid() == 0 ?
                        R.string.look_again : R.string.cancel, conflictInfo.getCanBid() == 0 ?
                        -1 : R.string.task_bid, new DialogCallback() {


                    @Override
                    public void confirmCallback(Dialog dialog) {
                        dialog.dismiss();
                        BeeperAspectHelper.collectUserBehaviorGotoBid(taskId,
                                res.getString(R.string.cancel));
                    }

                    @Override
                    public void cancelCallback(Dialog dialog) {
                        dialog.dismiss();
                        BeeperAspectHelper.collectUserBehaviorGotoBid(taskId,
                                res.getString(R.string.task_bid));
                        toBidActivity(isFirstBid());
                    }
                });
    }

    private void showDepositDialog() {
        WithImageDialogUtil.showLeftConfirmDialog(this, getString(R.string.is_pay_fee), taskDetailBean.getPopMsg(),
                R.drawable.ic_second_driver, getString(R.string.pay_fee),
                getString(R.string.cancel), new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        // Request code 3852 is the one onActivityResult handles to reload after
                        // payment.
                        PayFeeOnlineActivity.startActivityForResult(TaskAndBidDetailActivity.this,
                                taskDetailBean.getPayType(), 3852);
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                    }
                });
    }

    final void actionToGrab() {
        // Grabbing needs a dispatch object; without one the click does nothing.
        if (taskDetailBean.getDispatch() == null) {
            return;
        }

        if (taskDetailBean.getIsNeedPop() == 1) {
            showDepositDialog();
        } else {
            // The result comes back under RC_GRAB, which closes this page on success.
            GrabConfirmActivity.launch(this, taskDetailBean, RC_GRAB);
        }
    }

    private void collectLocalErrorLog(int from) {
        // Reports an entry whose task id is 0 or less, together with its source code.
        RemoteServiceManager.getInstance().collectLocalLog(0,
                "task detail", "file", "task is 0",
                "task is 0.from=" + from, null);
    }

    private void collectBusinessLog() {
    }

    final void actionModifySelfInfo() {
        // Setting the flag makes the detail reload when the user returns from the profile page, so
        // the buttons reflect the updated information.
        shouldRefresh = true;
        AppUtil.startActivity(this, BaseInfoActivity.class);
        BeeperAspectHelper.collectPerfectInfo(taskId, from);
    }

    final void actionDeposit() {
        PayFeeOnlineActivity.startActivityForResult(this, taskDetailBean.getPayType(), 3852);
    }

    final void toBidActivity(boolean isFirstTime) {
        shouldRefresh = true;
        Intent intent;
        //合同抢单特殊处理
        if (taskDetailBean.getType() == 300 && isFirstTime) {
            intent = new Intent(this, ContractTaskCommentaryActivity.class);
        } else {
            intent = new Intent(this, BidActivity.class);
        }
        // The whole detail bean and the entry source are passed to the next screen.
        intent.putExtra("task", taskDetailBean);
        intent.putExtra("from", from);
        startActivity(intent);
        // Only first bids are recorded with the look_again label.
        if (isFirstTime) {
            BeeperAspectHelper.collectUserBehaviorGotoBid(taskId,
                    res.getString(R.string.look_again));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results are ignored; for the payment code the returned intent must not be null,
        // because its extra is read directly.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 3852: // 缴费
                    int payResult = data.getIntExtra("pay_result", 0);
                    LogUtil.d("TESTBidDetail" + payResult);
                    // Only a pay_result of 1 reloads; any other value, including a missing extra,
                    // leaves the page as it is.
                    if (payResult == 1) {
                        loadData();
                    }
                    break;
                case RC_GRAB:
                    // After a successful grab from a recommended task the arrangements tab is
                    // flagged for refresh; the dispatch task hall is always flagged and this page
                    // closes.
                    if (from == FROM_RECOMMEND_TASK) {
                        // 抢单成功，刷新安排点tab
                        DriverApplication.setRefreshArrangements(true);
                    }
                    LogUtil.d("onActivityResult");
                    DriverApplication.setRefreshDispatchTaskHall(true);
                    this.finish();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Starts the page with only a task id and source, so project id and match type reach initData
     * as 0.
     */
    public static void startActivity(Context context, int taskId, int fromCode) {
        Intent intent = new Intent(context, TaskAndBidDetailActivity.class);
        intent.putExtra("task_id", taskId);
        intent.putExtra("from", fromCode);
        context.startActivity(intent);
    }
}
