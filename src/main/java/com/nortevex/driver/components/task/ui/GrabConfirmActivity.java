/*
 * Shows a confirmation screen for grabbing one task and sends the grab request once the driver
 * confirms. launch puts a TaskAndBidDetailBean into the intent; initView reads it and fills the
 * labels, and the ksx checkbox subtracts a security price from the displayed income. On the first
 * onResume a 5-second CountDown writes the remaining seconds onto the confirm button and enables
 * it when it ends. For tasks whose sub-match type is 210 the countdown starts at once; otherwise
 * it starts one second later, together with an animation of the warning label's top margin.
 * Confirming the dialog calls grabTask, and a successful response sets RESULT_OK and finishes.
 */
package com.nortevex.driver.components.task.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseActivity;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.task.api.GrabTaskControl;
import com.nortevex.driver.components.task.bean.DriverPostsInfoBean;
import com.nortevex.driver.components.task.bean.GrabTaskBean;
import com.nortevex.driver.components.task.bean.OtherPostsInfoBean;
import com.nortevex.driver.components.task.bean.TaskAndBidDetailBean;
import com.nortevex.driver.components.task.bean.TransportInfoBean;
import com.nortevex.driver.components.task.bean.VainlySecurityBean;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.lang.ref.WeakReference;

public class GrabConfirmActivity extends BaseActivity {

    @BindView(R.id.tv_grab_confirm_warning)
    protected TextView mWarningTv;
    @BindView(R.id.tv_grab_confirm_arrive_time)
    protected TextView mArriveTimeTv;
    @BindView(R.id.tv_grab_confirm_remain_time)
    protected TextView mRemainTimeTv;
    @BindView(R.id.tv_grab_confirm_summary)
    protected TextView mSummaryTv;
    @BindView(R.id.tv_grab_confirm_location_label)
    protected TextView mLocationLabelTv;
    @BindView(R.id.tv_grab_confirm_location)
    protected TextView mLocationTv;
    @BindView(R.id.tv_grab_confirm_area)
    protected TextView mAreaTv;
    @BindView(R.id.tv_grab_confirm_income)
    protected TextView mIncomeTv;
    @BindView(R.id.tv_item_task_bonus)
    protected TextView mBonusTv;
    @BindView(R.id.tv_grab_confirm_back)
    protected TextView mBackTv;
    @BindView(R.id.tv_grab_confirm_carry)
    protected TextView mCarryTv;
    @BindView(R.id.tv_grab_confirm_requirement)
    protected TextView mRequirementTv;
    @BindView(R.id.layout_grab_ksx)
    protected ViewGroup mKsxLayout;
    @BindView(R.id.cb_grab_ksx)
    protected CheckBox mKsxCb;
    @BindView(R.id.tv_grab_ksx_money)
    protected TextView mKsxMoneyTv;
    @BindView(R.id.mConfirmBtn)
    protected Button mConfirmBtn;

    /**
     * Set in initView from the "extra_data" extra. Every init method, updateIncome and the
     * checkbox listener dereference it without a null check, so they rely on initView having
     * finished when it is null.
     */
    TaskAndBidDetailBean mTaskDetail;
    /**
     * Built by initAnim, started only by mPlayAnim, and cancelled in onDestroy only if it has
     * already started.
     */
    AnimatorSet mAnimatorSet;
    /**
     * True when the sub-match type equals 210. It decides how the countdown starts, which dialog
     * texts are shown and how a successful grab is reported back.
     */
    boolean isLarkTask;

    // 操作网络请求工具类
    private GrabTaskControl mGrabTaskControl = new GrabTaskControl();
    /**
     * Opaque ARGB color used only by CustomSpan to paint its text.
     */
    private static final int COLOR_RED = 0xFFFD6666;

