/*
 * Drives the driver's personal-center screen: onCreateView inflates the layout, initView wires the
 * views and scroll effects, and initData first fills the page from the copy cached in Session
 * under "individual_center". getLastestData then requests fresh data, renders it through the same
 * initData and stores it with saveToNative, so the next onCreateView starts from the newest copy.
 * Scrolling collapses the header: a pull past the top pushes the certification block down,
 * releasing plays ResetAnimator back to rest, and the scroll offset fades the top background and
 * slides and shrinks the name. Taps arrive through onClick by view id, onAdapterItemClick by card
 * position and the ButterKnife click method. initDimen must run before any scroll callback,
 * because those read its pixel sizes.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.HomeBaseFragment;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.CircleImageView;
import com.nortevex.driver.common.widget.VerticalOverScrollView;
import com.nortevex.driver.common.widget.VerticalOverScrollView.VerticalOverScrolledListener;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.OnClickInLinkText;
import com.nortevex.driver.components.abnormity.AbnormityListActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.ui.BankCardActivity;
import com.nortevex.driver.components.income.ui.MyIncomeActivity;
import com.nortevex.driver.components.income.ui.VerifyIdentityActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.ImageBean;
import com.nortevex.driver.components.personalcenter.bean.MyAccountInfo;
import com.nortevex.driver.components.personalcenter.bean.PersonCenterSession;
import com.nortevex.driver.components.personalcenter.bean.PersonCenterSession.PersonCenterConfig;
import com.nortevex.driver.components.personalcenter.information.CarApproveActivity;
import com.nortevex.driver.components.personalcenter.information.CarInfoActivity;
import com.nortevex.driver.components.personalcenter.information.CompleteStatusActivity;
import com.nortevex.driver.components.personalcenter.information.DriverInfoActivity;
import com.nortevex.driver.components.personalcenter.information.IdentityApproveActivity;
import com.nortevex.driver.components.personalcenter.leave.ui.LeaveListActivity;
import com.nortevex.driver.components.personalcenter.utils.IndividualCenterInfoCardUtil;
import com.nortevex.driver.components.personalcenter.view.YnDriverInfoCardLayout;
import com.nortevex.driver.components.personalcenter.view.YnDriverInfoCardLayout.InfoCardItemBean;
import com.nortevex.driver.components.task.ui.DriverClauseActivity;
import com.nortevex.driver.components.task.ui.MyBidTaskListActivity;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.constant.WeexConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.aspectj.CollectUserBehaviorUtil;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.FullScreenDialogUtils;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.weex.WXPageActivity;

import java.util.List;

/**
 * 个人中心
 *
 */
