/*
 * Shows the driver welfare tab: a server-fed image banner plus entry points for insurance, loans,
 * fuel, points, invitations, car stickers, a lottery and WeChat mini programs, each opening
 * another screen or a web page. onCreateView binds the views and runs init, which sets visibility
 * from locally cached switches and from the last WelfareConfig stored in Session, so the page is
 * laid out before any network reply arrives. Each onResume fetches the config and the banner
 * again; the config reply replaces welfareConfig, writes it back to Session and reruns the same
 * visibility methods. Click handlers read welfareConfig at click time, so they act on whichever
 * config arrived last. onPause pauses the banner and onDestroyView cancels pending requests and
 * unbinds the views.
 */
package com.nortevex.driver.components.welfare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fenlavel.common.utils.LogUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.HomeBaseFragment;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.welfare.view.HolderCreator;
import com.nortevex.driver.components.welfare.view.MyBannerView.BannerPageClickListener;
import com.nortevex.driver.components.welfare.view.MyBannerView;
import com.nortevex.driver.components.welfare.view.ViewHolder;
import com.nortevex.driver.components.welfare.bean.ThirdPartyUrlBean;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.components.income.api.FinanceLoanControl;
import com.nortevex.driver.components.income.ui.BankCardActivity;
import com.nortevex.driver.components.income.ui.OilServiceActivity;
import com.nortevex.driver.components.insurance.InsuranceActivity;
import com.nortevex.driver.components.personalcenter.information.IdentityApproveActivity;
import com.nortevex.driver.components.personalcenter.ui.InviteDriverActivity;
import com.nortevex.driver.components.personalcenter.ui.UploadCarPasterActivity;
import com.nortevex.driver.components.tegral.TegralMainActivity;
import com.nortevex.driver.components.welfare.accidentinsurance.MyInsuranceListActivity;
import com.nortevex.driver.components.welfare.api.OilCardControl;
import com.nortevex.driver.components.welfare.api.ThirdPartyUrlControl;
import com.nortevex.driver.components.welfare.api.WelfareControl;
import com.nortevex.driver.components.welfare.bean.BannerListBean;
import com.nortevex.driver.components.welfare.bean.BannerListBean.BannerBean;
import com.nortevex.driver.components.welfare.bean.WelfareConfig;
import com.nortevex.driver.components.welfare.bean.WelfareConfig.AccidentInsuranceInfo;
import com.nortevex.driver.components.welfare.purchasecar.BuyNewCarActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.nortevex.driver.wxapi.WXUtil;

/**
 * 司机福利
 */
public class WelfareFragment extends HomeBaseFragment implements View.OnClickListener {

    /**
     * Auto-scrolling banner of server entries; onDestroyView sets it to null, so code that may run
     * after that checks it first.
     */
    @BindView(R.id.banner)
    MyBannerView<BannerBean> mBanner;
    /**
     * Set in onResume and cleared in onPause; only onPause reads it, to log once per resume.
     */
    private boolean isResume = false;
    private Unbinder unbinder;
    /**
     * Latest welfare config, first taken from Session in init and then replaced by each
     * requestConfig reply; it stays null until one of them supplies it, so the visibility and
     * click methods check it before use.
     */
    WelfareConfig welfareConfig;