    /**
     * This listener is attached only after initVainlySecurity has checked that the security bean
     * is not null, so the getDriverVainlySecurity() call below cannot meet a missing bean through
     * a user click.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                int money = mTaskDetail.getDriverVainlySecurity()
                        .getPriceValue();
                // The price is in cents; AppUtil.transformCentToYuan converts it to the yuan text
                // inserted into the reduction message.
                mKsxMoneyTv
                        .setText(getString(R.string.ksx_reduce, AppUtil.transformCentToYuan(money)));
            } else {
                mKsxMoneyTv.setText(R.string.ksx_not_effective);
            }
            // 更新实际收入
            updateIncome();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The CountDown is not stored in a field and is not stopped here; it reaches the activity
        // only through its weak reference.
        mGrabTaskControl.cancelAllTasks();
        if (mAnimatorSet != null && mAnimatorSet.isStarted()) {
            mAnimatorSet.cancel();
        }
        // Removes the pending mPlayAnim post, so neither the animation nor the countdown starts on
        // a destroyed activity.
        mWarningTv.removeCallbacks(mPlayAnim);
    }

    // 防止多次调用动画
    private boolean showAnim = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (showAnim) {
            showAnim = false;
            if (isLarkTask) {
                startCountDown();
            } else {
                // 开始动画
                mWarningTv.postDelayed(mPlayAnim, 1000);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_grab_confirm;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The key must match the one written in launch. A missing bean finishes the screen before
        // any view is filled.
        mTaskDetail = (TaskAndBidDetailBean) getIntent().getSerializableExtra("extra_data");
        if (mTaskDetail == null) {
            finish();
            return;
        }
        isLarkTask = mTaskDetail.getSubMatchType() == 210;

        mArriveTimeTv.setText(mTaskDetail.getWorkBeginTime());
        // Builds a "date time" string from the onboard date and the work start time, parses it to
        // epoch milliseconds and subtracts now. For example, a start 90 minutes ahead gives
        // 5,400,000 ms. If the start is already past, the value is negative and is passed on as it
        // is.
        long remainMillis = TimeUtil.getTimeMilliMinute(mTaskDetail.getOnboardDate() + " "
                + mTaskDetail.getWorkBeginTime()) - System.currentTimeMillis();
        mRemainTimeTv.setText(getString(R.string.dispatch_remain_time, TimeUtil.millisecondToHour(remainMillis)));
        String distanceStr;
        // Equal minimum and maximum distance show a single number; otherwise both values go into
        // the label_distance range format.
        if (mTaskDetail.getDistanceMin() == mTaskDetail.getDistanceMax()) {
            // 最近距离与最远距离相等
            distanceStr = String.valueOf(mTaskDetail.getDistanceMin());
        } else {
            distanceStr = getString(R.string.label_distance, mTaskDetail.getDistanceMin(), mTaskDetail.getDistanceMax());
        }
        mSummaryTv.setText(getString(R.string.dispatch_summary, distanceStr, mTaskDetail.getDeliverTimeRange(), mTaskDetail.getWorkEndTime()));
        initLocation();
        initDeliveryArea();
        // At this point the checkbox still has its layout state. initVainlySecurity recomputes the
        // income later through the listener.
        updateIncome();
        initBonus();
        mBackTv.setText(getString(mTaskDetail.getIsBack() == 1 ? R.string.isBack_true : R.string.isBack_false));
        initCarryInfo();
        initPostsInfo();
        initVainlySecurity();
        // Only builds the animator set; mPlayAnim starts it.
        initAnim();
    }

    @OnClick({R.id.header_layout_left_button,
            R.id.mArriveTimeLayout, R.id.mConfirmBtn, R.id.mKsxRuleLayout})
    protected void onClick(View view) {
        switch (view.getId()) {
            // The back button and the arrive-time row both fall through to onBackPressed.
            case R.id.header_layout_left_button:
            case R.id.mArriveTimeLayout:
                onBackPressed();
                return;
            case R.id.mConfirmBtn:
                showConfirmDialog();
                return;
            case R.id.mKsxRuleLayout:
                WebViewActivity
                        .launch(this, getString(R.string.ksx_rule),
                                UrlConstant.getWebUrl("/driver/vainly_insurance"));
                return;
            default:
                return;
        }
    }

    private void initLocation() {
        // A scene value of 200 takes its position from the rescue info. Any other scene joins the
        // warehouse city, region and location with no separator.
        if (mTaskDetail.getScene() == 200) {
            // 救援单
            mLocationLabelTv.setText(R.string.dispatch_origin);
            mLocationTv.setText(mTaskDetail.getRescueInfo().getRescuePosition());
        } else {
            mLocationLabelTv.setText(R.string.dispatch_location);
            GrabTaskBean.WarehouseBean warehouseBean = mTaskDetail.getGrabWareHouseBean();
            String warehouseLocation = warehouseBean.getCity() + warehouseBean.getRegion()
                    + warehouseBean.getLocation();
            mLocationTv.setText(warehouseLocation);
        }
    }

    private void initDeliveryArea() {
        // With more than one distribution point, the add-more text is appended after the area and
        // drawn by CustomSpan. For example, an area of 6 characters and an extra text of 4 give a
        // span from 6 to 10.
        if (mTaskDetail.getDistributionPointMax() > 1) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(mTaskDetail.getDpArea());
            String extra = getString(R.string.dispatch_area_add_more);
            ssb.append(extra);
            int start = ssb.length() - extra.length();
            int end = ssb.length();
            CustomSpan span = new CustomSpan();
            ssb.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mAreaTv.setText(ssb);
        } else {
            mAreaTv.setText(mTaskDetail.getDpArea());
        }
    }

    /**
     * 更新实际收入
     */
    final void updateIncome() {
        // Both values are in cents. For example, a total of 20000 with a checked price of 500
        // gives 19500, which is then converted to yuan. The security bean is dereferenced only
        // while the box is checked.
        long fee = mTaskDetail.getDispatch().getDpriceTotal();
        long safetyReduceMoney = mKsxCb.isChecked() ? mTaskDetail.getDriverVainlySecurity()
                .getPriceValue() : 0;
        long realIncome = fee - safetyReduceMoney;
        String yuan = AppUtil.transformCentToYuan(realIncome);
        mIncomeTv.setText(yuan);
    }