public class IndividualCenterFragment extends HomeBaseFragment implements
        View.OnClickListener, YnDriverInfoCardLayout.OnAdapterItemClickedListener {

    /**
     * Card list of "my info" entries; initDriverCardView replaces its items on each initData, and
     * its badges are addressed by item index (3, 5, 6) from initData and refreshMsgUnreadedCount.
     */
    private YnDriverInfoCardLayout myInfoCardLayout;

    private TextView complaintView;
    private TextView firedView;
    private TextView driverInfoView;
    private CircleImageView avatarView;
    private TextView praiseView;
    private TextView evaluationView;
    private RelativeLayout perfectInfoRl;
    /**
     * Average score turned into text in initData; shown with a unit and also handed to the
     * received-evaluation screen.
     */
    private String averageScore;

    private DriverInfoControl control;

    private RelativeLayout myIncomeLayout;

    /**
     * True only while a ResetAnimator is running; the scroll listener reads it so it does not hide
     * the pull-down layer in the middle of the bounce.
     */
    boolean isPlayingAnimation = false;
    /**
     * Left padding the name row reaches when the header is fully collapsed; 0 means not computed
     * yet, and the scroll listener fills it once from minNameWidth.
     */
    int nameMaxPaddingLeft;
    ImageView imgDetailArrow;

    /**
     * The blacklist row is visible only while the status text is non-empty; status and reason are
     * the two inputs to showBlackListDialog.
     */
    private View blackListLayout;
    private String blackListStatusValue;
    private String blackListReasonValue;

    // 系统通知未读消息数
    private int systemNotificationCount;

    /**
     * Scroll distance in pixels (118dp) over which the header goes from expanded to collapsed;
     * calTopOutPercent divides by it.
     */
    private int topOutMaxHeight;

    // 0~1 从左往右，形状像个上升滚梯
    final float calTopOutPercent(int scrollH) {
        // Maps the scroll offset onto 0..1 and clamps at 1. Example at density 3: the limit is 354
        // px, so an offset of 177 gives 0.5 and any offset of 354 or more gives 1.0.
        return scrollH >= topOutMaxHeight ? 1.0f : scrollH / (topOutMaxHeight * 1.0f);
    }

    private TextView carStatusTv;

    private ViewGroup mSignLayout;
    private TextView mSignedDays;
    private ViewGroup mLeaveLayout;
    private TextView identityStatusTv;
    private TextView totalIncomeView;
    private ImageView identityWarmIv;
    private ImageView carWarmIv;

    /**
     * Contact line from the server, read as "label：name  phone"; initData parses it for the phone
     * entry, and goToDriverInfo passes it on unchanged.
     */
    private String contactInfo = "";

    /**
     * Training id from the latest config, forwarded as "training_id" when the training screen
     * opens.
     */
    private String trainId;
    private TextView marginApproveView;
    private TextView commitmentApproveView;
    private TextView yuDriverView;

    private YnDriverInfoCardLayout otherLayout;
    /**
     * Tag value searched for in the config's tags; when it is present, the driver summary line is
     * wrapped in a second string resource.
     */
    private static final int TAG_BUY_CAR_DRIVER = 0x0D;
    private TextView driverLevel;
    View topBgView;
    /**
     * Set in onResume and cleared in onPause, which logs only when it was set.
     */
    private boolean isResume = false;

    /**
     * Certification block whose top margin the pull-down gesture stretches and ResetAnimator
     * restores.
     */
    RelativeLayout driverCertifyLl;
    RelativeLayout drawAnimotarLayout; // 滑动效果涉及到这个最外面的layout
    /**
     * Resting top margin of the certification block in pixels; pulls may only move it above this
     * value and strictly below maxMarginTop.
     */
    int oriMarginTop;
    /**
     * Name-row top margin when expanded (Max) and when collapsed (Min); the scroll listener
     * interpolates between the two.
     */
    int nameViewMaxTopMargin;
    int nameViewMinTopMargin;
    int maxMarginTop;
    LinearLayout driverNameLayout;

    /**
     * Bound by ButterKnife in onCreateView; updateDriverLevelInfo sets its visibility and stores
     * the level as its tag for the click handler.
     */
    @BindView(R.id.rlayout_driver_level)
    RelativeLayout rlayoutDriverLevel;

    TextView driverNameView;

    /**
     * Pixel width of the name at a fixed paint size, measured in onResume; it is used only for the
     * one-time computation of nameMaxPaddingLeft.
     */
    float minNameWidth;
    /**
     * Phone number split out of contactInfo by initData; toTelephone dials it. It keeps its old
     * value when a later contact line cannot be parsed.
     */
    private String phone;

    /**
     * Added to systemNotificationCount to give the message badge; refreshMsgUnreadedCount raises
     * it by one per new message.
     */
    private int calterelNotificationCount;

    /**
     * GIF view; initDimen places it by setting its right margin.
     */
    private View gifIv;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_individual_center, container, false);
        ButterKnife.bind(this, view);
        control = new DriverInfoControl();
        PersonCenterSession session = (PersonCenterSession) Session.getSessionObject("individual_center");
        initView(view);
        initData(session);
        return view;
    }

    /**
     * Converts the fixed dp sizes to pixels once. Example with a 1080 px screen at density 3: a
     * 320dp column is 960 px, so start = (1080 − 960) / 2 = 60, gifRight = 255 and the GIF's right
     * margin becomes 315.
     */
    private void initDimen() {
        maxMarginTop = UIUtil.dip2px(305);
        oriMarginTop = UIUtil.dip2px(146);
        nameViewMaxTopMargin = UIUtil.dip2px(62);

        topOutMaxHeight = UIUtil.dip2px(118);

        nameViewMinTopMargin = UIUtil.dip2px(10);

        int width = UIUtil.getWith();
        // Left offset of a 320dp-wide column centred on screen; the GIF is placed relative to that
        // column.
        int start = (width - UIUtil.dip2px(320)) / 2;

        int gifRight = UIUtil.dip2px(85);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) gifIv
                .getLayoutParams();
        params.rightMargin = start + gifRight;
    }

    /**
     * Looks up and wires every view, attaches the agreement links, shows the version text and
     * installs the three scroll and touch listeners. It must run before initData, which writes
     * into these views.
     */
    public void initView(View view) {

        TextView tvSetting = (TextView) view.findViewById(R.id.tv_setting);
        tvSetting.setOnClickListener(this);

        driverNameView = (TextView) view.findViewById(R.id.tv_driver_name);
        driverNameLayout = (LinearLayout) view.findViewById(R.id.driver_name_layout);
        imgDetailArrow = (ImageView) view.findViewById(R.id.img_detail_arrow);

        marginApproveView = (TextView) view.findViewById(R.id.tv_margin_approve);
        commitmentApproveView = (TextView) view.findViewById(R.id.tv_commitment_approve);
        yuDriverView = (TextView) view.findViewById(R.id.tv_yd_approve);
        driverInfoView = (TextView) view.findViewById(R.id.tv_driver_info);

        avatarView = (CircleImageView) view.findViewById(R.id.iv_driver_avatar);
        avatarView.setOnClickListener(this);//头像只跳到完善资料
        driverNameView.setOnClickListener(this);

        driverLevel = (TextView) view.findViewById(R.id.driver_level);

        totalIncomeView = (TextView) view.findViewById(R.id.tv_gain);

        mSignLayout = (ViewGroup) view.findViewById(R.id.rlayout_enter_waiting);
        mSignedDays = (TextView) view.findViewById(R.id.tv_signed_days);
        mSignLayout.setOnClickListener(this);

        RelativeLayout praiseLayout = (RelativeLayout) view.findViewById(R.id.rl_evaluation);
        praiseLayout.setOnClickListener(this);
        evaluationView = (TextView) view.findViewById(R.id.tv_evaluation_score);

        RelativeLayout evaluationLayout = (RelativeLayout) view.findViewById(R.id.rl_praise);
        evaluationLayout.setOnClickListener(this);

        praiseView = (TextView) view.findViewById(R.id.tv_praise);


        complaintView = (TextView) view.findViewById(R.id.tv_complaint);
        firedView = (TextView) view.findViewById(R.id.tv_fired);

        RelativeLayout complaintLayout = (RelativeLayout) view.findViewById(R.id.rl_complaint);
        complaintLayout.setOnClickListener(this);

        RelativeLayout firedLayout = (RelativeLayout) view.findViewById(R.id.rl_fired);
        firedLayout.setOnClickListener(this);

        blackListLayout = view.findViewById(R.id.rl_black_list_layout);
        blackListLayout.setOnClickListener(this);

        perfectInfoRl = (RelativeLayout) view.findViewById(R.id.rl_perfect_info);
        perfectInfoRl.setOnClickListener(this);

        RelativeLayout individualIdentityAuthLayout = (RelativeLayout) view.findViewById(R.id.rl_individual_identity_auth);
        individualIdentityAuthLayout.setOnClickListener(this);

        RelativeLayout carAuthLayout = (RelativeLayout) view.findViewById(R.id.rl_car_auth);
        carAuthLayout.setOnClickListener(this);

        RelativeLayout feedbackLayout = (RelativeLayout) view.findViewById(R.id.rl_feedback2yunnio);
        feedbackLayout.setOnClickListener(this);

        mLeaveLayout = (ViewGroup) view.findViewById(R.id.rlayout_leave);
        mLeaveLayout.setOnClickListener(this);

        identityStatusTv = (TextView) view.findViewById(R.id.tv_identity_status);
        identityWarmIv = (ImageView) view.findViewById(R.id.iv_identity_warm);
        carStatusTv = (TextView) view.findViewById(R.id.tv_car_status);
        carWarmIv = (ImageView) view.findViewById(R.id.iv_car_warm);

        myInfoCardLayout = (YnDriverInfoCardLayout) view.findViewById(R.id.driver_my_info);
        myIncomeLayout = (RelativeLayout) view.findViewById(R.id.rl_my_income);
        myIncomeLayout.setOnClickListener(this);

        // C-team drivers never see the income row; every other driver does.
        if (AppUtil.isCTeamDriver()) {
            myIncomeLayout.setVisibility(View.GONE);
        } else {
            myIncomeLayout.setVisibility(View.VISIBLE);
        }

        // The clause card and the "other" card use this fragment as their listener too, so
        // positions from all three card layouts reach onAdapterItemClick and are told apart only
        // by number.
        YnDriverInfoCardLayout driverInfoLayout = (YnDriverInfoCardLayout) view.findViewById(R.id.driver_clause);
        List<InfoCardItemBean> clauseCardItems = IndividualCenterInfoCardUtil.createClauseItem(getContext());
        driverInfoLayout.setOnAdapterItemClickedListener(this);
        driverInfoLayout.setItemData(clauseCardItems);

        otherLayout = (YnDriverInfoCardLayout) view.findViewById(R.id.driver_other);
        List<InfoCardItemBean> otherItems = IndividualCenterInfoCardUtil.createOtherItem(getContext());
        otherLayout.setOnAdapterItemClickedListener(this);
        otherLayout.setItemData(otherItems);

        LinkTextView tvAgreement = (LinkTextView) view.findViewById(R.id.tv_agreement);
        // Finds the two 《…》 titles in the agreement text; each end offset points just past its 》.
        // Example "读《A》和《B》": start1 = 1, end1 = 4, start2 = 5, end2 = 8. A missing 》 makes
        // indexOf return −1, so that end becomes 0.
        String content = getString(R.string.personal_agreement);
        final int start1 = content.indexOf("《");
        final int start2 = content.indexOf("《", start1 + 1);
        final int end1 = content.indexOf("》") + 1;
        final int end2 = content.indexOf("》", end1) + 1;
        tvAgreement.setClickableText(content);
        // The first bracketed title opens the terms page in WebViewActivity with no title; the
        // four colours style the link's normal, pressed and highlighted states.
        tvAgreement.addClick(start1, end1, new OnClickInLinkText() {
            @Override
            public void onLinkTextClick(String clickableText, int position, Object extra) {
                WebViewActivity
                        .launch(getActivity(), null,
                                "http://s.app.example/policies/terms");
            }
        }, null, false,
                getResources().getColor(R.color.common_text),
                getResources().getColor(R.color.common_text_press),
                getResources().getColor(R.color.common_text_blue),
                getResources().getColor(R.color.common_text_blue));

        // The second bracketed title opens the privacy page, styled the same way as the first
        // link.
        tvAgreement.addClick(start2, end2, new OnClickInLinkText() {
            @Override
            public void onLinkTextClick(String clickableText, int position, Object extra) {
                WebViewActivity
                        .launch(getActivity(), null,
                                "http://s.app.example/driver/privacy");
            }
        }, null, false,
                getResources().getColor(R.color.common_text),
                getResources().getColor(R.color.common_text_press),
                getResources().getColor(R.color.common_text_blue),
                getResources().getColor(R.color.common_text_blue));

        TextView tvVersion = (TextView) view.findViewById(R.id.tv_version);

        Activity activity = getActivity();
        DriverApplication driverApplication = (DriverApplication) activity.getApplication();

        // Development builds use the dev version string; both variants are formatted with the
        // version name and the app channel.
        if (driverApplication.isDevMode()) {
            tvVersion.setText(String.format(res.getString(R.string.version_dev), AppUtil.getVersionName(activity), AppUtil.getAppChannel(activity)));
        } else {
            tvVersion.setText(String.format(res.getString(R.string.version), AppUtil.getVersionName(activity), AppUtil.getAppChannel(activity)));
        }


        final VerticalOverScrollView overScrollView = (VerticalOverScrollView) view.findViewById(R.id.scroll_view);
        driverCertifyLl = (RelativeLayout) view.findViewById(R.id.driver_certify_ll);
        topBgView = view.findViewById(R.id.bg_view);
        // The header background starts fully transparent; the scroll listener raises its alpha as
        // the page scrolls.
        topBgView.getBackground().setAlpha(0);

        drawAnimotarLayout = (RelativeLayout) view
                .findViewById(R.id.rlayout_draw_animotar);
        gifIv = view.findViewById(R.id.iv_gif); // 在垂直width居中显示的gif

        // Runs after gifIv is found, because initDimen reads and edits the GIF's layout params.
        initDimen();

        // While the scroll is clamped at an edge, each over-scroll step moves the certification
        // block by −deltaY. Example with ori = 438 and max = 915: margin 438 and deltaY −30 give
        // 468, which is accepted. Returning true reports the step as consumed; any move outside
        // the range returns false.
        overScrollView.setOnOverScrolledListener(new VerticalOverScrolledListener() {

            // One array reused by every callback to receive the block's on-screen position.
            private int[] location = new int[2];

            @Override
            public boolean onVerticalOverScroll(int deltaY, int scrollY, boolean clampedY) {
                if (clampedY) {
                    drawAnimotarLayout.setVisibility(View.VISIBLE);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) driverCertifyLl.getLayoutParams();
                    int temp = params.topMargin - deltaY;

                    driverCertifyLl.getLocationOnScreen(location);
                    int py = location[1];

                    // Besides the margin range, the block's on-screen top must sit at or below its
                    // resting spot (resting margin plus status bar), so only pulls made at the
                    // very top of the content move it.
                    if (temp < maxMarginTop && temp > oriMarginTop && py >= (oriMarginTop + UIUtil.getStatusHeight())) {
                        params.topMargin = temp;
                        driverCertifyLl.setLayoutParams(params);
                        driverCertifyLl.requestLayout();
                        return true;
                    }
                }
                return false;
            }
        });

        // On finger-up, a block pulled below its rest position eases back through ResetAnimator.
        // Returning false leaves normal touch and scroll handling to the scroll view.
        overScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) driverCertifyLl.getLayoutParams();
                    int temp = params.topMargin;
                    if (temp > oriMarginTop) { // when rest ,playing animation
                        ResetAnimator animator = new ResetAnimator(driverCertifyLl);
                        driverCertifyLl.startAnimation(animator);
                    }

                }
                return false;
            }
        });

        overScrollView
                .setOnScrollChangeListener(new VerticalOverScrollView.ScrollChangeListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        // Collapse fraction for this offset; the padding, margin, text size and
                        // alpha below all follow it.
                        float percent = calTopOutPercent(t);

                        // Hides the pull-down layer as soon as the content scrolls, except during
                        // the bounce, whose end hides it instead.
                        if (t > 0 && !isPlayingAnimation) {
                            drawAnimotarLayout.setVisibility(View.GONE);
                        }

                        // Computed once, on the first scroll: half the screen minus half the name
                        // width minus 92dp. Example: 1080 px screen, name 200 px, density 3 gives
                        // 540 − 100 − 276 = 164 px. A name that changes later does not recompute
                        // it.
                        if (nameMaxPaddingLeft == 0) {
                            nameMaxPaddingLeft = UIUtil.getWith() / 2 - Float.valueOf(minNameWidth / 2).intValue() - UIUtil.dip2px(92);
                        }

                        // Padding grows linearly with the fraction: with 164 px max and percent
                        // 0.5 the row is shifted 82 px.
                        int pl = Float.valueOf(nameMaxPaddingLeft * percent).intValue();
                        driverNameLayout.setPadding(pl, 0, 0, 0);

                        // The detail arrow shows only at zero padding, when the header is fully
                        // expanded.
                        if (pl == 0) {
                            imgDetailArrow.setVisibility(View.VISIBLE);
                        } else {
                            imgDetailArrow.setVisibility(View.GONE);
                        }

                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) driverNameLayout.getLayoutParams();
                        // Top margin goes linearly from 62dp to 10dp; at density 3 that is 186 →
                        // 30 px, and percent 0.5 gives 108. Negative results are ignored.
                        int top = Float.valueOf(nameViewMaxTopMargin - (nameViewMaxTopMargin - nameViewMinTopMargin) * percent).intValue();

                        if (top >= 0) {
                            marginParams.topMargin = top;
                        }

                        // Name text size shrinks from 19 to 17 (sp) as the header collapses.
                        driverNameView.setTextSize(19 - percent * 2);

                        // Background alpha follows the fraction over 0..255; percent 0.5 gives
                        // 127.
                        topBgView.getBackground().setAlpha(Float.valueOf(255 * percent).intValue());

                    }
                });

    }

    /**
     * Replaces the "my info" items with a list built from the config, then registers this fragment
     * for their clicks again.
     */
    private void initDriverCardView(
            PersonCenterConfig personCenterConfig) {

        List<InfoCardItemBean> itemData = add2DriverCardLayout(personCenterConfig);
        myInfoCardLayout.setItemData(itemData);
        myInfoCardLayout.setOnAdapterItemClickedListener(this);

    }

    private List<InfoCardItemBean> add2DriverCardLayout(
            PersonCenterConfig config) {

        // The driver-exception entry is enabled only when the config flag equals exactly 1; a null
        // config counts as off.
        boolean open = config != null && config.getIsOpenDriverException() == 1;

        return IndividualCenterInfoCardUtil.createMyInfoItem(getActivity(),
                AppUtil.isCTeamDriver(), open);
    }


    /**
     * Each resume reloads the avatar from the Session "avatar" entry when it has a large-image
     * URL, using driver_pic as the placeholder, then re-reads and re-measures the driver name and
     * syncs the sign-in entry.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 头像
        ImageBean imageEntity = (ImageBean) Session.getSessionObject("avatar");
        if (imageEntity != null) {
            if (!TextUtils.isEmpty(imageEntity.getLarge())) {
                ImageLoaderByFresco.getInstance().display(avatarView, imageEntity.getLarge(),
                        R.drawable.driver_pic);
            }

        }
        String name = AppUtil.getDriverName();
        driverNameView.setText(name);
        measureNameWidth(name);

        refreshSignEntrance();

        isResume = true;
        StatisticsEvent.onEvent(getActivity(), "tab_mine");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isResume) {
            LogUtil.i("----onPause---");
            isResume = false;
        }
    }

    /**
     * Changes the sign-in entry's visibility only when the cached line-up flag disagrees with what
     * is shown now.
     */
    private void refreshSignEntrance() {
        boolean open = CommonCache.isOpenDriverLineUp();
        int visibility = mSignLayout.getVisibility();
        if (open != (visibility == View.VISIBLE)) {
            mSignLayout.setVisibility(open ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uses a fresh Paint at a fixed raw size of 38, independent of the name view's own text size,
     * so the result is only an estimate for centring.
     */
    private void measureNameWidth(String name) {
        Paint paint = new Paint();
        paint.setTextSize(38);
        minNameWidth = paint.measureText(name);
    }

    /**
     * Lets the base fragment refresh data on resume only while this tab is marked visible to the
     * user.
     */
    @Override
    public boolean isUpdateDataOnResume() {
        if (!getUserVisibleHint()) {
            return false;
        }
        return true;
    }

    /**
     * Starts two requests. The first parses the JSON reply into a session, renders it, then caches
     * it. The second fetches driver details independently and stores them through AppUtil.
     */
    @Override
    public void getLastestData() {
        control.requestIndividualCenterInfo(new NetListener<String>(getActivity()) {
            @Override
            protected void onControlResponseOk(ResponseData<String> responseData) {
            }

            @Override
            public void onControlResponse(ResponseData<String> responseData) {
                String data = responseData.getData();
                PersonCenterSession session = JSON.parseObject(data, PersonCenterSession.class);
                // A reply with no result leaves the page and the cached copy as they are.
                if (session == null || session.getResult() == null) {
                    return;
                }
                // Renders before caching; the cache also holds the citizen approval status that
                // judgeCitizenGroupApprove reads later.
                initData(session);
                saveToNative(session);
            }
        });

        getDriverInfo();

    }


    /**
     * Shows the level row only for a level with an icon (1–3), a non-empty label and a normal
     * driver; otherwise it becomes INVISIBLE, which keeps its space in the layout. Example: level
     * 2 with a label shows the level_2 icon left of the text.
     */
    private void updateDriverLevelInfo(int level, String levelDisplay) {

        int resId = getResId(level);

        if (resId <= 0 || TextUtils.isEmpty(levelDisplay) || !AppUtil.isNormalDriver()) {
            // 司机级别不是明确的某个等级或者 未定级
            rlayoutDriverLevel.setVisibility(View.INVISIBLE);
            return;
        }

        Drawable drawable = getResources().getDrawable(resId);

        // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set to
        // the intrinsic size first; without this the icon has no size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());

        driverLevel.setCompoundDrawables(drawable, null, null, null);
        driverLevel.setCompoundDrawablePadding(UIUtil.dip2px(7));

        rlayoutDriverLevel.setVisibility(View.VISIBLE);
        driverLevel.setText(levelDisplay);
        // Stores the level in the tag so that a later tap on the row can open that level's detail
        // page.
        rlayoutDriverLevel.setTag(level);
    }

    /**
     * Driver details are saved only through the success callback; no other branch is handled here.
     */
    private void getDriverInfo() {
        control.requestDriverInfo(new NetListener<CurrDriverInfoBean>(null) {
            @Override
            protected void onControlResponseOk(
                    ResponseData<CurrDriverInfoBean> responseData) {
                CurrDriverInfoBean data = responseData.getData();
                AppUtil.saveDriverInfo(data);
            }
        });
    }

    /**
     * A null session or a session without a result leaves every view unchanged. Otherwise it
     * recolours the three approval labels (red, green and blue when set, gray when not) and fills
     * the counts, badges, contact entry and level.
     */
    public void initData(PersonCenterSession centerSession) {
        PersonCenterConfig personCenterConfig = centerSession == null ? null
                : centerSession.getResult();
        if (personCenterConfig == null) {
            return;
        }

        if (personCenterConfig.getMarginApprove()) {
            marginApproveView.setTextColor(getResources().getColor(
                    R.color.common_text_red));
        } else {
            marginApproveView.setTextColor(getResources().getColor(
                    R.color.common_textcolor_gray));
        }

        if (personCenterConfig.getCommitmentApprove()) {
            commitmentApproveView.setTextColor(getResources().getColor(
                    R.color.common_text_green));
        } else {
            commitmentApproveView.setTextColor(getResources().getColor(
                    R.color.common_textcolor_gray));
        }

        if (personCenterConfig.isYNDriver()) {
            yuDriverView.setTextColor(getResources().getColor(
                    R.color.common_blue));
        } else {
            yuDriverView.setTextColor(getResources().getColor(
                    R.color.common_textcolor_gray));
        }

        int[] tags = personCenterConfig.getTags();

        boolean bigCar = false;

        // Scans the tags for TAG_BUY_CAR_DRIVER and stops at the first match; null or empty tags
        // leave bigCar false.
        if (tags != null && tags.length > 0) {
            for (int tag : tags) {
                if (tag == TAG_BUY_CAR_DRIVER) {
                    bigCar = true;
                    break;
                }

            }

        }

        int joinDay = personCenterConfig.getJoinDay();
        int successBidCount = personCenterConfig.getSuccessBidCount();
        int deliveryTime = personCenterConfig.getDeliveryTime();

        // Summary line built from days since joining, successful bids and delivery time; when the
        // tag was found it is passed into the second string as its argument.
        String infoText = getString(R.string.join_num_of_sert_time, joinDay,
                successBidCount, deliveryTime);

        if (bigCar) {
            infoText = getString(R.string.driver_info_with_big_car, infoText);
        }

        driverInfoView.setText(infoText);

        // The score is shown as its plain text form followed by a unit string; the count rows
        // below use the "time" unit the same way.
        averageScore = String.valueOf(personCenterConfig.getAverageScore());
        evaluationView.setText(averageScore
                + getResources().getString(R.string.piece));

        praiseView
                .setText(personCenterConfig.getPraiseCount()
                        + getResources().getString(R.string.time));

        complaintView
                .setText(personCenterConfig.getComplaintCount()
                        + getResources().getString(R.string.time));

        firedView
                .setText(personCenterConfig.getFiredCount()
                        + getResources().getString(R.string.time));

        blackListStatusValue = personCenterConfig.getBlackStatus();
        blackListReasonValue = personCenterConfig.getBlackReason();

        // The row is shown for any non-empty blacklist status, whatever its content.
        if (TextUtils.isEmpty(blackListStatusValue)) {
            blackListLayout.setVisibility(View.GONE);
        } else {
            blackListLayout.setVisibility(View.VISIBLE);
        }

        int days = personCenterConfig.getLineUpSeriesDays();
        // The days string is parsed as HTML, so markup in the resource is rendered as styling.
        mSignedDays.setText(Html.fromHtml(getString(R.string.supply_days,
                days)));


        // Decides whether the "complete your profile" row is shown.
        updatePerfectInfo(personCenterConfig);

        // Both values are overwritten on every refresh with whatever the server sent.
        trainId = personCenterConfig.getTrainId();
        contactInfo = personCenterConfig.getContactInfo();

        if (!StringUtil.isEmpty(contactInfo)) {

            // 格式：服务电话：名称  电话号码
            String phoneInfo = null;
            // Only the text after the first full-width colon is used; a colon at position 0 or no
            // colon leaves phoneInfo null.
            int index = contactInfo.indexOf("："); // 中文的：
            if (index > 0) {
                phoneInfo = contactInfo.substring(index + 1).trim();
            }

            // Splits on two spaces. Example "服务电话：A  B" gives phoneInfo "A  B" and items ["A",
            // "B"]. A single space gives one item, and then no change is made.
            String[] items = phoneInfo == null ? new String[0] : phoneInfo.split("  "); // 两个空格
            if (items.length > 1) {
            String contactName = items[0]; // 名称
            String contactPhone = items[1]; // 电话号码
            this.phone = contactPhone;

            // Updates entry 1 of the "other" card with the trimmed name and phone; tapping its tip
            // text dials the number.
            otherLayout.notifyTipTextChange(1, contactName.trim(), contactPhone.trim(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toTelephone();
                }
            });
            }

        }

        calterelNotificationCount = personCenterConfig.getCalterelNotificationCount();
        systemNotificationCount = personCenterConfig.getSystemNotificationCount();

        // Only C-team drivers get the combined message badge at index 5.
        if (AppUtil.isCTeamDriver()) {
            myInfoCardLayout.notifyNoticeCountChange(5,
                    calterelNotificationCount + systemNotificationCount); // 我的消息
        }

        int rescueTaskCount = personCenterConfig.getRescueTaskCount();
        // Badge 3 of the "my info" card shows the rescue task count for every driver.
        myInfoCardLayout.notifyNoticeCountChange(3, rescueTaskCount); //救援任务


        int unevaluatedCount = personCenterConfig.getUnevaluatedCount();
        if (AppUtil.isCTeamDriver()) { //司机异常
            myInfoCardLayout.notifyNoticeCountChange(6, unevaluatedCount);
        } else { //客户评价
            myInfoCardLayout.notifyNoticeCountChange(6, unevaluatedCount);
        }

        // Rebuilds the "my info" item list after the badge counts above have been set.
        initDriverCardView(personCenterConfig);

        int level = personCenterConfig.getDriverLevel();
        updateDriverLevelInfo(level, personCenterConfig.getDriverLevelDisplay());

        // The leave entry is visible only for drivers the cache marks with the Thunderbird flag.
        if (CommonCache.isThunderbirdDriver()) {
            mLeaveLayout.setVisibility(View.VISIBLE);
        } else {
            mLeaveLayout.setVisibility(View.GONE);
        }

        MyAccountInfo accountInfo = personCenterConfig.getMyAccountInfo();

        // Without account info the income text keeps its previous value.
        if (accountInfo != null) {
            totalIncomeView.setText(getString(R.string.hy_income_amount, accountInfo.getTotalAccountDisplay()));
        }

    }

    /**
     * Dials only when initData has parsed a non-empty phone; the tracking hook runs either way.
     */
    final void toTelephone() {
        if (!StringUtil.isEmpty(this.phone)) {
            AppUtil.callPhone(getContext(), this.phone);
        }
        // aop埋点
        BeeperAspectHelper.toTelephone();
    }


    /**
     * Routes taps from all three card layouts by position alone; positions not listed do nothing.
     */
    @Override
    public void onAdapterItemClick(int position) {

        switch (position) {
            case 0: // 内容在外层容器处理:通话记录
                toCallRecordListActivity();
                break;
            case 1: // 处理:我的车辆
                toCarInfo();
                break;
            case 2: // 处理:邀请司机
                toInviteDriverActivity();
                break;
            case 3: // 处理：上传车贴
                toUploadCarPaster();
                break;
            case 4:  // 处理：救援任务
                onRescueTaskClicked();
                break;
            case 5: // 内容在外层容器处理:我的培训
                toTrainingView();
                break;
            case 6:  // 处理:回访列表
                toVisitPage();
                break;
            case 7: // 处理:客户评价
                toCustomerEvaluationPage();
                break;
            case 8: //条款：工作管控
                viewClauseOfWorkControl();
                break;
            case 9: // 条款：赔付
                viewClauseOfRepay();
                break;
            case 10:
                toDriverService();
                break;
            case 11: // 帮助
                toCommonProblems();
                break;
            case 12: // 司机投诉
                toComplaintReport();
                break;
            case 13:  // 电话
                toTelephone();
                break;
            case 14: // 消息
                toMsgActivity();
                break;
            case 15:  //司机异常
                toAbnormityActivity();
                break;
            case 16:  // 常跑城市
                toOftenTransportCityActivity();
                break;
            case 17: // 开户银行、卡号和持卡人
                toModify();
                break;
            case 18: // 意见反馈
                AppUtil.startActivity(getActivity(), Feedback2CalterelActivity.class);
                break;
            default:
                break;
        }
    }

    private void toCallRecordListActivity() {
        startActivity(new Intent(getActivity(), CallRecordListActivity.class));
    }

    private void toAbnormityActivity() {
        startActivity(new Intent(getActivity(), AbnormityListActivity.class));
    }

    /**
     * Adds one to the local count per call and re-shows the badge. Example: counts 2 and 3 show 6
     * after one call. It does nothing before the view exists or for non-C-team drivers, and the
     * next initData replaces the count with the server's value.
     */
    public void refreshMsgUnreadedCount() {
        if (AppUtil.isCTeamDriver()) {
            if (myInfoCardLayout != null) {
                calterelNotificationCount++;
                myInfoCardLayout
                        .notifyNoticeCountChange(5, calterelNotificationCount + systemNotificationCount);
            }
        }
    }

    /**
     * A bid-triggered refresh reloads the whole page from the server; any other call just hides
     * the blacklist row. Before the view exists, nothing happens.
     */
    public void refreshBlackListUI(boolean isFromBid) {
        if (blackListLayout != null) {
            if (isFromBid) {
                getLastestData();
            } else {
                blackListLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the completion row only when all four checks pass: deposit (skipped for C-team
     * drivers, otherwise it must be above 0), base data value 0, citizen approval 200 and vehicle
     * approval 200. Without account info, visibility stays as it was.
     */
    private void updatePerfectInfo(PersonCenterConfig personCenterConfig) {
        if (personCenterConfig.getMyAccountInfo() == null) {
            return;
        }

        boolean ydCompanyAccountFalg = true;

        if (!AppUtil.isCTeamDriver() && personCenterConfig.getMyAccountInfo()
                .getYnDeposit() <= 0) {
            ydCompanyAccountFalg = false;
        }

        // A base-data value of exactly 0 is what counts toward completion here.
        boolean perfectInfo = (personCenterConfig.getBaseDataComplete() == 0);

        boolean gotoIdentityApproveFlag = personCenterConfig.getCitizenGroupApprove() == 200;

        boolean carApProveFlag = personCenterConfig.getVehicleGroupApprove() == 200;

        boolean isCompleted = ydCompanyAccountFalg && perfectInfo && gotoIdentityApproveFlag && carApProveFlag;

        if (isCompleted) {
            perfectInfoRl.setVisibility(View.GONE);
        } else {
            perfectInfoRl.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Shows approved text in green and hides the warning icon when a status equals 200; any other
     * status shows red to-approve text with the warning icon.
     */
    private void updateGroupApproveView(
            PersonCenterConfig personCenterConfig) {
        //个人认证状态
        int gotoIdentityApprove = personCenterConfig.getCitizenGroupApprove();
        //车辆认证状态
        int carApProve = personCenterConfig.getVehicleGroupApprove();
        //资料完善度
        int perfectInfo = personCenterConfig.getBaseDataComplete();
        //车辆完善度
        int perfectCar = personCenterConfig.getVehicleDataComplete();

        if (gotoIdentityApprove == 200) {
            identityStatusTv.setText(R.string.have_approve);
            identityStatusTv.setTextColor(res.getColor(R.color.common_green));
            identityStatusTv.setVisibility(View.VISIBLE);
            identityWarmIv.setVisibility(View.GONE);
        } else {
            identityStatusTv.setText(R.string.to_approve);
            identityStatusTv.setTextColor(res.getColor(R.color.common_red));
            identityStatusTv.setVisibility(View.VISIBLE);
            identityWarmIv.setVisibility(View.VISIBLE);
        }

        if (carApProve == 200) {
            carStatusTv.setText(R.string.have_approve);
            carStatusTv.setTextColor(res.getColor(R.color.common_green));
            carStatusTv.setVisibility(View.VISIBLE);
            carWarmIv.setVisibility(View.GONE);
        } else {
            carStatusTv.setText(R.string.to_approve);
            carStatusTv.setTextColor(res.getColor(R.color.common_red));
            carStatusTv.setVisibility(View.VISIBLE);
            carWarmIv.setVisibility(View.VISIBLE);
        }
    }

    private void onRescueTaskClicked() {
        startActivity(new Intent(getActivity(), RescueTaskListActivity.class));

        // aop埋点
        BeeperAspectHelper.onRescueTaskClicked();
    }

    /**
     * 查看收到的评价
     */
    private void toEvaluationList() {
        // Opens the received-evaluation list, passing the average score text that initData
        // computed.
        DriverReceivedEvaluationActivity.launch(getActivity(), 0, null, averageScore, true);
        StatisticsEvent.onEvent(getActivity(), "receive_customer_evaluation");
        // aop埋点
        BeeperAspectHelper.toEvaluationList();
    }

    /**
     * 查看开除
     */
    private void toFiredList() {
        // Passes the fired count exactly as displayed, including its unit, then logs both a
        // statistics event and a behaviour record.
        FiredListActivity.launch(getActivity(), 0, null, firedView.getText().toString());
        StatisticsEvent.onEvent(getActivity(), "receive_customer_fire");

        // aop埋点
        CollectUserBehaviorUtil.collectPersonalCenterLog(getActivity(), "PersonalCenter_CustomerOpinion",
                "opinion_type", "客户开除");

        BeeperAspectHelper.toFiredList();
    }

    /**
     * 查看表扬
     */
    private void toPraiseList() {
        // Passes the praise count exactly as displayed, including its unit.
        PraiseListActivity.launch(getActivity(), 0, null, praiseView.getText().toString());
        StatisticsEvent.onEvent(getActivity(), "receive_customer_praise");
        // aop埋点
        BeeperAspectHelper.toPraiseList();
    }

    /**
     * 查看投诉列表
     */
    private void toComplaintList() {
        // Passes the complaint count exactly as displayed, including its unit.
        ComplaintListActivity.launch(getActivity(), 0, null, complaintView.getText().toString());
        StatisticsEvent.onEvent(getActivity(), "receive_customer_complain");
        // aop埋点
        BeeperAspectHelper.toComplaintList();
    }

    /**
     * 司机投诉
     */
    private void toComplaintReport() {
        // Opens the driver complaint form; it logs the same statistics event name as the customer
        // complaint list.
        AppUtil.startActivity(getActivity(), ComplaintReportActivity.class);
        StatisticsEvent.onEvent(getActivity(), "receive_customer_complain");
        // aop埋点
        BeeperAspectHelper.toComplaintReport();
    }

    /**
     * 等待签到工作
     */
    private void waitForWork() {

        // Opens the check-in calendar page in the Weex container, passing the driver id as a JSON
        // string.
        JSONObject param = new JSONObject();
        param.put("driver_id", AppUtil.getDriverId());

        String apiPath = WeexConstant.getApiPath("/pages/CheckInCalendar.js");
        WXPageActivity.launch(getActivity(), apiPath, param.toJSONString());
        BeeperAspectHelper.onClick("PersonalCenter_WaitForWork");
    }

    /**
     * 完善资料，来到司机详情页面
     */
    private void goToDriverInfo() {
        // Hands the raw contact line to the detail screen and starts it for a result through
        // AppUtil.
        Intent intent = new Intent(getActivity(), DriverInfoActivity.class);
        intent.putExtra("contact_info", contactInfo);
        AppUtil.startActivityForResultWithIntent(getActivity(), intent);
        // aop埋点
        BeeperAspectHelper.goToDriverInfo();
    }

    /**
     * 查看客户评价
     */
    private void toCustomerEvaluationPage() {
        AppUtil.startActivity(getActivity(),
                MyCustomerEvaluationActivity.class);
        // aop埋点
        BeeperAspectHelper.toCustomerEvaluationPage();
    }

    /**
     * 查看工作管控条款
     */
    private void viewClauseOfWorkControl() {
        Intent intent = new Intent(getActivity(), DriverClauseActivity.class);
        // Clause type 1 selects the work-control clause; the repay clause below uses type 2 on the
        // same screen.
        intent.putExtra("extra_key_clause_type", 1);
        startActivity(intent);
        // aop埋点
        BeeperAspectHelper.viewClauseOfWorkControl();
    }

    /**
     * 查看赔付条款
     */
    private void viewClauseOfRepay() {
        Intent intent = new Intent(getActivity(), DriverClauseActivity.class);
        intent.putExtra("extra_key_clause_type", 2);
        startActivity(intent);
        //aop埋点
        BeeperAspectHelper.viewClauseOfRepay();
    }

    /**
     * 回访记录
     */
    private void toVisitPage() {
        AppUtil.startActivity(getActivity(), VisitListActivity.class);
        // aop埋点
        BeeperAspectHelper.toVisitPage();
    }

    /**
     * 设置
     */
    private void toSettingPage() {

        // Opens the settings screen without a tracking hook.
        AppUtil.startActivity(getActivity(), SettingActivity.class);
    }

    /**
     * 查看培训
     */
    private void toTrainingView() {
        Intent intent = new Intent(getActivity(), DriverTrainingActivity.class);
        // trainId is null until initData has seen a config, so a tap before any data arrives
        // passes null.
        intent.putExtra("training_id", trainId);
        startActivity(intent);
        // aop埋点
        BeeperAspectHelper.toTrainingView();
    }

    private void gotoModifyBankCard() {
        Intent intent = new Intent(getActivity(), VerifyIdentityActivity.class);
        // Opens identity verification in non-first-edit mode, the path used to change an existing
        // card.
        intent.putExtra("extra_first_edit", false);
        startActivity(intent);
    }

    private void gotoBankInfo() {
        AppUtil.startActivity(getActivity(),
                BankCardActivity.class);
        BeeperAspectHelper.gotoBankInfo();
    }

    /**
     * Proceeds only when the identity is approved. If the driver name differs from the cached
     * cardholder name, identity must be verified to change the card; otherwise the bank card page
     * opens.
     */
    private void toModify() {
        if (judgeCitizenGroupApprove(getString(R.string.bank_cardholder_noequal), R.string.identity_approving)) {
            String cardholder = AppUtil.getDriverName();

            String bankCardholderName = AppUtil.getBankCardholderName();
            if (!cardholder.equals(bankCardholderName)) {
                gotoModifyBankCard();
            } else {
                gotoBankInfo();
            }
        }
    }

    /**
     * Reads the status saved by saveToNative under a user-scoped key, or −1 when none was saved.
     * 100 (under review) shows a toast, any other non-200 value including −1 shows the completion
     * dialog, and only 200 returns true.
     */
    private boolean judgeCitizenGroupApprove(String inApproveStr, int inApproveRes) {
        int approveStatus = Session.getSessionInt(
                AppUtil.concatUIDKey("citizen_group_approve"), -1);
        LogUtil.d("approveStatus = " + approveStatus);
        if (approveStatus == 100) { // 审核中状态拦住,不弹出框
            UIUtil.showToast(inApproveRes);
            return false;
        }

        // 未认证
        if (approveStatus != 200) {
            showPerfectInfoDialog(inApproveStr);
            return false;
        }
        return true;
    }

    /**
     * Confirm dismisses the dialog and then opens identity approval; cancel only dismisses it.
     */
    private void showPerfectInfoDialog(String msg) {
        WithImageDialogUtil.showConfirmDialog(getActivity(),
                getString(R.string.reminder), msg,
                R.drawable.idcard_blue, getString(R.string.to_perfect_info), getString(R.string.cancel),
                new DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        gotoIdentityApprove();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    final void gotoIdentityApprove() {
        AppUtil.startActivity(getActivity(),
                IdentityApproveActivity.class);
        BeeperAspectHelper.gotoIdentityApprove();
    }

    /**
     * 车辆信息
     */
    private void toCarInfo() {
        AppUtil.startActivity(getActivity(),
                CarInfoActivity.class);
        BeeperAspectHelper.toCarInfo();
    }

    /**
     * 个人实名认证
     */
    private void toIdentityApproveActivity() {
        AppUtil.startActivity(getActivity(),
                IdentityApproveActivity.class);
        BeeperAspectHelper.toIdentityApprove();
    }


    /**
     * 车辆认证
     */
    private void toCarApproveActivity() {
        AppUtil.startActivity(getActivity(),
                CarApproveActivity.class);
        BeeperAspectHelper.toCarApproveActivity();
    }

    /**
     * 意见反馈
     */
    private void toFeedbackActivity() {
        AppUtil.startActivity(getActivity(),
                Feedback2CalterelActivity.class);
    }

    private void toLeaveListActivity() {
        LeaveListActivity.launch(getActivity());
    }

    /**
     * 邀请司机
     */
    private void toInviteDriverActivity() {
        InviteDriverActivity.launch(getActivity());
        BeeperAspectHelper.toInviteDriverActivity();
    }


    /**
     * 常跑城市
     */
    private void toOftenTransportCityActivity() {
        OftenTransportCityActivity.launch(getActivity());
    }

    /**
     * Routes taps on the views wired in initView; the name, the avatar and the completion row all
     * lead to the completion screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_setting:
                toSettingPage();
                break;
            case R.id.rl_evaluation: // 评价
                toEvaluationList();
                break;
            case R.id.rl_praise:
                toPraiseList();
                break;
            case R.id.rl_complaint: // 客户投诉
                toComplaintList();
                break;
            case R.id.rl_fired:  // 客户开除
                toFiredList();
                break;
            case R.id.tv_driver_name:
            case R.id.iv_driver_avatar: // 司机详情
            case R.id.rl_perfect_info: // 完善资料
                toPerfectInfoActivity();
                break;
            case R.id.rl_my_income: // 我的收入
                MyIncomeActivity.launch(getActivity());
                break;
            case R.id.rl_individual_identity_auth:  // 个人认证
                toIdentityApproveActivity();
                break;
            case R.id.rl_car_auth:    //车辆认证
                toCarApproveActivity();
                break;
            case R.id.rl_feedback2yunnio:  //意见反馈
                toFeedbackActivity();
                break;
            case R.id.rlayout_leave:
                toLeaveListActivity();
                break;
            case R.id.rlayout_enter_waiting:
                waitForWork();
                break;
            case R.id.rl_black_list_layout: //黑名单
                showBlackListDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Invoked by ButterKnife for the two ids in the annotation; the level row opens details only
     * after updateDriverLevelInfo has set a tag.
     */
    @OnClick({R.id.rlayout_apply, R.id.rlayout_driver_level})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rlayout_driver_level:
                Object tag = view.getTag();
                if (tag != null) {
                    try {
                        // Unboxes the Integer that updateDriverLevelInfo stored with setTag.
                        int driverLevel = (int) tag;
                        toDriverLevelActivity(driverLevel);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.feedback_help_info:
                toMyBidActivity();
                BeeperAspectHelper.onClick("Task_MyOffer");
                break;
        }
    }

    private void toMyBidActivity() {
        Intent intent = new Intent(getActivity(), MyBidTaskListActivity.class);
        startActivity(intent);
    }

    //司机等级详情
    private void toDriverLevelActivity(int driverLevel) {
        DriverLevelDetailActivity.launch(getActivity(), driverLevel);
    }

    /**
     * 完善资料
     */
    private void toPerfectInfoActivity() {
        AppUtil.startActivity(getContext(),
                CompleteStatusActivity.class);
        BeeperAspectHelper.toPerfectInfoActivity();
    }

    /**
     * Builds the dialog text. When AppUtil.takeDateStr yields exactly two parts from the status,
     * they fill the first sentence; the reason is appended in every case.
     */
    private void showBlackListDialog() {

        StringBuilder contentStringBuilder = new StringBuilder();
        List<String> statusList = AppUtil.takeDateStr(blackListStatusValue);

        if (statusList.size() == 2) {
            contentStringBuilder.append(getString(R.string.black_list_content1, statusList.get(0), statusList.get(1)));
        }

        contentStringBuilder.append(blackListReasonValue);

        FullScreenDialogUtils
                .showNoticeDialog(getActivity(),
                        getString(R.string.black_list_title),
                        contentStringBuilder
                                .toString());

    }

    private void toUploadCarPaster() {
        // Builds the intent from the application context and starts it through the fragment.
        startActivity(new Intent(getActivity().getApplicationContext(),
                UploadCarPasterActivity.class));
        BeeperAspectHelper.toUploadCarPaster();
    }

    private void toMsgActivity() {
        startActivity(new Intent(getActivity(), NotificationActivity.class));
    }

    private void toCommonProblems() {
        // Opens the task help web page with the help title.
        WebViewActivity.launch(getActivity(), res.getString(R.string.task_help),
                UrlConstant.getWebUrl("/questions/task"));
    }

    private void toDriverService() {
        // Opens the driver service web page with its title.
        WebViewActivity.launch(getActivity(), res.getString(R.string.title_driver_service),
                UrlConstant.getWebUrl("/driver/service"));
    }


    /**
     * Asks the control to cancel the requests it still has running once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (control != null) {
            control.cancelAllTasks();
        }
    }

    /**
     * Caches the whole session for the next onCreateView. It stores the citizen approval under the
     * user-scoped key read by judgeCitizenGroupApprove and the bank fields under plain keys. The
     * session must be non-null, since its result is read directly.
     */
    final void saveToNative(PersonCenterSession session) {
        Session.putSessionObject("individual_center", session);
        // 银行卡信息
        PersonCenterConfig config = session.getResult();
        if (config != null) {
            Session.putSessionInt(AppUtil.concatUIDKey("citizen_group_approve"),
                    config.getCitizenGroupApprove());
            Session.putSessionString("bank_pr", config.getBankPr());
            Session.putSessionString("bank_city", config.getBankCity());
            Session.putSessionString("bank_card_num", config.getBankCardNum());
            Session.putSessionString("opening_bank", config.getOpeningBank());
            Session.putSessionString("cardholder", config.getCardHolder());
        }
    }


    // 司机等级对应的图标
    private int getResId(int level) {
        switch (level) {
            case 1:
                return R.drawable.level_1;
            case 2:
                return R.drawable.level_2;
            case 3:
                return R.drawable.level_3;
            default:
                return 0;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false so the back press is not consumed here.
        return false;
    }


    // 回弹动画
    class ResetAnimator extends Animation {

        private View view;

        ResetAnimator(View view) {
            this.view = view;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            setDuration(600);
            setFillAfter(false);
            setInterpolator(new DecelerateInterpolator()); // 减速器
            setAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isPlayingAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // At the end it hides the pull-down layer and clears the flag, so the scroll
                    // listener may hide that layer again later.
                    drawAnimotarLayout.setVisibility(View.GONE);
                    isPlayingAnimation = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                    view.getLayoutParams(); // interpolatedTime 0~1，逐渐变1

            int top = layoutParams.topMargin;
            // Each frame moves the current margin a fraction of the remaining gap, so the moves
            // compound. Example: ori 438, current 600, time 0.25 gives 600 − 162 × 0.25 = 559.5,
            // truncated to 559.
            int margin = Float.valueOf(top - (top - oriMarginTop) * (interpolatedTime)).intValue();
            // Snaps exactly to oriMarginTop on the final frame (time 1) and whenever the margin is
            // already below it, so the block always ends at its resting position.
            layoutParams.topMargin = top < oriMarginTop || (interpolatedTime - 1.0f == 0.0f) ? oriMarginTop : margin;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }

}
