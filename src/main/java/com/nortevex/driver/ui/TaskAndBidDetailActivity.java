/*
 * Shows one task's detail and the driver's bid on it, and offers the bid actions the server
 * allows. onCreate reads the task id and source code from the intent. onResume fetches the detail
 * through MyBidControl whenever the static shouldRefresh flag is set, and the response listener
 * stores the bean and calls setData, which clears the screen with resetUI and rebuilds the header,
 * the detail sections and the status panel. Server button codes become shared ButtonAction objects
 * stored as a tag on the single action button, and a click hands the activity back to that object,
 * which calls one of the action methods here. The collect* methods pass their arguments to
 * TaskAndBidDetailLogAspect as join points.
 */
package com.nortevex.driver.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.task.view.SopRuleView;
import com.nortevex.driver.components.task.view.TaskDetailContentView;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.BidRecordBean;
import com.nortevex.driver.components.task.bean.CancelBidMsgBean;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.task.bean.DocumentBean;
import com.nortevex.driver.components.task.bean.SopBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean.DetailInfoBean;
import com.nortevex.driver.components.task.bean.TaskDetailBean.ConflictInfo;
import com.nortevex.driver.datacenter.conctrol.MyBidControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.tools.aspectj.TaskAndBidDetailLogAspect;
import com.fenlavel.logcollect.CollectLogUtil;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.common.widget.ObservableScrollView;
import com.nortevex.driver.common.widget.ScrollViewListener;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.common.widget.dialog.FullScreenDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.util.ActivityManager;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SpanStringUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import com.nortevex.driver.components.task.ui.DriverClauseActivity;

/**
 * 任务和投标详情界面
 */
public class TaskAndBidDetailActivity extends ActivityBase {

    /**
     * Source codes read from the "from" extra; only FROM_PUSH changes behaviour in this class (in
     * onBackPressed), the others are passed on to content views, logging and the bid screen.
     */
    public static final int FROM_PUSH = 1;

    public static final int FROM_SMS = 2;

    public static final int FROM_TASK_HALL = 3;

    public static final int FROM_MY_BID = 4;
    public static final int FROM_ONGOING_TASK_LIST = 5;
    public static final int FROM_ARRANGEMENT = 6;

    // 日志切面使用的连接点
    private static final JoinPoint.StaticPart JP_TO_DRIVER_CLAUSE;
    private static final JoinPoint.StaticPart JP_COLLECT_BID_LIST;
    private static final JoinPoint.StaticPart JP_COLLECT_CONFIRM_ON_BOARD;
    private static final JoinPoint.StaticPart JP_COLLECT_GOTO_BID;
    private static final JoinPoint.StaticPart JP_COLLECT_PERFECT_INFO;

