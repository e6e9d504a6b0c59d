/*
 * Builds the refuelling home page from two server requests and decides which entries it shows.
 * Each onResume asks for refuel info, and that request's onFinally callback then asks for oil card
 * info, so the page-level empty check in the oil card callback runs after both requests. The
 * responses are kept in refuelBean and oilCardsBean. The click handler reads them later to open a
 * web refuel page, the oil card page or the pre-authorisation flow. toAddOil builds the web page
 * URL from the served address and adds provider-specific query parameters.
 */
package com.nortevex.driver.components.income.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.income.api.RefuelControl;
import com.nortevex.driver.components.income.bean.RefuelBean;
import com.nortevex.driver.components.welfare.api.OilCardControl;
import com.nortevex.driver.components.welfare.bean.OilCardsBean;
import com.nortevex.driver.tools.net.NetListener;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;

/**
 * @Description: 加油首页
 */
public class OilServiceActivity extends BaseActivity {

    @BindView(R.id.llayout_add_title)
    LinearLayout llayoutAddTitle;
    @BindView(R.id.rlayout_car_owner)
    RelativeLayout rlayoutCarOwner;
    @BindView(R.id.rlayout_erefuel)
    RelativeLayout rlayoutErefuel;
    @BindView(R.id.llayout_oil_card)
    LinearLayout llayoutOilCard;
    @BindView(R.id.rlayout_oil_card)
    RelativeLayout rlayoutOilCard;
    @BindView(R.id.llayout_oil)
    LinearLayout llayoutOil;
    @BindView(R.id.rlayout_empty)
    RelativeLayout rlayoutEmpty;
    @BindView(R.id.tv_car_owner)
    TextView tvCarOwner;
    @BindView(R.id.tv_car_owner_info)
    TextView tvCarOwnerInfo;
    @BindView(R.id.tv_erefuel)
    TextView tvErefuel;
    @BindView(R.id.tv_erefuel_info)
    TextView tvErefuelInfo;
    @BindView(R.id.tv_oil_card_opt)
    TextView tvOilCardOpt;
    @BindView(R.id.tv_oil_card_status_des)
    TextView tvOilCardStatusDes;
    @BindView(R.id.tv_oil_card_pre_status_des)
    TextView tvOilCardPreStatusDes;
    @BindView(R.id.tv_oil_card_pre_opt)
    TextView tvOilCardPreOpt;
    @BindView(R.id.rlayout_oil_card_pre)
    RelativeLayout rlayoutOilCardPre;

    /**
     * Created in initView and used by isHideOilCard; onDestroy calls cancelAllTasks on it.
     */
    private OilCardControl cardControl;
    /**
     * Created in initView and used by isHideAddOil; onDestroy calls cancelAllTasks on it.
     */
    private RefuelControl refuelControl;
    /**
     * Last oil card response. A failed request leaves the previous value in place, which is null
     * on a first load; a successful response without data sets it to null.
     */
    OilCardsBean oilCardsBean;
    /**
     * Last refuel response, with the same rules as oilCardsBean. The car owner and e-refuel click
     * cases read their URLs from it.
     */
    RefuelBean refuelBean;

    /**
     * @param context 上下文对象
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OilServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        cardControl = new OilCardControl();
        refuelControl = new RefuelControl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_service_home;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the page, so visibility is recomputed each time from fresh
        // responses rather than kept from the first load.
        isHideAddOil();
    }

    /**
     * 判断两加是否展示
     */
    private void isHideAddOil() {
        // Only a successful response changes the refuel views; on any other outcome they keep
        // their current visibility, and onFinally still starts the oil card request.
        refuelControl.requestRefuelInfo(new NetListener<RefuelBean>((Activity) null) {
            @Override
            protected void onControlResponseOk(
                    ResponseData<RefuelBean> response) {
                refuelBean = response.getData();
                if (refuelBean != null) {
                    // All three refuel views are made visible first so hiding from an earlier
                    // resume does not persist; the checks below then hide only what this response
                    // flags.
                    llayoutAddTitle.setVisibility(View.VISIBLE);
                    rlayoutCarOwner.setVisibility(View.VISIBLE);
                    rlayoutErefuel.setVisibility(View.VISIBLE);
                    // Both flags set hides the section title along with both rows. With one flag
                    // set, only that provider's row is hidden and the title stays.
                    if (refuelBean.isCarOwerHide() && refuelBean.isErefuelHide()) {
                        llayoutAddTitle.setVisibility(View.GONE);
                        rlayoutCarOwner.setVisibility(View.GONE);
                        rlayoutErefuel.setVisibility(View.GONE);
                    } else if (refuelBean.isCarOwerHide()) {
                        rlayoutCarOwner.setVisibility(View.GONE);
                    } else if (refuelBean.isErefuelHide()) {
                        rlayoutErefuel.setVisibility(View.GONE);
                    }
                    // Title and text are replaced only when display info is present; otherwise the
                    // views keep their layout text or the values from an earlier resume.
                    if (refuelBean.getChezhubangDisplayInfo() != null) {
                        tvCarOwner.setText(refuelBean.getChezhubangDisplayInfo().
                                getTitle());
                        tvCarOwnerInfo.setText(refuelBean.getChezhubangDisplayInfo()
                                .getContent());
                    }
                    if (refuelBean.getYijiayouDisplayInfo() != null) {
                        tvErefuel.setText(refuelBean.getYijiayouDisplayInfo()
                                .getTitle());
                        tvErefuelInfo.setText(refuelBean.getYijiayouDisplayInfo()
                                .getContent());
                    }
                } else {
                    // A successful response with no data hides the whole refuel section, which
                    // leaves the car owner row GONE for the empty check in isHideOilCard.
                    llayoutAddTitle.setVisibility(View.GONE);
                    rlayoutCarOwner.setVisibility(View.GONE);
                    rlayoutErefuel.setVisibility(View.GONE);
                }
            }

            @Override
            protected void onFinally(ResponseData<RefuelBean> response) {
                // Starting the oil card request here makes the two requests sequential, so its
                // onFinally sees the refuel result already applied.
                isHideOilCard();
            }
        });
    }

