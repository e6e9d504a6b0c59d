/*
 * Routes a deep link carried in the launching activity's intent to the matching screen. jump reads
 * the Uri path from that intent. The root path "/" opens a task detail screen from the task_id
 * query value, or logs an SMS start when that id is not positive. Any other path is matched
 * against the route constants below and opens its screen, using the product, referrer and car type
 * query values where the route needs them. The loan route first fetches income info over the
 * network, then shows an identity dialog, a bank card dialog or the loan screen, depending on the
 * response.
 */
package com.nortevex.driver.components.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.income.api.FinanceControl;
import com.nortevex.driver.components.income.bean.DriverBankCardInfo;
import com.nortevex.driver.components.income.bean.IncomeInfoBean;
import com.nortevex.driver.components.income.bean.IncomeInfoBean.ApproveInfoBean;
import com.nortevex.driver.components.income.ui.BankCardActivity;
import com.nortevex.driver.components.income.ui.CarInsuranceActivity;
import com.nortevex.driver.components.income.ui.DriverLoanActivity;
import com.nortevex.driver.components.income.ui.OilCardActivity;
import com.nortevex.driver.components.income.ui.OilServiceActivity;
import com.nortevex.driver.components.insurance.InsuranceActivity;
import com.nortevex.driver.components.personalcenter.information.IdentityApproveActivity;
import com.nortevex.driver.components.personalcenter.ui.InviteDriverActivity;
import com.nortevex.driver.components.personalcenter.ui.OftenTransportCityActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.components.tegral.ProductDetailActivity;
import com.nortevex.driver.components.tegral.TegralMainActivity;
import com.nortevex.driver.components.welfare.purchasecar.FillOrderActivity;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;
import com.calterel.android.netframework.ResponseData;

/**
 * 跳转入口activity帮助类
 *
 */
public class JumpInActivityHelper {

    /**
     * Scheme and host of these deep links; jump itself matches only on the path part of the Uri.
     */
    public static final String JUMP_FLAG = "yndriver://calterel.cn";

    /**
     * Route paths are compared with String.equals against uri.getPath(), so matching is exact and
     * case-sensitive: "/mine/regularArea/" with a trailing slash matches nothing, and jump then
     * does nothing.
     */
    private static final String REGULAR_AREA = "/mine/regularArea"; // 常跑地区
    private static final String WELFARE_ACCRUED_LOAN = "/welfare/accruedloan";
    // 钱包模块

    private static final String FINANCE_OILCARD = "/finance/oilcard"; // 钱包 - 油卡
    private static final String FINANCE_CARINSURANCEINSTALLMENT = "/finance/carinsuranceInstallment";
    // 钱包 - 车险分期
    private static final String FINANCE_OILCARD_SERVICE = "/finance/oilcard_service"; // 钱包
    // - 加油服务

    // 专享模块
    private static final String WELFARE_CAR_INSURANCE = "/welfare/carinsurance"; // 车险
    private static final String WELFARE_BONUSPOINT = "/welfare/bonuspoint"; // 专享首页
    private static final String WELFARE_BONUSPOINT_DETAIL = "/welfare/bonuspoint/detail";
    // 专享商品详情
    private static final String WELFARE_DRIVER_INVITE = "/welfare/invitation"; // 邀请司机
    private static final String WELFARE_CAR_RESERVE = "/welfare/carreserve"; // 购车预约