    static {
        // Built once at class load: each descriptor names a method with its parameter types and
        // names, and is later paired with live arguments in Factory.makeJP before the log aspect
        // is called.
        Factory factory = new Factory("TaskAndBidDetailActivity.java", TaskAndBidDetailActivity.class);
        JP_TO_DRIVER_CLAUSE = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "toDriverClauseActivity",
                "com.nortevex.driver.ui.TaskAndBidDetailActivity", "int:int", "taskId:from", "", "void"), 319);
        JP_COLLECT_BID_LIST = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "collectBidListLog", "com.nortevex.driver.ui.TaskAndBidDetailActivity",
                "int:int", "taskId:from", "", "void"), 521);
        JP_COLLECT_CONFIRM_ON_BOARD = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "collectConfirmOnBoardLog",
                "com.nortevex.driver.ui.TaskAndBidDetailActivity", "int:boolean", "taskId:isConfirm", "", "void"),
                569);
        JP_COLLECT_GOTO_BID = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "collectUserBehaviorGotoBid",
                "com.nortevex.driver.ui.TaskAndBidDetailActivity", "int:java.lang.String", "taskId:action", "",
                "void"), 664);
        JP_COLLECT_PERFECT_INFO = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "collectPerfectInfo", "com.nortevex.driver.ui.TaskAndBidDetailActivity",
                "int:int", "taskId:from", "", "void"), 695);
    }

    /**
     * Source code from the intent; stays 0 when the extra is absent.
     */
    private int from = 0;

    // 标识从埋点页返回是否需要刷新,避免点击返回键多余刷新
    public static boolean shouldRefresh;

    /** header title */
    @ViewInject(R.id.tv_task_item_status)
    private TextView headerTitle;

    /** 中段 */
    @ViewInject(R.id.tsv_middle)
    private View viewMiddle;

    /** 底部按钮 */
    @ViewInject(R.id.tsv_bottom)
    private View viewBottom;

    /**
     * Status panel holding the tip title and content; resetUI hides it, and setDocumentData shows
     * it again only when the document has a non-empty title or content.
     */
    @ViewInject(R.id.layout_status_msg)
    private View layoutStatusMsg;

    @ViewInject(R.id.status_tip_title)
    private TextView statusTipTitle;

    @ViewInject(R.id.status_tip_content)
    private LinkTextView statusTipContent;

    @ViewInject(R.id.ll_task_detail)
    private LinearLayout llTaskDetail;

    /** btn_action */
    @ViewInject(R.id.btn_action)
    private Button btnAction;

    /** 取消报价 */
    @ViewInject(R.id.btn_cancel_bid)
    private Button btnCancelBid;

    /**
     * Wrapper around the cancel button, shown and hidden together with it.
     */
    @ViewInject(R.id.layout_cancel_bid)
    private View btnCancelBidLayout;

    /**
     * Shown only for task type 300, with the contract text formatted into a string resource.
     */
    @ViewInject(R.id.tv_contract_task)
    private TextView tvContractTaskInfo;

    /** BOTTOM */
    @ViewInject(R.id.layout_bottom)
    View layoutBottom;

    // 任务投标详情
    TaskAndBidDetailBean taskDetailBean;

    /**
     * Task id from the intent extra; 0 when absent, which onCreate records as a local error.
     */
    int taskId;

    // 控制者
    private MyBidControl myBidControl = new MyBidControl();

    // 详情监听
    private NetListener<TaskAndBidDetailBean> getDetailListener;

    // 最近触摸的文字，滚动时恢复其颜色
    TextView touchTv;

    /**
     * Order matters: views are injected before initializeView touches them, and shouldRefresh is
     * set to true so the first onResume always fetches the detail; the fetch itself waits for
     * onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_and_bid_detail);
        ViewUtils.inject(this);

        Intent intent = getIntent();
        taskId = intent.getIntExtra("task_id", 0);
        from = intent.getIntExtra("from", 0);
        shouldRefresh = true;

        // A positive id gets a business log entry; 0 or a negative id is recorded locally with the
        // source code instead, and the screen is still set up as usual.
        if (taskId > 0) {
            collectBusinessLog();
        } else {
            collectLocalErrorLog(from);
        }

        LogUtil.d("task id = " + taskId);

        // One listener is reused for every detail fetch, so each refetch takes the same path:
        // store the bean, then rebuild the whole screen in setData.
        getDetailListener = new NetListener<TaskAndBidDetailBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<TaskAndBidDetailBean> responseData) {
                taskDetailBean = responseData.getData();
                setData();
            }

            @Override
            protected void onControlResponseError(ResponseData<TaskAndBidDetailBean> responseData) {
                // The null check uses the listener's own activity reference. The server message is
                // shown in a confirm dialog, and only when it equals one fixed text does closing
                // the dialog also leave the screen through onBackPressed.
                if (activity != null) {
                    String msg = responseData.getDataMsg();
                    WithImageDialog dialog = AppUtil.showConfirmDialog(activity, msg);
                    if (null != dialog && "\u8be5\u4efb\u52a1\u5df2\u7ed3\u675f\u62a5\u4ef7".equals(msg)) {
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                activity.onBackPressed();
                            }
                        });
                    }
                }
            }
        };

        initializeView();
    }

    /**
     * Wires two layout behaviours that do not depend on the fetched data, so they are set once in
     * onCreate rather than in setData.
     */
    private void initializeView() {
        ((ObservableScrollView) viewMiddle).setScrollViewListener(new ScrollViewListener() {

            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Any scroll restores the colour of the last touched text, but only if it is a
                // TouchEffectTextView; other TextViews are left alone.
                if (touchTv instanceof TouchEffectTextView) {
                    ((TouchEffectTextView) touchTv).resetTextColor();
                }
            }
        });

        // 设置锯齿
        UIUtil.setViewBgSawtoothWave(layoutStatusMsg);

        // The original bottom padding is captured once, so repeated layout passes set the padding
        // from that base and never add to it.
        final View childAt = ((ObservableScrollView) viewMiddle).getChildAt(0);
        final int paddingBottom = childAt.getPaddingBottom();
        layoutBottom.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Example: a bottom bar 120 px high with an original padding of 16 gives the
                // scroll content a bottom padding of 136, so its end clears the bar; a measured
                // height of 0 leaves the padding unchanged.
                int layoutHeight = layoutBottom.getMeasuredHeight();
                if (layoutHeight > 0) {
                    childAt.setPadding(childAt.getPaddingLeft(), childAt.getPaddingTop(), childAt.getPaddingRight(), layoutHeight + paddingBottom);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches only while the flag is true. clauseWorkControl and actionConfirmOnBoard set it
        // false first, so the next resume skips the fetch, and it stays false until onCreate,
        // toBidActivity or actionModifySelfInfo sets it true again. Because the flag is static,
        // every instance of this screen shares it.
        if (shouldRefresh) {
            getDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the controller to cancel its outstanding tasks when the screen is destroyed.
        myBidControl.cancelAllTasks();
    }

    /**
     * Shared refetch entry point: onResume and the success handlers of cancelBid and
     * requestConfirmOnBoard all call it, and every result arrives in getDetailListener.
     */
    final void getDetail() {
        myBidControl.getTaskAndBidDetail(taskId, getDetailListener);
    }

    /**
     * 填充数据
     */
    final void setData() {
        // resetUI runs first because the later steps only turn views on; without it, panels and
        // buttons from a previous response would stay visible after a refetch.
        resetUI();
        headerTitle.setText(taskDetailBean.getTypeDisplay() + "：" + taskDetailBean.getTaskId());
        setMiddleContentData();
        setDocumentData();
    }

    private void setMiddleContentData() {
        // Sections are rebuilt from scratch on every refetch, so the old views must go first.
        llTaskDetail.removeAllViews();
        List<DetailInfoBean> detailInfoList = taskDetailBean.getDetailInformation();
        if (detailInfoList != null && detailInfoList.size() > 0) {
            // Picks the list position that gets the POD image switch: 0 without a bid, 1 when a
            // bid record has a positive bdid. With a bid and sections [a, b, c], b gets it; if the
            // section at that position has empty content it gets no view, so no section gets the
            // switch.
            int orderIndex = 0;
            BidRecordBean bidRecord = taskDetailBean.getBidRecord();
            if (bidRecord != null && bidRecord.getBdid() > 0) {
                orderIndex = 1;
            }
            // A value of 1 shows the image on the chosen section; any other value hides it.
            boolean enableShowPodImg = taskDetailBean.getIsHavePod() == 1;

            // Warehouse coordinates are optional; null is passed on when the warehouse bean is
            // missing.
            double[] plotJw = taskDetailBean.getWareHouseBean() != null ? taskDetailBean.getWareHouseBean().getWhJw() : null;
            CustomerBean customerBean = taskDetailBean.getCustomer();
            for (int i = 0, length = detailInfoList.size(); i < length; ++i) {
                DetailInfoBean item = detailInfoList.get(i);
                // Sections with null or empty content get no view.
                if (item.getContent() != null && item.getContent().size() > 0) {
                    TaskDetailContentView contentView = new TaskDetailContentView(this);
                    contentView.setFromCode(from);
                    // Each section reports the text last touched, so the scroll listener can reset
                    // that text's colour.
                    contentView.setOnTextTouchlistener(new TaskDetailContentView.OnTextTouchListener() {
                        @Override
                        public void onTextTouch(TextView tv) {
                            touchTv = tv;
                        }
                    });
                    contentView.setContentView(item, customerBean, plotJw, taskId);
                    llTaskDetail.addView(contentView);
                    if (i == orderIndex) {
                        contentView.setPodImgVisible(enableShowPodImg);
                    }
                }
            }
        }

        // The SOP rule view is appended after the sections only when SOP info exists with a
        // positive csaid.
        SopBean sopInfo = taskDetailBean.getSopInfo();
        if (sopInfo != null && sopInfo.getCsaid() > 0) {
            SopRuleView sopRuleView = new SopRuleView(this);
            sopRuleView.setOnTextTouchListener(new TaskDetailContentView.OnTextTouchListener() {
                @Override
                public void onTextTouch(TextView tv) {
                    touchTv = tv;
                }
            });
            sopRuleView.setData(sopInfo);
            sopRuleView.setFromCode(from, taskId);
            llTaskDetail.addView(sopRuleView);
        }
        // 温控条款
        addTemperatureClause();
    }

    /**
     * 为任务详情添加温控条款
     */
    private void addTemperatureClause(){
        // Both clause views are set on every call, since setData runs again on each refetch and
        // resetUI does not touch them.
        if(!taskDetailBean.isHaveTempCtrl()){
            findViewById(R.id.tv_temp_ctrl).setVisibility(View.GONE);
            findViewById(R.id.tv_temp_ctrl_notice).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.tv_temp_ctrl).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_temp_ctrl_notice).setVisibility(View.VISIBLE);
    }

    /**
     * 点击查看冷链作业控制条款
     *
     * @param view
     */
    @OnClick(R.id.tv_temp_ctrl)
    public void clauseTempCtrl(View view) {
        // Clause type 3, against type 1 for the work-control clause; shouldRefresh is left as it
        // is, so returning refetches only if the flag was already true.
        Intent intent = new Intent(TaskAndBidDetailActivity.this, DriverClauseActivity.class);
        intent.putExtra("extra_key_clause_type", 3);
        startActivity(intent);
    }

    /**
     * 点击查看作业控制条款
     *
     * @param view
     */
    @OnClick(R.id.tv_work_control)
    public void clauseWorkControl(View view) {
        // Cleared before leaving, so returning from the clause screen does not refetch the detail.
        shouldRefresh = false;
        toDriverClauseActivity(taskId, from);
    }

    /**
     * Opens the clause screen with type 1; the aspect call sits in finally, so the log entry is
     * made even if startActivity throws.
     */
    private void toDriverClauseActivity(int taskId, int from) {
        JoinPoint joinPoint = Factory.makeJP(JP_TO_DRIVER_CLAUSE, this, this, Conversions.intObject(taskId), Conversions.intObject(from));
        try {
            Intent intent = new Intent(TaskAndBidDetailActivity.this, DriverClauseActivity.class);
            intent.putExtra("extra_key_clause_type", 1);
            startActivity(intent);
        } finally {
            TaskAndBidDetailLogAspect.aspectOf().toDriverClauseActivity(joinPoint);
        }
    }

    /**
     * Fills the status panel, the bottom buttons and the contract text from the document. Views
     * start hidden from resetUI and are only turned on here, so a null document leaves the panel
     * and buttons hidden.
     */
    private void setDocumentData() {
        DocumentBean document = taskDetailBean.getDocuments();
        if (document != null) {
            document.getStatusOfBid();
            if (!StringUtil.isEmpty(document.getTitle())) {
                statusTipTitle.setVisibility(View.VISIBLE);
                statusTipTitle.setText(document.getTitle());
                layoutStatusMsg.setVisibility(View.VISIBLE);
            }

            if (!StringUtil.isEmpty(document.getContent())) {
                statusTipContent.setVisibility(View.VISIBLE);
                layoutStatusMsg.setVisibility(View.VISIBLE);
                statusTipContent.setClickableText(document.getContent(), true);
                LinkTextConfig config = new LinkTextConfig();
                config.mIsLinkUnderLine = false;
                config.mTextNormalColor = getResources().getColor(
                        com.nortevex.driver.R.color.color_3297e1);
                config.mTextPressedColor = getResources().getColor(com.nortevex.driver.R.color.white);
                config.mBackgroundNormalColor = 0;
                config.mBackgroundPressedColor = getResources().getColor(
                        com.nortevex.driver.R.color.color_1678ce);
                AppUtil.addPhoneNumberTouchEffect(statusTipContent, config);
            }

            // Each server code maps to a shared action and a label. Codes 1, 2, 4, 5 and 6 all
            // target the single action button, so when several appear the last one in the array
            // sets its text and tag; code 3 drives the separate cancel button.
            int[] buttons = document.getButton();
            if (null != buttons && buttons.length > 0) {
                for (int i = 0, len = buttons.length; i < len; ++i) {
                    int buttonType = buttons[i];
                    ButtonAction buttonAction = null;
                    int resId = 0;
                    switch (buttonType) {
                        case 1:
                            buttonAction = ButtonActionViewAllBids.instance;
                            resId = R.string.bt_view_bids;
                            break;
                        case 2:
                            buttonAction = ButtonActionModifyBid.instance;
                            resId = R.string.bt_modify_bid;
                            break;
                        case 4:
                            buttonAction = ButtonActionConfirmOnBoard.instance;
                            resId = R.string.bt_go_onboard;
                            break;
                        case 6:
                            buttonAction = ButtonActionToBid.instance;
                            resId = R.string.bt_to_bid;
                            break;
                        case 5:
                            buttonAction = ButtonActionModifySelfInfo.instance;
                            resId = R.string.bt_modify_self_info;
                            break;
                        // 取消报价
                        case 3:
                            // The cancel button is first reset to enabled, then disabled once a
                            // positive limit is reached. Example: limit 3 and count 3 disables it
                            // and switches to the full text, while limit 0 never disables it.
                            btnCancelBid.setVisibility(View.VISIBLE);
                            btnCancelBidLayout.setVisibility(View.VISIBLE);
                            btnCancelBid.setClickable(true);
                            btnCancelBid.setEnabled(true);
                            btnCancelBid.setText(R.string.do_not_want_this_task);
                            CancelBidMsgBean cancelBidMsg = taskDetailBean.getCancelBidMsg();
                            if (null != cancelBidMsg && cancelBidMsg.getCancelBidLimit() > 0 && cancelBidMsg.getCancelBidCount() >= cancelBidMsg.getCancelBidLimit()) {
                                btnCancelBid.setClickable(false);
                                btnCancelBid.setEnabled(false);
                                btnCancelBid.setText(R.string.drop_task_is_full);
                            }
                            break;
                        default:
                            // Any other code throws IllegalStateException out of setData, and no
                            // later button in the array is processed.
                            throw new IllegalStateException("unknown btn type in DocumentBean buttons");
                    }

                    // Code 3 leaves buttonAction null, so only the action codes touch the action
                    // button.
                    if (null != buttonAction) {
                        btnAction.setVisibility(View.VISIBLE);
                        btnAction.setText(resId);
                        // The action is stored as a tag keyed by the button's own id;
                        // btnActionClick reads it back with the same key.
                        btnAction.setTag(btnAction.getId(), buttonAction);
                    }
                }
            }
        }

        // 合同任务描述
        if (taskDetailBean.getType() == 300) {
            // The contract content is formatted into the title_contract_task string.
            tvContractTaskInfo.setText(getString(R.string.title_contract_task, taskDetailBean.getContractTaskContent()));
            tvContractTaskInfo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Puts the screen into its base state before each fill: middle and bottom areas shown; status
     * panel, action and cancel buttons and contract text hidden.
     */
    private void resetUI() {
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

    // 关闭返回事件
    @OnClick(R.id.tv_title_back)
    public void closeActivity(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // When opened from a push, all tracked activities are finished and MainActivity is started
        // with clear-top flags before the normal back handling, so back ends on MainActivity.
        if (FROM_PUSH == from) {
            ActivityManager.getInstance().finishAllActivity();
            Intent intent = new Intent(TaskAndBidDetailActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    /**
     * 点击取消报价
     *
     * @param view
     */
    @OnClick(R.id.btn_cancel_bid)
    public void cancelBid(View view) {
        // Needs a bid record with bdid > 0. The format receives count, limit and expts in that
        // order; without a cancel-bid message the dialog opens with no counter text.
        final BidRecordBean bidRecord = taskDetailBean.getBidRecord();
        if (null != bidRecord && bidRecord.getBdid() > 0) {
            FullScreenDialogUtils.showCancelBidActionDialog(this, taskId, from, taskDetailBean.getCancelBidMsg() == null ? "" : String.format(getString(R.string.cancel_bid_action_desc), taskDetailBean.getCancelBidMsg().getCancelBidCount(), taskDetailBean.getCancelBidMsg().getCancelBidLimit(), taskDetailBean.getCancelBidMsg().getCancelBidExpts()), new FullScreenDialogUtils.IConfirmCallback() {

                @Override
                public void confirmCallback(FullScreenDialog dialog, Object input) {
                    // The dialog input is cast to String and sent as the reason, together with the
                    // bdid captured when the button was clicked.
                    final String reason = (String) input;
                    cancelBid(bidRecord.getBdid(), reason);
                }
            });
        } else {
            UIUtil.showToast(R.string.invalid_action);
        }
    }

    /**
     * Sends the cancel request. An ok response refetches the detail and sets the app-wide flag
     * that asks the my-bid list to refresh; an error shows the server message as a toast.
     */
    final void cancelBid(int bidId, String reason) {
        myBidControl.cancelBid(bidId, reason, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {
                if (responseData.isOk()) {
                    getDetail();
                    DriverApplication.setRefreshMyBid(true);
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());
            }
        }
        );
    }

    /**
     * 点击操作，或者修改
     *
     * @param btnAction
     */
    @OnClick(R.id.btn_action)
    public void btnActionClick(View btnAction) {
        // Reads the action that setDocumentData stored under the button's id; a missing tag or any
        // other object means no action was set, so only a toast is shown.
        Object btnAnctionTag = btnAction.getTag(btnAction.getId());
        if (btnAnctionTag instanceof ButtonAction) {
            ((ButtonAction) btnAnctionTag).clickAction(TaskAndBidDetailActivity.this);
        } else {
            UIUtil.showToast(R.string.invalid_action);
        }
    }

    /**
     * Passes the whole detail bean as a serializable extra, then records a statistics event and a
     * log entry through the aspect.
     */
    final void actionViewDriverBidList() {
        AppUtil.startActivityWithSerialParam(this, BidPriceListActivity.class, "task", taskDetailBean);
        StatisticsEvent.onEvent(this, "view_bid_driver");
        collectBidListLog(taskId, from);
    }

    /**
     * Wraps the arguments in a join point for the matching static descriptor and hands it straight
     * to the log aspect; collectConfirmOnBoardLog, collectUserBehaviorGotoBid and
     * collectPerfectInfo follow the same pattern.
     */
    private void collectBidListLog(int taskId, int from) {
        JoinPoint joinPoint = Factory.makeJP(JP_COLLECT_BID_LIST, this, this, Conversions.intObject(taskId), Conversions.intObject(from));
        TaskAndBidDetailLogAspect.aspectOf().collectBidListLog(joinPoint);
    }

    /**
     * Requires a bid record with a positive bdid. shouldRefresh is cleared here; a confirmed
     * request refetches on its own in requestConfirmOnBoard.
     */
    public void actionConfirmOnBoard() {
        final BidRecordBean bidRecord = taskDetailBean.getBidRecord();
        if (bidRecord != null && bidRecord.getBdid() > 0) {
            shouldRefresh = false;
            confirmOnBoard(bidRecord.getBdid());
        } else {
            UIUtil.showToast(R.string.invalid_action);
        }
    }

    private void confirmOnBoard(final int bidId) {
        StatisticsEvent.onEvent(this, "confirm_onboard");
        LogUtil.d("getConfirmMsg = " + taskDetailBean.getConfirmMsg());
        // Both callbacks dismiss the dialog first; confirm then sends the request and logs true,
        // while cancel only logs false.
        WithImageDialogUtil.showLeftConfirmDialog(this, res.getString(R.string.title_confirm_arrived), taskDetailBean.getConfirmMsg(), R.drawable.img_confirm_on_board, getString(R.string.comfire_arrived), getString(R.string.cancel), new WithImageDialog.DialogCallback() {

            @Override
            public void confirmCallback(WithImageDialog dialog) {
                dialog.dismiss();
                requestConfirmOnBoard(bidId);
                collectConfirmOnBoardLog(taskId, true);
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                dialog.dismiss();
                collectConfirmOnBoardLog(taskId, false);
            }
        });
    }

    final void collectConfirmOnBoardLog(int taskId, boolean isConfirm) {
        JoinPoint joinPoint = Factory.makeJP(JP_COLLECT_CONFIRM_ON_BOARD, this, this, Conversions.intObject(taskId), Conversions.booleanObject(isConfirm));
        TaskAndBidDetailLogAspect.aspectOf().collectConfirmOnBoardLog(joinPoint);
    }

    final void requestConfirmOnBoard(final int bidId) {
        myBidControl.confirmJob(bidId, new NetListener<Alert4ExamBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<Alert4ExamBean> responseData) {
                // An ok response refetches the detail first; an alert flag of 1 then opens the
                // exam dialog with the alert message, and any other flag only writes a debug log.
                if (responseData.isOk()) {
                    getDetail();
                    Alert4ExamBean data = responseData.getData();
                    if (data != null && data.getAlert() != null) {
                        LogUtil.d(data.getAlert().getFlag() + ":" + data.getAlert().getMsg());
                        // 需要考试
                        if (data.getAlert().getFlag() == 1) {
                            WithImageDialogUtil.showExamDialog(TaskAndBidDetailActivity.this, data.getAlert().getMsg(), 1, taskId);
                        }
                    }
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<Alert4ExamBean> responseData) {
                UIUtil.showToast(responseData.getDataMsg());
            }
        });
    }

    /**
     * Checks run in a fixed order: a conflict shows the conflict dialog and logs; otherwise a
     * deposit need of 1 shows the deposit dialog; only when neither applies does the bid screen
     * open directly.
     */
    final void actionToBid() {
        // 报价合法性校验
        ConflictInfo conflict = taskDetailBean.getConflictInfo();
        if (null != conflict) {
            showConflictDialog(conflict);

            collectUserBehaviorGotoBid(taskId, "\u62a5\u4ef7\u51b2\u7a81\u5f39\u6846");
        } else if (taskDetailBean.getIsNeedDeposit() == 1) {
            showDepositDialog();
        } else {
            toBidActivity(true);
        }
    }

    private void showConflictDialog(ConflictInfo conflict) {
        final SpannableStringBuilder sb = SpanStringUtil.getConflictString(this, conflict);
        // With canBid 0 the first button reads knownow and -1 is passed for the second text;
        // otherwise the buttons read cancel and bid_anyway.
        FullScreenDialogUtils.showReverseButtonTextColorDialog(this, res.getString(R.string.title_cannot_bid), sb, conflict.getErrMsg(), conflict.getCanBid() == 0 ? R.string.knownow : R.string.cancel, conflict.getCanBid() == 0 ? -1 : R.string.bid_anyway,

        new FullScreenDialog.DialogCallback() {

            // Confirm only dismisses and logs the cancel label; the cancel callback is the one
            // that logs bid_anyway and goes on to the bid screen.
            @Override
            public void confirmCallback(FullScreenDialog dialog) {
                dialog.dismiss();
                collectUserBehaviorGotoBid(taskId, res.getString(R.string.cancel));
            }

            @Override
            public void cancelCallback(FullScreenDialog dialog) {
                dialog.dismiss();
                collectUserBehaviorGotoBid(taskId, res.getString(R.string.bid_anyway));
                toBidActivity(true);
            }
        }
        );
    }

    private void showDepositDialog() {
        WithImageDialogUtil.showLeftConfirmDialog(this, getString(R.string.title_deposit_is_insufficient), taskDetailBean.getNeedDepositMsg(), R.drawable.icon_deposit, getString(R.string.go_online_pay), getString(R.string.cancel), new WithImageDialog.DialogCallback() {

            @Override
            public void confirmCallback(WithImageDialog dialog) {
                Intent intent = new Intent(TaskAndBidDetailActivity.this, PayFeeOnlineActivity.class);
                // Request code 3852 is matched in onActivityResult, where a reported payment
                // clears the deposit need.
                startActivityForResult(intent, 3852);
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
            }
        }
        );
    }

    final void collectUserBehaviorGotoBid(int taskId, String action) {
        JoinPoint joinPoint = Factory.makeJP(JP_COLLECT_GOTO_BID, this, this, Conversions.intObject(taskId), action);
        TaskAndBidDetailLogAspect.aspectOf().collectUserBehaviorGotoBid(joinPoint);
    }

    private void collectBusinessLog() {
        // Business log entry with code 1001, the key from CommonCache.getRecommKey() and the task
        // id.
        CollectLogUtil.collectBusinessLog(this, 1001, CommonCache.getRecommKey(), "detail", taskId);
    }

    private void collectLocalErrorLog(int from) {
        CollectLogUtil.collectLocalLog(this, 0, "task detail", "file", "task is 0", "task is 0.from=" + from, null);
    }

    /**
     * Sets shouldRefresh so the detail is refetched when the user returns from the identity info
     * screen.
     */
    final void actionModifySelfInfo() {
        shouldRefresh = true;
        AppUtil.startActivity(this, PerfectIdentityInfoActivity.class);
        collectPerfectInfo(taskId, from);
    }

    private void collectPerfectInfo(int taskId, int from) {
        JoinPoint joinPoint = Factory.makeJP(JP_COLLECT_PERFECT_INFO, this, this, Conversions.intObject(taskId), Conversions.intObject(from));
        TaskAndBidDetailLogAspect.aspectOf().collectPerfectInfo(joinPoint);
    }


    /**
     * Sets shouldRefresh so returning from the bid screen refetches. Type 300 with enableCancelTip
     * opens ContractTaskCommentaryActivity instead of BidActivity, and both get the detail bean
     * and the source code. Every caller in this class passes true, which also logs the knownow
     * label.
     */
    final void toBidActivity(boolean enableCancelTip) {
        // 设置任务或者投标信息发生变化，需要刷新界面内容
        shouldRefresh = true;
        Intent intent = null;
        // 合同任务点击报价，跳转到合同任务路径质疑界面
        if (taskDetailBean.getType() == 300 && enableCancelTip) {
            intent = new Intent(this, ContractTaskCommentaryActivity.class);
        } else {
            intent = new Intent(this, BidActivity.class);
        }
        intent.putExtra("task", taskDetailBean);
        intent.putExtra("from", from);
        startActivity(intent);
        if (enableCancelTip) {
            collectUserBehaviorGotoBid(taskId, res.getString(R.string.knownow));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 3852:
                // A pay_result of 1 clears the deposit need only on the bean held here, so the
                // next bid attempt skips the deposit dialog; a later refetch replaces it with the
                // server's value.
                int payResult = data.getIntExtra("pay_result", 0);
                if (payResult == 1) {
                    // 充值成功，解除
                    taskDetailBean.setIsNeedDeposit(0);
                }
                break;
            default:
                break;
        }
    }
}