    private void initBonus() {
        String desc = mTaskDetail.getBonusMoneyDisplay();
        // The bonus label is only ever made visible here and never hidden. Without a bonus it
        // keeps the visibility set in the layout.
        boolean hasCostBonus = mTaskDetail.getCostChargeDetail() != null && mTaskDetail.getCostChargeDetail().size() > 0;
        if (StringUtil.haveBonus(desc) || hasCostBonus) {
            mBonusTv.setVisibility(View.VISIBLE);
        }
    }

    private void initCarryInfo() {
        TransportInfoBean carryInfo = mTaskDetail.getTransportInfo();
        // An early return leaves mCarryTv with whatever text the layout gives it.
        if (carryInfo == null || carryInfo.isEmpty()) {
            return;
        }
        String desc = carryInfo.getHandlingTypeDisplay();
        // A display text equal to the carry_nothing string is treated the same as an empty one,
        // and no carry line is built.
        if (TextUtils.isEmpty(desc) || getString(R.string.dispatch_carry_nothing).equals(desc)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(desc);
        // Each flag that is not zero adds an item through appendText, which puts "、" before it.
        // The handling type itself goes first without a separator, so nothing is trimmed at the
        // end, unlike in initPostsInfo.
        if (!AppUtil.isZero(carryInfo.getIsNeedGoUpstairs())) {
            appendText(sb, getString(R.string.carry_up_layers));
        }
        if (!AppUtil.isZero(carryInfo.getIsReqXiaogong())) {
            appendText(sb, getString(R.string.xiao_gong));
        }
        if (!AppUtil.isZero(carryInfo.getIsWithLoad())) {
            appendText(sb, getString(R.string.carry_load));
        }
        if (!AppUtil.isZero(carryInfo.getIsWithUnload())) {
            appendText(sb, getString(R.string.carry_unload));
        }
        String otherHandlingReq = carryInfo.getOtherHandlingReq();
        if (!TextUtils.isEmpty(otherHandlingReq)) {
            appendText(sb, otherHandlingReq);
        }
        // 装卸信息:装卸方式 上楼 小工 装货 卸货 其他
        mCarryTv.setText(sb);
    }

    /**
     * Collects the driver post flags first, then the other-description items, then the free-text
     * driver requirement. Every item gets a "、" prefix from appendText.
     */
    private void initPostsInfo() {
        DriverPostsInfoBean posts = mTaskDetail.getDriverPostsInfo();
        OtherPostsInfoBean otherDescBean = mTaskDetail.getOtherDesc();
        StringBuilder sb = new StringBuilder();
        if (posts != null && !posts.isEmpty()) {
            if (!AppUtil.isZero(posts.getIsNeedClearSeats())) {
                appendText(sb, getString(R.string.clear_seats));
            }
            if (!AppUtil.isZero(posts.getIsNeedTuiche())) {
                appendText(sb, getString(R.string.tuiche));
            }
            if (!AppUtil.isZero(posts.getIsWithBoard())) {
                appendText(sb, getString(R.string.with_board));
            }
            if (posts.isNeedPracticeBeforeOnboard()) {
                appendText(sb, getString(R.string.need_practice_before_onboard));
            }
            if (posts.isNeedDoubleFireExtinguisher()) {
                appendText(sb, getString(R.string.double_fire_extinguisher));
            }
            if (posts.isNeedLock()) {
                appendText(sb, getString(R.string.need_lock));
            }
        }
        if (otherDescBean != null) {
            if (!TextUtils.isEmpty(otherDescBean.getSortingExp())) {
                appendText(sb, getString(R.string.need_sorting));
            }
            if (!TextUtils.isEmpty(otherDescBean.getCollectMoneyByPosExp())) {
                appendText(sb, getString(R.string.collect_money_by_pos_exp));
            }
            if (!TextUtils.isEmpty(otherDescBean.getCollectCashExp())) {
                appendText(sb, getString(R.string.collect_cash_exp));
            }
        }
        // The free-text requirement is added last, after the other-description items, and only
        // when the posts bean exists and is not empty.
        if (posts != null && !posts.isEmpty() && !TextUtils.isEmpty(posts.getDriverReq())) {
            appendText(sb, posts.getDriverReq());
        }
        // appendText always adds a leading "、", so deleting one character turns "、A、B" into "A、B".
        // An empty builder leaves the label untouched.
        if (sb.length() > 0) {
            // 将开头的、删除
            sb.deleteCharAt(0);
            mRequirementTv.setText(sb);
        }
    }

    private void initVainlySecurity() {
        VainlySecurityBean ksx = mTaskDetail.getDriverVainlySecurity();
        if (ksx == null) {
            return;
        }
        // The box starts checked only when both isDisplay and isDefault equal 1, so a hidden ksx
        // row can never start checked.
        boolean isDisplay = ksx.getIsDisplay() == 1;
        boolean checked = isDisplay && ksx.getIsDefault() == 1;
        mKsxLayout.setVisibility(isDisplay ? View.VISIBLE : View.GONE);
        mKsxCb.setChecked(checked);
        // The listener is attached after setChecked, so that call does not trigger it. The manual
        // call below then syncs the money text and the income once.
        mKsxCb.setOnCheckedChangeListener(mOnCheckedChangeListener);
        // 更新实际收入
        mOnCheckedChangeListener.onCheckedChanged(mKsxCb, checked);

    }

    private void initAnim() {
        // The cast requires mWarningTv to sit in a LinearLayout; any other parent type throws
        // ClassCastException.
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWarningTv.getLayoutParams();
        // The original top margin is read once, and both animators scale it by the animated
        // fraction.
        final int margin = layoutParams.topMargin;
        // 定义一个更新控件margin的方法
        ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // For example, a margin of 40 px at a fraction of 0.25 sets the top margin to 10
                // px.
                float percent = (Float) animation.getAnimatedValue();
                layoutParams.topMargin = (int) (margin * percent);
                mWarningTv.setLayoutParams(layoutParams);
            }
        };
        // 定义两个属性动画执行动画，然后循环上面的方法对控件margin值进行改变
        ValueAnimator disappearAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        disappearAnimator.setDuration(500);
        disappearAnimator.addUpdateListener(updateListener);
        disappearAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        ValueAnimator appearAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        appearAnimator.setDuration(500);
        appearAnimator.setStartDelay(2000);
        appearAnimator.addUpdateListener(updateListener);
        disappearAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        mAnimatorSet = new AnimatorSet();
        // The margin shrinks from full to zero over 500 ms. The appear animator then waits 2000 ms
        // and grows it back over 500 ms, about 3 seconds in all.
        mAnimatorSet.play(disappearAnimator).before(appearAnimator);
    }

    /**
     * Empty text adds nothing, not even the separator. One trailing ";" is dropped, so "abc;" is
     * appended as "、abc".
     */
    private void appendText(StringBuilder sb, String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        sb.append("、");
        if (text.endsWith(";")) {
            // 去除服务器返回 最后多余的;
            sb.append(text.substring(0, text.length() - 1));
        } else {
            sb.append(text);
        }
    }

    private void showConfirmDialog() {
        String title;
        String message;
        // Tasks with sub-match type 210 get a title and a message. Other tasks get only a title,
        // and the message is passed as null.
        if (isLarkTask) {
            title = getString(R.string.show_grab_lark_task_dialog_title);
            message = getString(R.string.show_grab_lark_task_dialog_message);
        } else {
            message = null;
            title = getString(R.string.show_grab_confirm_dialog_message);
        }
        DialogUtil.showConfirmDialog(this, title, message, new InfoDialog.DialogCallback() {
            @Override
            public void confirmCallback(InfoDialog dialog) {
                // Reads the checkbox at the moment of confirmation, not when the dialog opened.
                grabTask(mKsxCb.isChecked());
            }

            @Override
            public void cancelCallback(InfoDialog dialog) {
            }
        });
    }

    /**
     * Sends the dispatch id and the ksx choice. Tasks with sub-match type 210 return an
     * "is_lark_task" extra and finish straight away. Other tasks first show a success dialog with
     * the server message and finish when it is confirmed. A failed response only shows the server
     * message and keeps the screen open.
     */
    final void grabTask(final boolean ksx) {
        mGrabTaskControl.grabTask(mTaskDetail.getDispatch()
                .getDispatchId(), ksx, new NetListener<BaseBean>(this) {

            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> response) {
                if (isLarkTask) {
                    Intent data = new Intent();
                    data.putExtra("is_lark_task", true);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    WithImageDialogUtil.showConfirmInfoDialog(GrabConfirmActivity.this, R.drawable.img_success, res
                            .getString(R.string.task_grab_success), response.getDataMsg(), res.getString(R.string.i_know),
                            new WithImageDialog.DialogCallback() {
                                @Override
                                public void confirmCallback(WithImageDialog dialog) {
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void cancelCallback(WithImageDialog dialog) {
                                }

                            });
                }
            }

            @Override
            protected void onControlResponseError(ResponseData<BaseBean> response) {
                AppUtil.showConfirmDialog(GrabConfirmActivity.this, response.getDataMsg());
            }

        });

        //我要抢单按钮click点
        BeeperAspectHelper.grabTask(mTaskDetail.getTaskId());
    }

    /**
     * Posted from onResume only for tasks whose sub-match type is not 210.
     */
    private Runnable mPlayAnim = new Runnable() {
        @Override
        public void run() {
            mAnimatorSet.start();
            startCountDown();
        }
    };

    final void startCountDown() {
        // Total of 5000 ms with a tick every 100 ms.
        CountDown countDown = new CountDown(this, 5 * 1000, 100);
        countDown.start();
    }

    /**
     * A static class holding only a weak reference, so the running timer does not keep the
     * activity reachable. Each callback returns early once the reference has been cleared.
     */
    static class CountDown extends CountDownTimer {
        WeakReference<GrabConfirmActivity> mWeakRef;

        public CountDown(GrabConfirmActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            mWeakRef = new WeakReference<>(activity);
        }

        @Override
        public void onFinish() {
            GrabConfirmActivity activity = mWeakRef.get();
            if (activity == null) {
                return;
            }
            activity.mConfirmBtn.setText(R.string.grab);
            // Nothing else in this class enables the confirm button.
            activity.mConfirmBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Adds one so the label counts 5 down to 1. For example, 4950 ms gives 4 + 1 = 5, and
            // 50 ms gives 0 + 1 = 1.
            int sec = (int) (millisUntilFinished / 1000) + 1;
            GrabConfirmActivity activity = mWeakRef.get();
            if (activity == null) {
                return;
            }
            activity.mConfirmBtn.setText(activity.getString(R.string.grab__, sec));
        }
    }

    /**
     * Draws its characters with its own red paint at 12 dp and ignores the TextView's paint. Its
     * width is measured with that same paint.
     */
    static class CustomSpan extends ReplacementSpan {

        private TextPaint mTextPaint = new TextPaint();
        private Paint.FontMetrics mFontMetrics;

        public CustomSpan() {
            mTextPaint.setColor(COLOR_RED);
            mTextPaint.setTextSize(UIUtil.dip2px(12.0f));
            mFontMetrics = mTextPaint.getFontMetrics();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                @Nullable Paint.FontMetricsInt fm) {
            // fm is left unchanged, so the line height still comes from the surrounding text.
            return (int) mTextPaint.measureText(text.subSequence(start, end).toString());
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                int bottom, @NonNull Paint paint) {
            // The value below is 2y + ascent + descent, so the drawn baseline works out to (top +
            // bottom) / 2 - (ascent + descent) / 2. This centres the smaller text vertically in
            // the line. For example, top 0, bottom 40, ascent -11 and descent 3 put the baseline
            // at 20 + 4 = 24.
            float baseline = mFontMetrics.descent + y + y + mFontMetrics.ascent;
            // 调整 Text 在 baseline 的位置
            canvas.drawText(text, start, end, x, y - (baseline / 2 - (top + bottom) / 2), mTextPaint);
        }

    }

    public static void launch(Activity activity, TaskAndBidDetailBean taskDetail, int requestCode) {
        // A null activity or bean returns without starting anything.
        if (activity == null || taskDetail == null) {
            return;
        }
        Intent intent = new Intent(activity, GrabConfirmActivity.class);
        intent.putExtra("extra_data", taskDetail);
        // The caller gets RESULT_OK under this request code after a successful grab. For tasks
        // with sub-match type 210 the result also carries is_lark_task = true.
        activity.startActivityForResult(intent, requestCode);
    }

}