    /**
     * Reads the activity's own intent, so this must be called after the activity has received the
     * intent carrying the link; a missing Uri or a null path returns without any action.
     */
    public static void jump(Activity activity) {
        Intent intent = activity.getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String path = uri.getPath();
            LogUtil.d("path = " + path);
            // getPath() can be null, for example for an opaque Uri, and the later equals calls
            // would otherwise throw.
            if (path == null) {
                return;
            }
            // 订单ID
            if ("/".equals(path)) {
                String taskId = uri.getQueryParameter("task_id");
                String recommKey = uri.getQueryParameter("recomm_key");
                // The recomm key is cached even when task_id is absent, in which case the cached
                // value may be null.
                CommonCache.setRecommKey(recommKey);
                if (!TextUtils.isEmpty(taskId)) {
                    // The link data is cleared only when a task id is present; with an empty
                    // task_id the Uri stays on the intent and a later call handles it again.
                    activity.setIntent(activity.getIntent().setData(null));
                    LogUtil.d("task id is " + taskId);
                    try {
                        // A non-numeric id such as "abc" throws NumberFormatException, which the
                        // catch below logs, and no screen opens; "0" or "-3" is parsed but goes to
                        // the SMS start log instead.
                        int tid = Integer.valueOf(taskId);
                        if (tid > 0) {
                            Intent intentTaskId = new Intent(activity,
                                    TaskAndBidDetailActivity.class);
                            intentTaskId.putExtra("task_id", tid);
                            intentTaskId.putExtra("from", 2);
                            activity.startActivity(intentTaskId);
                        } else {
                            // Used for a link that carries a task_id of zero or below.
                            startAppFromSmsLog(activity);
                        }
                    } catch (Exception e) {
                        LogUtil.e("task id is wrong", e);
                    }
                }
            } else {
                // 各购物path
                final String productId = uri.getQueryParameter("product_id"); // 专享广告ID
                final String referer = uri.getQueryParameter("referrer"); // 推荐人
                final String refererSource = uri.getQueryParameter("referrer_source"); // 推荐来源
                int carTypeId = 0; // 车型ID
                try {
                    // A missing car_type_id passes null to Integer.valueOf, which throws; the
                    // catch keeps carTypeId at 0, and that value then reaches the car reserve
                    // screen.
                    carTypeId = Integer.valueOf(uri.getQueryParameter("car_type_id"));
                } catch (Exception e) {
                    LogUtil.e(e);
                }
                LogUtil.d("referer " + referer);
                LogUtil.d("refererSource " + refererSource);
                LogUtil.d("carTypeId " + carTypeId);

                // Mutates the same Intent object the activity holds, so a repeated jump finds no
                // Uri; this happens before dispatch, so it holds even when no route matches.
                activity.getIntent().setData(null);

                // A path matching none of these branches falls through silently.
                if (path.equals(WELFARE_CAR_INSURANCE)) {
                    // 车险
                    AppUtil.startActivity(activity, InsuranceActivity.class);
                } else if (path.equals(WELFARE_DRIVER_INVITE)) {
                    // 邀请司机
                    InviteDriverActivity.launch(activity);
                } else if (path.equals(WELFARE_BONUSPOINT)) {
                    // 专享首页
                    AppUtil.startActivity(activity, TegralMainActivity.class);
                } else if (path.equals(WELFARE_BONUSPOINT_DETAIL)) {
                    // 专享商品详情
                    try {
                        Intent intentDetail = new Intent(activity,
                                ProductDetailActivity.class);
                        // A missing or non-numeric product_id makes parseInt throw; it is caught
                        // and logged, and the detail screen is not opened.
                        intentDetail.putExtra("product_id", Integer.parseInt(productId));
                        activity.startActivity(intentDetail);
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }
                } else if (path.equals(FINANCE_CARINSURANCEINSTALLMENT)) {
                    // 车险分期
                    CarInsuranceActivity.startActivity(activity);
                } else if (path.equals(FINANCE_OILCARD)) {
                    // 油卡
                    OilCardActivity.startActivity(activity);
                } else if (path.equals(REGULAR_AREA)) {
                    // 常跑地区跳转到常跑地区界面
                    OftenTransportCityActivity.launch(activity);
                } else if (path.equals(WELFARE_CAR_RESERVE)) {
                    // 购车预约
                    FillOrderActivity.launch(activity, referer, refererSource, carTypeId);
                } else if (path.equals(WELFARE_ACCRUED_LOAN)) {
                    // 司机贷款
                    requestIncomeInfo(activity);
                } else if (path.equals(FINANCE_OILCARD_SERVICE)) {
                    // 加油卡办理
                    OilServiceActivity.startActivity(activity);
                }
            }
        }
    }

    /**
     * Records the "app_start_sms" statistics event and the matching aspect event; it opens no
     * screen.
     */
    private static void startAppFromSmsLog(Context context) {
        StatisticsEvent.onEvent(context, "app_start_sms");
        BeeperAspectHelper.startAppFromSmsLog();
    }

    /**
     * Checks the response in a fixed order. Missing approve info shows the identity dialog. Status
     * 100 shows a failure toast. Any other status but 200 shows the identity dialog. Missing bank
     * info stops with no feedback. An empty card number shows the bank card dialog. Only status
     * 200 with a card number opens the loan screen.
     */
    private static void requestIncomeInfo(final Activity activity) {
        FinanceControl control = new FinanceControl();
        control.requestIncomeInfo(new NetListener<IncomeInfoBean>(activity) {

            @Override
            protected void onControlResponseOk(ResponseData<IncomeInfoBean> data) {
                IncomeInfoBean bean = data.getData();
                // A response with null data is ignored, and the user gets no message.
                if (bean != null) {
                    DriverBankCardInfo bankCardInfo = bean.getBankInfo();
                    ApproveInfoBean approveInfoBean = bean.getApproveInfo();
                    if (approveInfoBean == null) {
                        showPerfectInfoDialog(activity,
                                activity.getString(R.string.approve_info_no_perfect));
                        return;
                    }
                    // 100 is tested before the general "not 200" case, so a failed approval gets
                    // the toast rather than the dialog.
                    if (approveInfoBean.getCitizenGroupApprove() == 100) {
                        // 身份认证失败
                        UIUtil.showToast(R.string.approve_fail);
                        return;
                    }
                    if (approveInfoBean.getCitizenGroupApprove() != 200) {
                        // 未进行身份认证或者正在身份认证中
                        showPerfectInfoDialog(activity,
                                activity.getString(R.string.approve_info_no_perfect));
                        return;
                    }
                    if (bankCardInfo == null) {
                        return;
                    }

                    if (TextUtils.isEmpty(bankCardInfo.getCardNumber())) {
                        // 没有绑定银行卡
                        showPerfectBankCardDialog(activity,
                                activity.getString(R.string.bank_info_no_perfect));
                    } else {
                        // 进入贷款界面
                        DriverLoanActivity.startActivity(activity, bankCardInfo);
                    }

                }
            }
        });
    }

    /**
     * 提示完善身份信息
     */
    static void showPerfectInfoDialog(final Activity activity, String message) {
        String title = activity.getString(R.string.dialog_title);
        String cancel = activity.getString(R.string.cancel);
        String confirm = activity.getString(R.string.perfect_info);
        // Confirm dismisses the dialog, opens the identity approval screen and then records the
        // aspect event. Cancel only dismisses.
        WithImageDialogUtil.showConfirmDialog(activity, title, message, R.drawable.iv_dialog_info,
                confirm, cancel, new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        AppUtil.startActivity(activity, IdentityApproveActivity.class);
                        BeeperAspectHelper.gotoIdentityApprove();
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 显示绑定银行卡
     */
    static void showPerfectBankCardDialog(final Activity activity, String message) {
        String title = activity.getString(R.string.dialog_title);
        String cancel = activity.getString(R.string.cancel);
        String confirm = activity.getString(R.string.contact_bank);
        // Same dialog shape as the identity prompt, with a bank card icon. Confirm dismisses and
        // hands over to gotoBindBankCard, and cancel only dismisses.
        WithImageDialogUtil.showConfirmDialog(activity, title, message, R.drawable.bankcard_icon,
                confirm, cancel, new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        gotoBindBankCard(activity);
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Opens the bank card screen and then records the matching aspect event; it is package-private
     * so other helpers in this package can reuse it.
     */
    static void gotoBindBankCard(Activity activity) {
        Intent intent = new Intent(activity, BankCardActivity.class);
        activity.startActivity(intent);
        BeeperAspectHelper.gotoBindBankCard();
    }
}
