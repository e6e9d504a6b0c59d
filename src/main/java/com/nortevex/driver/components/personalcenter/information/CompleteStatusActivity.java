/*
 * Shows a driver's profile-completion checklist (deposit, basic info, identity, vehicle and skill
 * certification) and sends each row to the screen that completes it. Each onResume asks
 * DriverInfoControl for the current driver record. A successful reply is cached through AppUtil,
 * kept in curDriverInfoBean, drawn by setData and posted as a completion flag through PushUtil.
 * The other-info, identity and skills rows read curDriverInfoBean and do nothing until the first
 * reply has arrived. For drivers where AppUtil.isCTeamDriver() is true, the deposit row is hidden
 * and setData leaves it untouched.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.components.income.ui.PayFeeOnlineActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.components.personalcenter.bean.DDManagerBean;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;

/**  身份信息完善状态 Activity
 *
 */
public class CompleteStatusActivity extends BaseActivity {

    @BindView(R.id.tv_action)
    TextView tvAction;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.deposit_rl)
    protected ViewGroup mDepositLayout;
    @BindView(R.id.deposit_state_tv)
    protected TextView mDepositMoneyTv;
    @BindView(R.id.base_info_state_tv)
    protected TextView mBaseInfoTv;
    @BindView(R.id.identify_approve_state_tv)
    protected TextView mIdentifyApproveTv;
    @BindView(R.id.car_info_state_tv)
    protected TextView mCarApproveTv;
    @BindView(R.id.exp_approve_state_tv)
    protected TextView mExpApproveTv;

    /**
     * Null until the first successful driver-info reply, and replaced on every later one; handlers
     * that need it return early while it is null.
     */
    private CurrDriverInfoBean curDriverInfoBean;

    /**
     * Created in initView and used on every onResume, so initView must have run before the first
     * resume.
     */
    private DriverInfoControl driverInfoControl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_status;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvAction.setVisibility(View.GONE);
        tvTitle.setText(R.string.driver_status_title);
        // Uses the same isCTeamDriver check as setData, so a hidden deposit row is never restyled.
        mDepositLayout.setVisibility(AppUtil.isCTeamDriver() ? View.GONE : View.VISIBLE);
        driverInfoControl = new DriverInfoControl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, not only on create, so statuses finished on a child screen
        // show up when the user comes back.
        getDriverInfo();
    }

    /**
     * certify_skills_rl and other_info_rl have no bound field; they exist only as click targets.
     */
    @OnClick({R.id.identify_approve_rl, R.id.car_info_rl, R.id.deposit_rl, R.id.base_info_rl, R.id.certify_skills_rl, R.id.other_info_rl})
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.identify_approve_rl:
                toIdentityApproveActivity();
                break;
            case R.id.car_info_rl:
                toCarApproveActivity();
                break;
            case R.id.certify_skills_rl:
                toCertifySkillsActivity();
                break;
            case R.id.other_info_rl:
                goOtherInfo();
                break;
            case R.id.deposit_rl:
                goPayFeeOnline();
                break;
            case R.id.base_info_rl:
                toBaseInfoActivity();
                break;
            default:
                break;
        }
    }

    /**
     * other info
     */
    private void goOtherInfo() {
        // The bean is passed whole as the extra, so nothing can open before data has loaded.
        if (null == curDriverInfoBean) {
            return;
        }
        Intent intent = new Intent(this, DriverOtherInfoActivity.class);
        intent.putExtra("extra_data", curDriverInfoBean);
        startActivity(intent);
        BeeperAspectHelper.onOtherInfoClicked();
    }

    /**
     * 在线支付
     */
    private void goPayFeeOnline() {
        PayFeeOnlineActivity.startActivityForResult(this, 100, 3852);
    }

    private void toIdentityApproveActivity() {
        if (null == curDriverInfoBean) {
            return;
        }
        // Identity approval is gated on the four basic-info fields; when any is empty the user
        // gets a dialog whose confirm button opens the basic-info screen instead.
        if (isBasicInfomationComplete(curDriverInfoBean)) {
            AppUtil.startActivity(this, IdentityApproveActivity.class);
        } else {
            showPerfectBaseInfoDialog();
        }
        // Tracked whether the screen or the dialog was shown, but not when the bean is still null.
        BeeperAspectHelper.toIdentityApprove();
    }

    /**
     * Needs no loaded data, so it works even before the first reply.
     */
    private void toCarApproveActivity() {
        AppUtil.startActivity(this, CarApproveActivity.class);
        BeeperAspectHelper.toCarApproveActivity();
    }

    /**
     * 基本信息页面
     */
    final void toBaseInfoActivity() {
        AppUtil.startActivity(this, BaseInfoActivity.class);
        BeeperAspectHelper.toCarApproveActivity();
    }

    private void toCertifySkillsActivity() {
        if (null == curDriverInfoBean) {
            return;
        }

        // 优先从经理对象中取姓名电话，否则从传入的contact_info字段（“标签：姓名 电话”）中解析
        DDManagerBean ddMgr = curDriverInfoBean.getDdMgr();
        // Both stay empty when neither source yields a usable pair, and CertifySkillsActivity is
        // still started with them.
        String name = "";
        String mobile = "";
        if (null != ddMgr) {
            name = ddMgr.getNick();
            mobile = ddMgr.getMobile();
        } else {
            String contactInfo = this.getIntent().getStringExtra("contact_info");
            if (!TextUtils.isEmpty(contactInfo)) {
                // Splits on the full-width colon. Input with no colon or more than one gives a
                // length other than 2 and is skipped; "X：" also gives length 1, because split
                // drops trailing empty parts.
                String[] split = contactInfo.split("：");
                if (null != split && split.length == 2) {
                    String contact = split[1];
                    int lastIndex = contact.lastIndexOf(' ');
                    // Takes the last space so a name may itself contain spaces. For "X：Jo Ray
                    // 12345", contact is "Jo Ray 12345", lastIndex is 6, name is "Jo Ray" and
                    // mobile is "12345". A trailing space or no space at all leaves both empty.
                    if (lastIndex != -1 && lastIndex < contact.length() - 1) {
                        name = contact.substring(0, lastIndex);
                        mobile = contact.substring(lastIndex + 1);
                    }
                }
            }
        }

        Intent intent = new Intent(this, CertifySkillsActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("mobile", mobile);
        AppUtil.startActivityWithIntent(this, intent);
        BeeperAspectHelper.toCertifySkillsActivity();
    }

    @OnClick(R.id.abs_back)
    public void onBack() {
        onBackPressed();
    }

    /**
     * Cancel only closes the dialog; confirm goes to the same screen as tapping the basic-info
     * row.
     */
    private void showPerfectBaseInfoDialog() {
        DialogUtil.showConfirmDialog(this, R.string.driver_need_complete_base_info, null,
                R.string.driver_no_perfect_msg, R.string.to_complete_base_info,
                new InfoDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(InfoDialog mDialog) {
                        toBaseInfoActivity();
                    }

                    @Override
                    public void cancelCallback(InfoDialog mDialog) {
                        // do nothing
                    }
                });
    }

    /**
     * Only restyles views toward the done state; nothing here puts a done label back to its
     * pending look, so a label that changes from done to pending keeps its done look.
     */
    final void setData(CurrDriverInfoBean curDriverInfoBean) {
        this.curDriverInfoBean = curDriverInfoBean;
        // C团司机不处理押金
        if(!AppUtil.isCTeamDriver()){
            // A deposit value of 0 or below counts as unpaid. For example, 0 keeps the row's label
            // enabled with its layout text, and 1 disables it and shows the already-paid text with
            // the light-gray background.
            boolean isNeedPayFee = curDriverInfoBean.getYnDeposit() <= 0;
            //是否显示已缴纳押金
            mDepositMoneyTv.setEnabled(isNeedPayFee);
            if (!isNeedPayFee) {
                mDepositMoneyTv.setText(R.string.driver_alread_pay_deposit);
                mDepositMoneyTv.setTextColor(ContextCompat.getColorStateList(this, R.color.c2));
                mDepositMoneyTv.setBackgroundResource(R.drawable.bg_rect_lightgray);
            }
        }
        // 基本信息
        if (isBasicInfomationComplete(curDriverInfoBean)) {
            mBaseInfoTv.setText(R.string.driver_complete_base_info);
            mBaseInfoTv.setBackgroundResource(R.drawable.bg_rect_lightgray);
            mBaseInfoTv.setTextColor(ContextCompat.getColorStateList(this, R.color.c2));
        }
        // 身份认证
        updateAuthStatus(mIdentifyApproveTv, curDriverInfoBean.getCitizenGroupApprove());
        // 车辆认证
        updateAuthStatus(mCarApproveTv, curDriverInfoBean.getVehicleGroupApprove());
        // 技能认证
        if (curDriverInfoBean.getCertifiedStatus() == 1) {
            mExpApproveTv.setText(R.string.driver_auth_complete);
            mExpApproveTv.setBackgroundResource(R.drawable.bg_rect_lightgray);
            mExpApproveTv.setTextColor(ContextCompat.getColorStateList(this, R.color.c2));
        } else {
            mExpApproveTv.setText(R.string.skill_not_certified);
            mExpApproveTv.setBackgroundResource(R.drawable.bg_rect_dark_gray);
            mExpApproveTv.setTextColor(ContextCompat.getColorStateList(this, R.color.c5));
        }
    }

    /**
     * True only when all four fields (citizen id, address, car, car number) are non-empty per
     * StringUtil.isEmpty. The bean must not be null.
     */
    private boolean isBasicInfomationComplete(CurrDriverInfoBean curDriverInfoBean) {
        return !StringUtil.isEmpty(curDriverInfoBean.getCitizenid()) && !StringUtil.isEmpty(curDriverInfoBean.getAddr())
                && !StringUtil.isEmpty(curDriverInfoBean.getCar()) && !StringUtil.isEmpty(curDriverInfoBean.getCarNum());
    }

    /**
     * 按认证状态码设置状态标签的文字和样式
     */
    private void updateAuthStatus(TextView textView, int approveStatus) {
        // Codes 300 and 400 share the forest background and color and differ only in text. Any
        // code outside 100 to 400, such as 0, falls to the not-authenticated style.
        switch (approveStatus) {
            case 100:
                textView.setText(R.string.driver_authenticating);
                textView.setBackgroundResource(R.drawable.bg_rect_yellow);
                textView.setTextColor(ContextCompat.getColorStateList(this, R.color.c8));
                break;
            case 200:
                textView.setText(R.string.driver_auth_complete);
                textView.setBackgroundResource(R.drawable.bg_rect_lightgray);
                textView.setTextColor(ContextCompat.getColorStateList(this, R.color.c2));
                break;
            case 300:
                textView.setText(R.string.driver_app_direct);
                textView.setBackgroundResource(R.drawable.bg_rect_forest);
                textView.setTextColor(ContextCompat.getColorStateList(this, R.color.c11));
                break;
            case 400:
                textView.setText(R.string.driver_app_wait);
                textView.setBackgroundResource(R.drawable.bg_rect_forest);
                textView.setTextColor(ContextCompat.getColorStateList(this, R.color.c11));
                break;
            default:
                textView.setText(R.string.driver_not_auth);
                textView.setBackgroundResource(R.drawable.bg_rect_dark_gray);
                textView.setTextColor(ContextCompat.getColorStateList(this, R.color.c5));
                break;
        }
    }

    /**
     * The NetListener is built with this activity; both callbacks touch views, so they rely on
     * being delivered where view access is allowed.
     */
    private void getDriverInfo() {
        driverInfoControl.requestDriverInfo(new NetListener<CurrDriverInfoBean>(this) {
            @Override
            protected void onControlResponseOk(ResponseData<CurrDriverInfoBean> data) {
                // A reply can report success yet carry no data; that case is shown as a toast with
                // the server message and leaves the screen as it was.
                if (null != data.getData()) {
                    CurrDriverInfoBean driverInfo = data.getData();
                    // The cache is written before the UI is drawn, so code reading AppUtil's saved
                    // driver info sees this record once the screen shows it.
                    saveCache(driverInfo);
                    setData(driverInfo);

                    // The flag is the negation of AppUtil.isNeedPerfectInfo and is posted to every
                    // subscriber of SUB_MSG_BID_INFO_COMPLETED on the main thread, after setData
                    // has run.
                    boolean isComplete = !AppUtil.isNeedPerfectInfo(driverInfo);
                    PushMsg pushMsg = new PushMsg(Constant.SUB_MSG_BID_INFO_COMPLETED, isComplete);
                    PushUtil.getInstance().postAllMainThread(pushMsg);
                } else {
                    UIUtil.showToast(data.getDataMsg());
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<CurrDriverInfoBean> data) {
                UIUtil.showToast(data.getDataMsg());
            }
        });
    }

    /**
     * Package-visible and final, so the cache write cannot be overridden.
     */
    final void saveCache(CurrDriverInfoBean driverBean) {
        AppUtil.saveDriverInfo(driverBean);
    }
}