    /**
     * 判断油卡是否展示
     */
    final void isHideOilCard() {
        cardControl.getOilCards(new NetListener<OilCardsBean>((Activity) null) {
            @Override
            protected void onControlResponseOk(ResponseData<OilCardsBean> response) {
                oilCardsBean = response.getData();
                // 油卡充值予授权（接口返回成功状态下）
                if (oilCardsBean != null) {
                    // Only the value 1 shows the oil card section; any other value hides both oil
                    // card views.
                    if (oilCardsBean.getIsDisplay() == 1) {
                        llayoutOilCard.setVisibility(View.VISIBLE);
                        rlayoutOilCard.setVisibility(View.VISIBLE);
                        // A non-empty list whose first entry is non-null counts as owning a card.
                        // In that case both rows offer "check" and show the normal status in
                        // green; otherwise both rows offer "get now" with the none status.
                        if (oilCardsBean.getList().size() > 0 && oilCardsBean
                                .getList().get(0) != null) {
                            tvOilCardOpt.setText(getResources().
                                    getString(R.string.check));
                            tvOilCardPreOpt.setText(getResources().
                                    getString(R.string.check));
                            tvOilCardStatusDes.setText(getResources().
                                    getString(R.string.card_status_normal));
                            tvOilCardStatusDes.setTextColor(getResources().
                                    getColor(R.color.c_1b_green_normal));
                            tvOilCardPreStatusDes.setText(getResources().
                                    getString(R.string.card_status_normal));
                        } else {
                            tvOilCardOpt.setText(getResources().
                                    getString(R.string.get_now));
                            tvOilCardPreOpt.setText(getResources().
                                    getString(R.string.get_now));
                            tvOilCardStatusDes.setText(getResources().
                                    getString(R.string.card_status_none_invide));
                            tvOilCardStatusDes.setTextColor(getResources().
                                    getColor(R.color.c_379eef));
                            tvOilCardPreStatusDes.setText(getResources().
                                    getString(R.string.card_status_none_invide));
                        }
                    } else {
                        llayoutOilCard.setVisibility(View.GONE);
                        rlayoutOilCard.setVisibility(View.GONE);
                    }
                    // 油卡预授权
                    if (oilCardsBean.getIsShowRefuelAdvance() == 1) {
                        rlayoutOilCardPre.setVisibility(View.VISIBLE);
                    } else {
                        rlayoutOilCardPre.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<OilCardsBean> response) {
                // Only the oil card views are hidden here; oilCardsBean and the pre-authorisation
                // row are left unchanged.
                llayoutOilCard.setVisibility(View.GONE);
                rlayoutOilCard.setVisibility(View.GONE);
            }

            @Override
            protected void onFinally(ResponseData<OilCardsBean> response) {
                // If either bean was never loaded, the page shows only the empty view. Refuel info
                // that loaded with no data has hidden the refuel entries, and counts as both hidden.
                if (oilCardsBean == null || refuelBean == null && rlayoutCarOwner.getVisibility() == View.VISIBLE) {
                    rlayoutEmpty.setVisibility(View.VISIBLE);
                    llayoutOil.setVisibility(View.GONE);
                    return;
                }
                // Example: refuel data with both hide flags true and getIsDisplay 0 shows the
                // empty view; either refuel row shown or getIsDisplay 1 shows the list. The
                // pre-authorisation row is not considered.
                if ((refuelBean == null || refuelBean.isErefuelHide() && refuelBean.isCarOwerHide())
                        && oilCardsBean.getIsDisplay() == 0) {
                    rlayoutEmpty.setVisibility(View.VISIBLE);
                    llayoutOil.setVisibility(View.GONE);
                } else {
                    rlayoutEmpty.setVisibility(View.GONE);
                    llayoutOil.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.rlayout_car_owner, R.id.rlayout_erefuel,
            R.id.rlayout_oil_card, R.id.rlayout_oil_card_pre})
    public void onViewClick(View view) {
        // Handles the five clicks that the generated binding class routes here.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.rlayout_car_owner:
                // 加油
                toAddOil(refuelBean.getChezhubangUrl(), 1);
                break;
            case R.id.rlayout_erefuel:
                // 加油
                toAddOil(refuelBean.getYijiayouUrl(), 2);
                break;
            case R.id.rlayout_oil_card:
                OilCardActivity.startActivity(this);
                break;
            case R.id.rlayout_oil_card_pre:
                // Uses the same "owns a card" test as isHideOilCard, applied to the current
                // oilCardsBean.
                if (oilCardsBean.getList().size() > 0 && oilCardsBean
                        .getList().get(0) != null) {
                    // The checks run in order: no available advance stops with one toast, an
                    // existing advance stops with another, and only then is the recharge page
                    // opened with the whole bean.
                    if (oilCardsBean.getRefuelAdvanceAvailable() == 0) {
                        UIUtil.showToast(R.string.toast_card_pre_none);
                        return;
                    }
                    if (oilCardsBean.getIsHaveRefuelAdvance()) {
                        UIUtil.showToast(R.string.toast_card_pre_recharge);
                        return;
                    }
                    RechargeOilCardPreActivity.launch(this, oilCardsBean);
                } else {
                    // With no card, a confirm dialog is shown. Confirming opens OilCardActivity;
                    // the cancel callback does nothing.
                    DialogUtil.showConfirmDialogButton(this,
                            getString(R.string.dialog_oil_card_pre),
                            null, R.string.cancel, R.string.apply, new InfoDialog.DialogCallback() {
                                @Override
                                public void confirmCallback(InfoDialog infoDialog) {
                                    OilCardActivity.startActivity(OilServiceActivity.this);
                                }

                                @Override
                                public void cancelCallback(InfoDialog infoDialog) {
                                }
                            }).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加油
     *
     * @param refuelUrl 加油页面地址
     * @param status    状态1是车主邦，其他是颐加油
     */
    private void toAddOil(String refuelUrl, int status) {
        // A null or empty URL leaves the click without effect.
        if (TextUtils.isEmpty(refuelUrl)) {
            return;
        }
        // 车主邦加油
        if (status == 1) {
            // The parameter is appended with no separator, so the served URL must already end in
            // "?" or "&". For example, "p?x=1&" becomes "p?x=1&platformCode=" followed by the
            // phone number.
            StringBuilder refuelUrlS = new StringBuilder(refuelUrl)
                    .append("platformCode=").append(AppUtil.getDriverPhoneNumber());
            WebViewActivity.launch4Chezhubang(this, getString(R.string.add_oil_title),
                    refuelUrlS.toString(), false);
            return;
        }

        // 颐加油拼接参数
        StringBuilder refuelUrlS = new StringBuilder(refuelUrl);
        // Location and user id are added only to URLs that already carry a query string; a URL
        // without "?" is opened unchanged.
        if (refuelUrl.contains("?")) {
            DriverLocation driverLocation = RemoteServiceManager.getInstance().getLatestLocation();
            String latitude = driverLocation.getLatitude();
            String longitude = driverLocation.getLongitude();
            // The strings "null" and "0.0" are sent as empty values. For example, latitude "0.0"
            // with longitude "116.3" yields "&latitude=&longitude=116.3&userid=" followed by the
            // id.
            String latitude2 = latitude.equals("null")
                    || latitude.equals("0.0") ? "" : latitude;
            String longitude2 = longitude.equals("null")
                    || longitude.equals("0.0") ? "" : longitude;
            refuelUrlS.append("&latitude=").append(latitude2).append("&longitude=")
                    .append(longitude2).append("&userid=").append(AppUtil.getDriverId());
        }
        WebViewActivity.launch4Chezhubang(this, getString(R.string.add_oil_title),
                refuelUrlS.toString(), false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a destroy that happens before initView created the controls.
        if (cardControl != null) {
            cardControl.cancelAllTasks();
        }
        if (refuelControl != null) {
            refuelControl.cancelAllTasks();
        }
    }
}