    @BindView(R.id.wttv_lottery)
    TextView mLotteryTv;
    @BindView(R.id.information_edit_img)
    ImageView mCollectInfoIv;
    private OilCardControl oilCardControl;
    private ThirdPartyUrlControl thirdPartyUrlControl;
    private FinanceLoanControl loanControl;
    private WelfareControl welfareControl;
    @BindView(R.id.rlayout_buy_car)
    LinearLayout llayoutBuyCar;
    @BindView(R.id.llayout_wt)
    LinearLayout llayoutWt;
    @BindView(R.id.llayout_driver_loan)
    protected LinearLayout mDriverLoanLayout;
    @BindView(R.id.iv_driver_loan)
    ImageView mIvDriverLoan;
    @BindView(R.id.iv_driver_dxm)
    ImageView mIvDriverDxm;
    // 小米渠道不展示汽车微商城和购车
    public static String MARKET_CHANNEL = "xiaomi";
    @BindView(R.id.tv_add_oil)
    TextView tvAddOil;
    @BindView(R.id.rl_driver_insurance)
    RelativeLayout rlDriverInsurance;
    @BindView(R.id.tv_my_order)
    TextView tvMyOrder;
    @BindView(R.id.rlayout_invation)
    RelativeLayout rlayoutInvitation;
    @BindView(R.id.rlayout_sticker)
    RelativeLayout rlayoutSticker;
    @BindView(R.id.img_car_insurance)
    ImageView imgCarInsurance;
    @BindView(R.id.insurance_title)
    LinearLayout insuranceTitleLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_welfare_home, container, false);
        // Binding must come before init, since init reads and changes the bound views; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // init runs on every view creation, so controls and visibility are rebuilt each time the
        // view is recreated.
        init();
        return view;
    }

    /**
     * Order matters: channel-based visibility first, then the request controls that onResume
     * needs, then the cache-driven switches, the banner setup, and finally the config-driven
     * visibility, which overrides the buy-car row set earlier.
     */
    private void init() {
        // 该渠道不展示汽车微商城和购车
        isShowJumpWX();
        oilCardControl = new OilCardControl();
        thirdPartyUrlControl = new ThirdPartyUrlControl();
        loanControl = new FinanceLoanControl();
        welfareControl = new WelfareControl();
        // 如果保险配置都未开启，则不展示保险部分
        setAccidentInsuranceVisible();
        setCreateCarInsuranceVisible();
        setCollectInfo();
        initBanner();

        // requestConfig stores each reply under this same key, so a recreated view starts from the
        // last config fetched in this session instead of showing everything hidden.
        Object obj = Session.getSessionObject("welfare_config");

        // instanceof is already false for null, so the cast only happens for a real WelfareConfig.
        if (obj != null && obj instanceof WelfareConfig) {
            welfareConfig = (WelfareConfig) obj;
        }
        updateUIByWelfareConfig();

        // setBuyCarVisible also checks the channel, and its result is the buy-car row's final
        // state; isShowJumpWX still decides the llayoutWt row alone.
        setBuyCarVisible();
        setDriverLoanVisible();
    }

    private void isShowJumpWX() {
        // Both rows are hidden when the channel returned by AppUtil equals MARKET_CHANNEL, and
        // shown for every other channel.
        if (AppUtil.getMarketChannel(getActivity()).equals(MARKET_CHANNEL)) {
            llayoutWt.setVisibility(View.GONE);
            llayoutBuyCar.setVisibility(View.GONE);
        } else {
            llayoutWt.setVisibility(View.VISIBLE);
            llayoutBuyCar.setVisibility(View.VISIBLE);
        }
    }

    private void initBanner() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
        // Banner height is half of UIUtil.getWith() minus dip2px(21); for example 1080 and 63 give
        // (1080 - 63) / 2 = 508 pixels with integer division.
        layoutParams.height = (UIUtil.getWith() - UIUtil.dip2px(21)) / 2;
        mBanner.setLayoutParams(layoutParams);
        // Clicks are handled here rather than per holder, so every page uses the same link rules.
        mBanner.setBannerPageClickListener(new BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position, Object item) {
                if (item instanceof BannerBean) {
                    String url = ((BannerBean) item).getLinkUrl();
                    if (!TextUtils.isEmpty(url)) {
                        // Links with this prefix are opened in-app through an intent; any other
                        // non-empty link goes to the web view.
                        if (url.startsWith("driverapp://deeplink.example")) {
                            // 非正常状态的司机不给跳转
                            if (!AppUtil.isNormalDriver()) {
                                return;
                            }
                            // The intent carries only the data URI, so the system picks the
                            // activity that handles that scheme.
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(url));
                            getActivity().startActivity(intent);
                        } else {
                            // A null title is passed, so the web page gets no caller-supplied
                            // title.
                            WebViewActivity.launch(getActivity(), null, url);
                        }
                    }
                }
            }
        });
    }

    private void toCompleteInfoActivity() {
        // The URL comes from CommonCache; the entry image that leads here is shown only when
        // setCollectInfo finds information collection switched on.
        String url = CommonCache.getInformationCollectionUrl();
        String title = getString(R.string.information_complete);
        WebViewActivity.launch(getActivity(), title, url);
    }

    final void bindBannerData(BannerListBean bean) {
        // A null bean, a null list and an empty list all hide the banner, so an empty reply never
        // leaves an old or blank banner on screen.
        if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
            mBanner.setVisibility(View.GONE);
        } else {
            mBanner.setVisibility(View.VISIBLE);
            // The creator returns a new BannerViewHolder on each call because each holder keeps
            // the image view of the one page it created.
            mBanner.setPages(bean.getList(), new HolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            // 后台数据返回后，如果当前页面显示的话，自动播放,
            if (isResumed()) {
                // isResumed() is the Fragment lifecycle state, not the isResume field; a reply
                // that lands after onPause leaves the banner stopped.
                mBanner.start();
            }
        }

    }

    /**
     * ButterKnife routes each listed id here; a few branches also record a click event after
     * starting navigation.
     */
    @Override
    @OnClick({ R.id.tv_my_order, R.id.tv_tegral, R.id.iv_driver_loan, R.id.iv_driver_dxm, R.id.tv_add_oil,
            R.id.rlayout_invation, R.id.rlayout_sticker, R.id.img_car_insurance, R.id.tv_my_insurance,
            R.id.information_edit_img, R.id.wttv_lottery, R.id.rlayout_buy_car, R.id.tv_invite,
            R.id.rl_driver_insurance, R.id.tv_wt, R.id.img_editor, R.id.img_group, R.id.img_market })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_buy_car:// 购车
                // This id and tv_wt pass the same path and program id, so both entries open the
                // same mini program page.
                toWeixinProgram("pages/index/index?source=34", "YOUR_WX_MINI_PROGRAM_ID_1");
                break;
            case R.id.img_group://拼团
                toWeixinProgram("pages/goods/group/index?alias=ef87bsg81", "YOUR_WX_MINI_PROGRAM_ID_2");
                break;
            case R.id.img_editor://编辑
                toWeixinProgram("pages/home/feature/index?alias=BojdR0X7ZV", "YOUR_WX_MINI_PROGRAM_ID_2");
                break;
            case R.id.img_market://营销
                toWeixinProgram("pages/home/feature/index?alias=VtN65mSzBk", "YOUR_WX_MINI_PROGRAM_ID_2");
                break;
            case R.id.tv_my_order://消费记录
                goConsumptionRecord();
                // The click is recorded after the consumption-record screen is launched, which
                // itself logs its own statistics event.
                BeeperAspectHelper.onClick("Welfare_MyOrders");
                break;
            case R.id.tv_tegral:// 积分商城
                goMyTegralActivity();
                BeeperAspectHelper.onClick("Welfare_Peccancy");
                break;
            case R.id.rl_driver_insurance:// 意外保险
                toDriverInsurance();
                break;
            case R.id.tv_my_insurance:// 我的保险
                MyInsuranceListActivity.launch(getActivity());
                break;
            case R.id.wttv_lottery:
                lotteryEnter();
                break;
            case R.id.tv_wt:
                toWeixinProgram("pages/index/index?source=34", "YOUR_WX_MINI_PROGRAM_ID_1");
                break;
            case R.id.img_car_insurance:// 车险
                toInsuranceActivity();
                break;
            case R.id.tv_add_oil:// 加油
                goOilCardActivity();
                break;
            case R.id.information_edit_img://信息采集
                toCompleteInfoActivity();
                break;
            case R.id.tv_invite:
            // Both the text link and the invitation row lead to the same screen and record the
            // same click event.
            case R.id.rlayout_invation:
                gotoInviteDriverActivity();
                BeeperAspectHelper.onClick("Welfare_DriverReward_Invite");
                break;
            case R.id.rlayout_sticker:// 车贴
                toUploadCarPaster();
                BeeperAspectHelper.onClick("Welfare_DriverReward_CarSticker");
                break;
            case R.id.iv_driver_loan://司机贷款
                toDriverLoan();
                break;
            case R.id.iv_driver_dxm:
                toDriverDxm();
                break;
            default:
                break;
        }
    }

    /**
     * Nothing happens unless both the config and its accident-insurance part exist; the insurance
     * type then chooses between opening the page at once and asking first.
     */
    private void toDriverInsurance() {
        if (welfareConfig != null && welfareConfig.getAccidentInsuranceInfo() != null) {
            // Type 0 opens the insurance URL directly; an empty URL makes the tap do nothing.
            if (welfareConfig.getAccidentInsuranceInfo().getType() == 0) {
                if (StringUtil.isEmpty(welfareConfig.getAccidentInsuranceInfo().getUrl())) {
                    return;
                }
                // 跳转类型，直接打开页面
                WebViewActivity.launch(getActivity(), getString(R.string.accident_insurance),
                        welfareConfig.getAccidentInsuranceInfo().getUrl(), true);
            } else {
                // Any other type shows a confirm dialog with the server-supplied content, and an
                // empty content makes the tap do nothing.
                AccidentInsuranceInfo bean = welfareConfig.getAccidentInsuranceInfo();
                if (StringUtil.isEmpty(bean.getContent())) {
                    return;
                }
                // A null title is passed on purpose, so the dialog shows only the content, image
                // and buttons.
                final String alertTitle = null;
                final String alertContent = bean.getContent();
                int alertImg = R.drawable.ic_tegral_unit;
                String btnContent = getString(R.string.company_profile_go);
                String btnCancel = getString(R.string.cancel);
                WithImageDialogUtil.showLeftConfirmDialog(getActivity(), alertTitle, alertContent, alertImg, btnContent,
                        btnCancel, new DialogCallback() {

                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                // The URL is read again at confirm time from welfareConfig, which
                                // a requestConfig reply may have replaced while the dialog was
                                // open; an empty URL means confirming does nothing.
                                if (StringUtil.isEmpty(welfareConfig.getAccidentInsuranceInfo().getUrl())) {
                                    return;
                                }
                                WebViewActivity.launch(getActivity(), getString(R.string.accident_insurance),
                                        welfareConfig.getAccidentInsuranceInfo().getUrl(), true);
                                // The event is logged only when the insurance page is actually
                                // opened, not when the dialog is shown.
                                StatisticsEvent.onEvent(getActivity(), "welfare_driver_insurance_click");
                            }

                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                            }
                        });

            }
        }
    }

    /**
     * Opens the lottery page only when the config marks it prepared and supplies a URL; otherwise
     * the same toast appears for both missing cases.
     */
    private void lotteryEnter() {
        if (welfareConfig == null) {
            return;
        }
        // A lotteryPrepared of 1 means ready; any other value shows the toast without looking at
        // the URL.
        if (welfareConfig.getLottery().getLotteryPrepared() == 1) {
            String url = welfareConfig.getLottery().getLotteryUrl();
            if (TextUtils.isEmpty(url)) {
                UIUtil.showToast(R.string.lucky_right_away);
                return;
            }
            WebViewActivity.launch(getActivity(), getString(R.string.lucky_draw), url);
        } else {
            UIUtil.showToast(R.string.lucky_right_away);
        }
    }

    private void goOilCardActivity() {
        OilServiceActivity.startActivity(getActivity());
    }

    private void toInsuranceActivity() {
        startActivity(new Intent(getActivity(), InsuranceActivity.class));
    }

    private void toBuyCarActivity() {
        // Opens the buy-car screen with the detail and process URLs; nothing happens if the config
        // or its purchase-car part is missing.
        if (welfareConfig != null) {
            if (welfareConfig.getPurchaseCar() != null) {
                BuyNewCarActivity.launch(getActivity(), welfareConfig.getPurchaseCar().getDetailUrl(),
                        welfareConfig.getPurchaseCar().getProcessUrl());
            }
        }
    }

    private void requestPhoneRechargeUrl() {
        // The activity is passed to NetListener, and only the success reply builds the recharge
        // page URL.
        thirdPartyUrlControl.requestPrepaidRecharge(new NetListener<ThirdPartyUrlBean>(getActivity()) {

            @Override
            protected void onControlResponseOk(ResponseData<ThirdPartyUrlBean> data) {
                // The parameters start with an ampersand, so they join the query of the returned
                // URL; a URL ending in ?a=1 and driver id 7 becomes ?a=1&did=7&mobile= followed by
                // the driver's phone number.
                String url = data.getData().getUrl() + "&did=" + AppUtil.getDriverId() + "&mobile="
                        + AppUtil.getDriverPhoneNumber();
                toRechargePhoneActivity(url);
            }

            @Override
            protected void onControlResponseError(ResponseData<ThirdPartyUrlBean> response) {
                // On failure the server's message is shown as a toast and no page opens.
                UIUtil.showToast(response.getDataMsg());
            }
        });
    }

    private void goConsumptionRecord() {
        // The event is logged before the screen is launched, once per tap.
        StatisticsEvent.onEvent(getActivity(), "consumption_record");
        ConsumptionRecordActivity.launch(getActivity());
    }

    private void gotoInviteDriverActivity() {
        InviteDriverActivity.launch(getActivity());
    }

    private void toUploadCarPaster() {
        // The intent is built with the application context as its component context, not the
        // hosting activity.
        startActivity(new Intent(getActivity().getApplicationContext(), UploadCarPasterActivity.class));
    }

    final void toRechargePhoneActivity(String url) {
        String name = getString(R.string.recharge_phone_title);
        WebViewActivity.launch(getActivity(), name, url);
    }

    private void toDriverLoan() {
        // Only the presence of the loan config is checked here; setDriverLoanVisible hides the
        // image that leads here when that config is not open.
        if (welfareConfig != null && welfareConfig.getDriverLoanConfig() != null) {
            StatisticsEvent.onEvent(getActivity(), "msxf_open");
            WebViewActivity.launch(getActivity(), getString(R.string.welfare_loan), welfareConfig.getDriverLoanConfig()
                    .getDetailUrl());
        }
    }

    private void toDriverDxm() {
        // Same pattern as toDriverLoan, using the second loan config, its own event name and its
        // own title.
        if (welfareConfig != null && welfareConfig.getDriverLoanDxmConfig() != null) {
            StatisticsEvent.onEvent(getActivity(), "dxm_open");
            WebViewActivity.launch(getActivity(), getString(R.string.border_dxm), welfareConfig
                    .getDriverLoanDxmConfig().getDetailUrl());
        }
    }

    /**
     * 进去积分商城
     */
    private void goMyTegralActivity() {
        startActivity(new Intent(getActivity(), TegralMainActivity.class));
    }

    /**
     * 设置意外保险是否可见
     */
    private void setAccidentInsuranceVisible() {
        // This method only hides the insurance title, never shows it, and does so only when all
        // three insurance switches are off.
        if (!CommonCache.isOpenHealthInsurance() && !CommonCache.isOpenAccidentInsurance()
                && !CommonCache.enableCreateCarInsurance()) {
            insuranceTitleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置创建车险是否可见
     */
    private void setCreateCarInsuranceVisible() {
        // Visibility follows the cached switch on every call, so a changed cache takes effect the
        // next time the view is created.
        if (CommonCache.enableCreateCarInsurance()) {
            imgCarInsurance.setVisibility(View.VISIBLE);
        } else {
            imgCarInsurance.setVisibility(View.GONE);
        }
    }

    /**
     * 设置信息采集是否可见
     */
    private void setCollectInfo() {
        // Shows the information-collection image only while the cached switch is on.
        if (CommonCache.isOpenInformationCollection()) {
            mCollectInfoIv.setVisibility(View.VISIBLE);
        } else {
            mCollectInfoIv.setVisibility(View.GONE);
        }

    }

    final void setBuyCarVisible() {
        // All four conditions must hold: config present, purchase-car part present, isOpen equal
        // to 1, and the channel not equal to MARKET_CHANNEL; with isOpen 0 or the matching
        // channel, the row is hidden.
        if (welfareConfig != null && welfareConfig.getPurchaseCar() != null
                && welfareConfig.getPurchaseCar().getIsOpen() == 1
                && !AppUtil.getMarketChannel(getActivity()).equals(MARKET_CHANNEL)) {
            llayoutBuyCar.setVisibility(View.VISIBLE);
        } else {
            llayoutBuyCar.setVisibility(View.GONE);
        }
    }

    final void setDriverLoanVisible() {
        // This first pass looks only at the main loan config; when welfareConfig is non-null the
        // count below decides the container's final state.
        if (welfareConfig != null && welfareConfig.getDriverLoanConfig() != null
                && welfareConfig.getDriverLoanConfig().isOpen()) {
            mDriverLoanLayout.setVisibility(View.VISIBLE);
        } else {
            mDriverLoanLayout.setVisibility(View.GONE);
        }
        if (welfareConfig != null) {
            // Counts how many of the two loan images are shown, so the container shows as long as
            // at least one is open.
            int isShow = 0;
            if (welfareConfig.getDriverLoanConfig() != null && welfareConfig.getDriverLoanConfig().isOpen()) {
                mIvDriverLoan.setVisibility(View.VISIBLE);
                isShow += 1;
            } else {
                mIvDriverLoan.setVisibility(View.GONE);
            }
            if (welfareConfig.getDriverLoanDxmConfig() != null && welfareConfig.getDriverLoanDxmConfig().isOpen()) {
                mIvDriverDxm.setVisibility(View.VISIBLE);
                isShow += 1;
            } else {
                mIvDriverDxm.setVisibility(View.GONE);
            }
            // For example, main loan closed and the second one open gives isShow 1: mIvDriverLoan
            // is gone, mIvDriverDxm visible, and the container visible.
            if (isShow > 0) {
                mDriverLoanLayout.setVisibility(View.VISIBLE);
            } else {
                mDriverLoanLayout.setVisibility(View.GONE);
            }
        } else {
            // Without any config both loan entries stay hidden.
            mDriverLoanLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume, so returning to the tab refreshes the config and the
        // banner.
        requestConfig();
        requestBanner();
        isResume = true;
        StatisticsEvent.onEvent(getActivity(), "tab_welfare");
    }

    private void requestConfig() {
        // The reply rebuilds the same config-driven state that init sets, in the same order.
        welfareControl.requestConfig(new NetListener<WelfareConfig>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<WelfareConfig> data) {
                welfareConfig = data.getData();
                // Saved for the next init, so a recreated view starts with this config.
                Session.putSessionObject("welfare_config", welfareConfig);
                updateUIByWelfareConfig();
                setBuyCarVisible();
                setDriverLoanVisible();
            }
        });
    }

    private void requestBanner() {
        welfareControl.requestBanner(new NetListener<BannerListBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<BannerListBean> data) {
                // A null body reaches bindBannerData, which then hides the banner.
                BannerListBean bean = data.getData();
                bindBannerData(bean);
            }
        });
    }

    final void updateUIByWelfareConfig() {
        // 设置抽奖入口
        if (welfareConfig != null && welfareConfig.getLottery() != null
                && welfareConfig.getLottery().getShowEntrance() == 1) {
            mLotteryTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the lottery entry's space in the layout, unlike GONE, which the
            // other hidden entries use.
            mLotteryTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the host.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing on leave stops auto-scrolling while the tab is not resumed; bindBannerData
        // restarts it only when the fragment is resumed.
        if (mBanner != null) {
            mBanner.pause();
        }
        if (isResume) {
            LogUtil.i("----onPause---");
            isResume = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (oilCardControl != null) {
            // Pending tasks are cancelled so their replies do not reach a view that has been
            // released.
            oilCardControl.cancelAllTasks();
        }
        if (mBanner != null) {
            mBanner.destory();
            // Cleared so later lifecycle calls see null and skip the banner.
            mBanner = null;
        }
        if (welfareControl != null) {
            welfareControl.cancelAllTasks();
            // Set to null after cancelling; the next onCreateView runs init, which creates a new
            // control before onResume uses it.
            welfareControl = null;
        }
        if (loanControl != null) {
            loanControl.cancelAllTasks();
        }
        // Unbinding releases the bound view fields; they must not be used again until the next
        // onCreateView binds a new view.
        unbinder.unbind();
    }

    private void toWeixinProgram(String path, String userName) {
        // Without WeChat installed the user gets a toast and no jump is tried; otherwise the path
        // and program id go to WXUtil.
        if (!SystemUtil.isWeChatInstalled(getActivity())) {
            UIUtil.showToast(getString(R.string.wechat_uninstalled));
        } else {
            WXUtil.toWxWTProgram(path, userName);
        }

    }

    /**
     * Asks the driver to complete bank card details; confirming opens the bank card screen.
     */
    @SuppressWarnings("unused")
    private void showPerfectBankCardDialog(String alertContent) {
        final String alertTitle = getString(R.string.alert_title);
        final String btnContent = getString(R.string.perfect_now);
        final String btnCancel = getString(R.string.cancel);
        final int alertImg = R.drawable.ic_bank;
        WithImageDialogUtil.showConfirmDialog(getActivity(), alertTitle, alertContent, alertImg, btnContent, btnCancel,
                new DialogCallback() {

                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        // Both callbacks dismiss the dialog themselves; confirm then moves on to
                        // the bank card screen.
                        dialog.dismiss();
                        gotoBindBankCard();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Starts the bank card screen, then records the navigation through BeeperAspectHelper.
     */
    final void gotoBindBankCard() {
        Intent intent = new Intent(getActivity(), BankCardActivity.class);
        startActivity(intent);
        BeeperAspectHelper.gotoBindBankCard();
    }

    /**
     * Same dialog pattern as the bank card prompt, but with the ID card image and button text,
     * leading to identity approval.
     */
    private void showPerfectInfoDialog(String alertContent) {
        final String alertTitle = getString(R.string.alert_title);
        final String btnContent = getString(R.string.perfect_now_id);
        final String btnCancel = getString(R.string.cancel);
        final int alertImg = R.drawable.ic_id_card;
        WithImageDialogUtil.showConfirmDialog(getActivity(), alertTitle, alertContent, alertImg, btnContent, btnCancel,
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

    /**
     * Opens identity approval through AppUtil, then records the navigation.
     */
    final void gotoIdentityApprove() {
        AppUtil.startActivity(getActivity(), IdentityApproveActivity.class);
        BeeperAspectHelper.gotoIdentityApprove();
    }

    private void setDriverInsurance() {

    }

    /**
     * One holder per banner page: createView inflates the page and keeps its image view, and
     * onBind loads that page's image into it.
     */
    public static class BannerViewHolder implements ViewHolder<BannerBean> {

        private SimpleDraweeView imgBanner;

        @Override
        public View createView(Context context) {
            // Inflated without a parent, so the root element's layout attributes from the XML are
            // not applied.
            View view = LayoutInflater.from(context).inflate(R.layout.banner_view, null);
            imgBanner = (SimpleDraweeView) view.findViewById(R.id.img_banner);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerBean data) {
            // The default banner drawable is the placeholder while the remote image loads.
            ImageLoaderByFresco.getInstance().display(imgBanner, data.getImgUrl(), R.drawable.default_banner, 0);
        }
    }

}
