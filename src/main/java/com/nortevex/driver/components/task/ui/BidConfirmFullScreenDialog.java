/*
 * Builds and opens the full-screen bid confirmation dialog. The driver's quoted price goes into
 * the charge row. The starred price note is shown or hidden. When task data is present, the charge
 * details, a task-info section and a delivery-requirements section are filled from it as rows of
 * BidConfirmInfoView. Pressing confirm in FullScreenDialogV2 is forwarded to the caller's
 * MyCallback. The static helpers build the charge-detail rows and the styled section titles that
 * share one set of layout parameters.
 */
package com.nortevex.driver.components.task.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.DialogCallback;
import com.nortevex.driver.common.widget.dialog.FullScreenDialogV2;
import com.nortevex.driver.components.task.bean.TaskDetailBean;
import com.nortevex.driver.components.task.view.BidConfirmInfoView;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.UIUtil;

import java.util.List;

public class BidConfirmFullScreenDialog {

    /**
     * 确认报价dialog
     *
     * @param context    上下文
     * @param task       任务数据
     * @param price      报价
     * @param IngPrice   带*号报价
     * @param needNote   是否显示带*号的报价备注
     * @param callback   弹框按钮回调
     */
    static void showConfirmBidDialog(final Activity context, TaskDetailBean task, String price, String IngPrice, boolean needNote, final MyCallback callback) {
        // Inflated with no parent, so the layout's root params are not applied until the dialog
        // attaches the view through addMyView.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_bid_confirm, null);
        LinearLayout infoContainer = (LinearLayout) contentView.findViewById(R.id.container_info);
        LinearLayout requireContainer = (LinearLayout) contentView.findViewById(R.id.container_require);
        TextView vPrice = (TextView) contentView.findViewById(R.id.tv_price_title);
        TextView mPriceNote = (TextView) contentView.findViewById(R.id.tv_price_note);
        LinearLayout llPriceIngNote = (LinearLayout) contentView.findViewById(R.id.ll_price_note);
        TextView tvTaskNoteTitle = (TextView) contentView.findViewById(R.id.tv_task_note_title);
        TextView tvTaskNote = (TextView) contentView.findViewById(R.id.tv_task_note);
        LinearLayout chargeDetail = (LinearLayout) contentView.findViewById(R.id.container_charge_detail);
        BidConfirmInfoView vCharge = (BidConfirmInfoView) contentView.findViewById(R.id.charge);

        // The charge row always shows the plain price with a yuan sign in front, for example "188"
        // becomes "￥188", whether or not task data is present.
        vCharge.setData("￥" + price);

        // The starred price note is shown only when needNote is true.
        if (needNote) {
            mPriceNote.setText(IngPrice);
            llPriceIngNote.setVisibility(View.VISIBLE);
        } else {
            llPriceIngNote.setVisibility(View.GONE);
        }

        // One params object is reused for both section titles: full width, wrapping height and a
        // 30dp top margin converted to pixels.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = UIUtil.dip2px(30);
        // With a null task only the charge row and the price note are filled, and the price title
        // keeps its layout text, because vPrice is set only inside this branch.
        if (task != null) {
            //设置收费明细
            List<String> costChargeDetail = task.getCostChargeDetail();
            // A null or empty charge list hides the note title, the note text and the charge
            // container together, so no empty section is left on screen.
            if (costChargeDetail != null && costChargeDetail.size() != 0) {
                // When the charges follow provisions, the task-note title is used and the note
                // text is hidden. Otherwise the customer-provisions title is used and the note
                // text stays visible.
                if (task.isCostChargeProvisions()) {
                    tvTaskNoteTitle.setText(R.string.bid_task_note);
                    tvTaskNote.setVisibility(View.GONE);
                } else {
                    tvTaskNoteTitle.setText(R.string.bid_custmer_provisions);
                    tvTaskNote.setVisibility(View.VISIBLE);
                }
                setChargeDetail(context, chargeDetail, task);
            } else {
                tvTaskNoteTitle.setVisibility(View.GONE);
                tvTaskNote.setVisibility(View.GONE);
                chargeDetail.setVisibility(View.GONE);
            }

            //任务信息
            TextView tv1 = titleView(context);
            tv1.setText(R.string.task_info);
            vPrice.setText(price);
            infoContainer.addView(tv1, titleParams);

            BidConfirmInfoView v1 = new BidConfirmInfoView(context, context.getString(R.string.charge_deliver_time, task.getWorkBeginTime()));
            infoContainer.addView(v1);

            BidConfirmInfoView v2 = new BidConfirmInfoView(context, context.getString(R.string.task_deliver_time, task.getWorkEndTime(), task.getDeliverTimeRange()));
            infoContainer.addView(v2);

            // AppUtil.getTextByMinAndMax builds the distance text from the minimum and maximum,
            // using the "around" and "less than" strings as wording.
            BidConfirmInfoView v3 = new BidConfirmInfoView(context, context.getString(R.string.deliver_distance, AppUtil.getTextByMinAndMax(task.getDistanceMin(), task.getDistanceMax(), context.getString(R.string.address_around_distance), context.getString(R.string.distance_less))));
            infoContainer.addView(v3);

            // Only an isBack value of exactly 1 shows the return-trip text. Any other value,
            // including 0, shows the no-return text.
            BidConfirmInfoView v4 = new BidConfirmInfoView(context, context.getString(task.getIsBack() == 1 ? R.string.task_back : R.string.task_not_back));
            infoContainer.addView(v4);

            //配送要求
            TextView tv2 = titleView(context);
            tv2.setText(R.string.task_require);
            requireContainer.addView(tv2, titleParams);

            List<String> require = task.getDeliverRequirement();
            if (require != null && require.size() > 0) {
                for (String desc : require) {
                    BidConfirmInfoView v5 = new BidConfirmInfoView(context, desc);
                    requireContainer.addView(v5);
                }
            }

        }

        final FullScreenDialogV2 dialog = new FullScreenDialogV2(context);
        // Confirm reaches the caller only when a callback was given. A null callback makes confirm
        // do nothing here.
        dialog.setCallback(new DialogCallback() {
            @Override
            public void confirmCallback(Dialog dialog) {
                if (callback != null) {
                    callback.confirmCallback();
                }
            }

            @Override
            public void cancelCallback(Dialog dialog) {

            }
        });
        // 设置标题
        dialog.setTitle(R.string.title_charge_detail_and_task_info);

        // 设置内容
        dialog.addMyView(contentView);
    }

    /**
     * 设置收费明细
     *
     * @param context    上下文
     * @param container  显示控制container
     * @param task       任务数据
     */
    private static void setChargeDetail(Context context, LinearLayout container, TaskDetailBean task) {
        // Called only after the caller has checked that this list is non-null and non-empty. Each
        // entry becomes one row, in list order.
        List<String> cost = task.getCostChargeDetail();
        for (String s : cost) {
            BidConfirmInfoView infoView = new BidConfirmInfoView(context, s);
            container.addView(infoView);
        }
    }

    /**
     * 创建title
     * @param context   上下文
     * @return          标题text
     */
    private static TextView titleView(Context context) {
        // Returns an unattached title with the theme's text colour and 15sp text. The caller sets
        // its text and layout params when adding it.
        TextView tv = new TextView(context);
        tv.setTextColor(context.getResources().getColor(R.color.text_color_4));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return tv;
    }

    /**
     * 确认竞标回调
     */
    public interface MyCallback {

        /**
         * Called when the driver confirms the bid in the dialog.
         */
        public void confirmCallback();

        /**
         * Cancel notification for callers. The dialog callback above does not call it.
         */
        public void onCancel();
    }

}
