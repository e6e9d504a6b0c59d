/*
 * Builds the app's image-topped prompts. The methods create a fresh WithImageDialog and give it a
 * body, either as plain title and content, as a TextView built in code, or as an inflated layout
 * filled from beans, then set a top image or top view, one or two button labels and a
 * DialogCallback. Calls share no state; the only fields are two constants that tell showExamDialog
 * where it was opened from. Several helpers only forward to the showConfirmDialog and
 * showLeftConfirmDialog overloads, and a few wrap the caller's callback so the dialog is dismissed
 * before the caller hears of it.
 */
package com.nortevex.driver.util.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.UIUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.LinearLayoutForListView;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.LineUpReward;
import com.nortevex.driver.components.personalcenter.bean.PersonCenterSession;
import com.nortevex.driver.components.personalcenter.bean.RescueTaskListBean;
import com.nortevex.driver.components.personalcenter.ui.DriverTrainingActivity;
import com.nortevex.driver.components.task.ui.DriverClauseActivity;
import com.nortevex.driver.components.task.view.BidConfirmInfoView;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.CollectUserBehaviorUtil;
import com.nortevex.driver.tools.push.TaskChangeAdapter;
import com.nortevex.driver.tools.push.bean.TaskChangeBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 带图Dialog 的工具类，添加不同的自定义View，
 * 以及不同的处理
 */
public class WithImageDialogUtil {

    /**
     * Values for the from argument of showExamDialog. FROM_ONGOING_TASK sends the exam log to the
     * ongoing-task collector. Any other value, including FROM_ARRANGEMENT, goes to the arrangement
     * collector.
     */
    public static final int FROM_ONGOING_TASK = 1;
    public static final int FROM_ARRANGEMENT = 2;

    /**
     * Builds the dialog from the view_incorrect_time layout with the uploader name filled in. The
     * method returns nothing, so the caller's callback is the only way to react to the two
     * buttons.
     */
    public static void showIncorrectTimeDialog(Context context, int time, String uploaderName, final WithImageDialog.DialogCallback callback) {
        View myView = LayoutInflater.from(context).inflate(R.layout.view_incorrect_time, null);
        TextView nameView = (TextView) myView.findViewById(R.id.uploader_name);
        nameView.setText(uploaderName);
        TextView timeView = (TextView) myView.findViewById(R.id.upload_time);
        timeView.setText(time);
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.addMyView(myView);
        dialog.setTopImage(R.drawable.image_refuse);
        dialog.setButton(R.string.parking_fee_mistate_dialog_titile, R.string.cancel);
    }

    /**
     * 只有标题，没有内容
     *
     * @param context
     * @param text
     * @param sourceType
     * @param callback
     */
    public static WithImageDialog showOnlyTitleDialog(Context context, String text, int sourceType, WithImageDialog.DialogCallback callback) {
        // The whole body is a TextView built in code instead of an inflated layout: 19sp, centred
        // horizontally, with padding only at the bottom so the text clears the button row.
        // sourceType goes straight to setTopImage as the top image value.
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.calc_bg));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // UIUtil.dip2px converts 12dp to pixels for the current screen density.
        textView.setPadding(0, 0, 0, UIUtil.dip2px(12));
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setTopImage(sourceType);
        dialog.addMyView(textView);
        // One OK button with auto-dismiss on. The callback is attached last, and the dialog is
        // returned so the caller can adjust it further.
        dialog.setOneButton(R.string.choice_ok);
        dialog.setAutoDismiss(true);
        dialog.setCallback(callback);
        return dialog;
    }

    /**
     * 以Notice.TYPE_***的形式传进来
     *
     * @param context
     * @param text
     * @param posi
     * @param nega
     * @param callback
     */
    public static WithImageDialog showNoticeDialog(Context context, String text, String posi, String nega, WithImageDialog.DialogCallback callback) {
        // The body is left-aligned 16sp text, padded 12dp on the left, right and bottom, under a
        // fixed left-aligned title. The labels are passed to setButton as nega first, then posi,
        // which is the same order every showConfirmDialog overload uses.
        TextView textView = new TextView(context);
        textView.setTextColor(context.getResources().getColor(R.color.detail_strong_text_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setPadding(UIUtil.dip2px(12), 0, UIUtil.dip2px(12), UIUtil.dip2px(12));
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setTitle("提醒", Gravity.LEFT);
        dialog.addMyView(textView);
        dialog.setButton(nega, posi);
        dialog.setTopImage(R.drawable.image_prompt);
        // Auto-dismiss is switched off here, unlike showOnlyTitleDialog and the single-button info
        // dialogs.
        dialog.setAutoDismiss(false);
        dialog.setCallback(callback);
        return dialog;
    }

    /**
     * 任务单变更详细信息
     *
     * @param context
     * @param text
     * @param changeBean
     * @param callback
     */
    public static WithImageDialog showTaskChangeDialog(final Context context, String text, TaskChangeBean changeBean, WithImageDialog.DialogCallback callback) {

        // Fills view_task_info_change from changeBean. The task id is shown as decimal text via
        // String.valueOf, the customer name goes into the order_no view, and getList() feeds a
        // TaskChangeAdapter shown in a LinearLayoutForListView. changeBean must be non-null;
        // showTaskChangeInfoDialog checks that before calling here.
        View myView = LayoutInflater.from(context).inflate(R.layout.view_task_info_change, null);
        TextView taskInfo = (TextView) myView.findViewById(R.id.task_id);
        taskInfo.setText(String.valueOf(changeBean.getTaskId()));

        TextView orderno = (TextView) myView.findViewById(R.id.order_no);
        orderno.setText(changeBean.getCustomerName());

        LinearLayoutForListView taskListView = (LinearLayoutForListView) myView.findViewById(R.id.task_change_list);
        TaskChangeAdapter adapter = new TaskChangeAdapter(context, changeBean.getList());
        taskListView.setAdapter(adapter, false);

        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setTitle(text, Gravity.LEFT);
        dialog.setCallback(callback);
        dialog.addMyView(myView);
        // The dialog cannot be cancelled, and a layout inflated from dialog_top_change_image takes
        // the place of a plain top image. fail is the first label and agree_change the second.
        // showTaskChangeInfoDialog treats confirm as accepting the change and cancel as refusing
        // it, since only the cancel branch shows the refuse message.
        dialog.setCancelable(false);
        View topView = LayoutInflater.from(context).inflate(R.layout.dialog_top_change_image, null);
        dialog.setTopView(topView);
        dialog.setButton(R.string.fail, R.string.agree_change);
        return dialog;
    }

    /**
     * 任务单变更提醒
     * 内容、按钮特殊处理
     *
     * @param context
     * @param changeBean
     */
    public static void showTaskChangeInfoDialog(final Context context, final TaskChangeBean changeBean) {

        // Both arguments are checked first. When context or changeBean is null, it logs and
        // returns without building any dialog; otherwise it builds the change dialog titled with
        // task_info_change_notice.
        LogUtil.d("showTaskChangeInfoDialog ====-===");
        if (context == null) {
            LogUtil.d("context ====-=== null");
            return;
        }
        if (changeBean == null) {
            LogUtil.d("taskChangeBean ====-=== null");
            return;
        }
        // 1.弹框提示
        showTaskChangeDialog(context, context.getString(R.string.task_info_change_notice), changeBean, new WithImageDialog.DialogCallback() {

            // Accepting only closes the dialog; nothing else runs on this path.
            @Override
            public void confirmCallback(WithImageDialog dialog) {
                // 确认变更
                dialog.dismiss();

            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {

                // 拒绝变更
                dialog.dismiss();

                // After the change dialog closes, a single-button info dialog shows
                // changeBean.getRefuseChangeMsg(). Its title is null, so showConfirmInfoDialog
                // falls back to dialog_tip, and the returned dialog then gets
                // setContentLinkType(4). context and changeBean are captured from the enclosing
                // final parameters.
                WithImageDialogUtil.showConfirmInfoDialog(context, null, changeBean.getRefuseChangeMsg(), context.getString(R.string.choice_ok)).setContentLinkType(4);

            }
        }).setCancelable(false);
    }

    /**
     * 显示有输入框的提示框
     *
     * @param context
     */
    public static WithImageDialog showInputDialog(Context context, final WithImageDialog.IConfirmCallback callback) {
        // Inflates view_input_reason and keeps its EditText in a final local. The anonymous
        // callback therefore reads the text when the button is pressed, not when the dialog is
        // built. The caller gets an IConfirmCallback carrying the typed string instead of a plain
        // DialogCallback.
        View myView = LayoutInflater.from(context).inflate(R.layout.view_input_reason, null);
        final EditText input = (EditText) myView.findViewById(R.id.input);
        final WithImageDialog dialog = new WithImageDialog(context);
        dialog.setTitle(context.getResources().getString(R.string.input_reason_title), Gravity.LEFT);
        dialog.setTopImage(R.drawable.image_question2);
        dialog.setButton(R.string.accept, R.string.confirm);
        dialog.setCallback(new WithImageDialog.DialogCallback() {

            @Override
            public void confirmCallback(WithImageDialog dialog) {
                // The dialog is dismissed before the caller's callback runs, and a null callback
                // just closes it. Empty input is passed on as an empty string, with no check here.
                dialog.dismiss();
                if (callback != null) {
                    callback.confirmCallback(dialog, input.getText().toString());
                }
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                // Cancelling only closes the dialog; the caller's IConfirmCallback is not told.
                dialog.dismiss();
            }
        });
        dialog.addMyView(myView);
        return dialog;
    }

    /**
     * @Description: 点击接受按钮时候弹窗
     */
    public static void showConfirmElectronicCommitmentDialog(final Context context, WithImageDialog.DialogCallback callback) {
        // Builds the title as a link. The electronic_commitment_book text is formatted into the
        // electronic_commitment_book_title template and then located in the result. For example, a
        // template "Read %s" with link text "Book" gives "Read Book", and clickStart is 5.
        View myView = LayoutInflater.from(context).inflate(R.layout.view_confirm_clause, null);
        TextView titleView = (TextView) myView.findViewById(R.id.title_text);
        String tmpTitle = context.getString(R.string.electronic_commitment_book_title);
        String clickableText = context.getString(R.string.electronic_commitment_book);
        String wholeText = String.format(tmpTitle, clickableText);
        // indexOf returns the first match. If the template has no %s slot, the link text is
        // absent, indexOf returns -1 and setSpan throws IndexOutOfBoundsException.
        int clickStart = wholeText.indexOf(clickableText);
        SpannableString ss = new SpannableString(wholeText);
        // The span runs from clickStart to the end of the whole text, so anything the template
        // puts after the placeholder is clickable too.
        ss.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                // Tapping the link opens DriverClauseActivity with extra_key_clause_type set to 1.
                Intent intent = new Intent(context, DriverClauseActivity.class);
                intent.putExtra("extra_key_clause_type", 1);
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies ClickableSpan's default link colour and underline. The underline
                // is then turned off, so the link stands out only by colour.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, clickStart, wholeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleView.setText(ss);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the text still renders
        // but onClick never fires.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.setTopImage(R.drawable.image_ask);
        // accept and agree are the two labels. Nothing is returned, so the caller acts only
        // through the callback, which is attached before the view is added.
        dialog.setButton(R.string.accept, R.string.agree);
        dialog.addMyView(myView);
    }

    /**
     * 司机保险提示弹框
     *
     * @param context
     * @param titleText
     * @param contentText
     * @param callback
     * @return
     */
    public static WithImageDialog showDriverInsuranceDialog(Context context, final String titleText, final String contentText, final WithImageDialog.DialogCallback callback) {
        // Title and content are plain text, with the content coloured favor_text_color through
        // setContentWithColor. change_version_confirm and insurance are the labels, and the dialog
        // is returned.
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.setTitle(titleText);
        dialog.setContentWithColor(contentText, R.color.favor_text_color);
        dialog.setTopImage(R.drawable.image_prompt);
        dialog.setButton(R.string.change_version_confirm, R.string.insurance);
        dialog.setCallback(callback);

        return dialog;
    }

    /**
     * 任务单完成时的弹框
     */
    public static WithImageDialog confirmCompleteDialog(final ArrangeInfoBean task, Context context, final String rightButton,
                                                        final String leftButton, LineUpReward reward, final WithImageDialog.DialogCallback callback) {
        // Fills view_complete_confirm for finishing a task: the price and bonus block, alert text,
        // proof-of-delivery text and an optional queue reward. The dialog is not cancellable, has
        // auto-dismiss on, and is returned after its window height is fixed.
        View myView = LayoutInflater.from(context).inflate(R.layout.view_complete_confirm, null);
        final LinearLayout layoutPrice = (LinearLayout) myView.findViewById(R.id.ll_price);
        final TextView dpriceView = (TextView) myView.findViewById(R.id.dprice_display);
        final TextView bonusTitleView = (TextView) myView.findViewById(R.id.bonus_title);
        final TextView bonusContentView = (TextView) myView.findViewById(R.id.bonus_content);
        final TextView dialogContent = (TextView) myView.findViewById(R.id.dialog_content);
        final TextView podExtraView = (TextView) myView.findViewById(R.id.task_pod);
        final TextView podContentView = (TextView) myView.findViewById(R.id.pod_content);

        ViewGroup llReward = (ViewGroup) myView.findViewById(R.id.ll_line_up_reward);
        TextView tvRewardButton = (TextView) myView.findViewById(R.id.tv_reward_btn);
        TextView tvRewardContent = (TextView) myView.findViewById(R.id.tv_reward_content);

        // 任务金额
        String money = task.getTotalDpriceDisplay();
        // alertInfo and isPod are worked out before the driver-type branch, but alertInfo is shown
        // only when the price block is shown. isPod is true only when getHavePod() is positive, so
        // 0 or a negative value counts as no pod.
        CharSequence alertInfo = task.makeCompleteDlgAlertInfo(context);
        boolean isPod = task.getHavePod() > 0;
        // content picks one of two string resources by isPod and is read through UIUtils, not
        // through the passed context.
        String content = UIUtils.getString(isPod ? R.string.pod_alert_text : R.string.no_pod_alert_text);

        // C队和SaaS司机不显示任务金额
        if (AppUtil.isCTeamDriver() || AppUtil.isSaasDriver()) {
            // For C-team or SaaS drivers, as AppUtil reports them, the whole price layout is
            // hidden. The bonus lines and alert text go with it, because they are filled only in
            // the other branch.
            layoutPrice.setVisibility(View.GONE);
        } else {
            layoutPrice.setVisibility(View.VISIBLE);
            dpriceView.setText(money);

            String bonusDisplay = task.getBonusMoneyDisplay();
            // useBonusRule needs a non-null, non-empty rules array, and only element 0 is ever
            // shown. Rules take precedence over the bonus amount: with rules {"A","B"} the content
            // is "A" even when bonusDisplay also has a bonus.
            boolean useBonusRule = task.getBonusRulesDisplay() != null && task.getBonusRulesDisplay().length > 0;

            if (StringUtil.haveBonus(bonusDisplay) || useBonusRule) {
                bonusTitleView.setVisibility(View.VISIBLE);
                bonusContentView.setVisibility(View.VISIBLE);
                bonusTitleView.setText(R.string.task_complete_dlg_mention);
                if (useBonusRule) {
                    bonusContentView.setText(task.getBonusRulesDisplay()[0]);
                } else {
                    // Without rules, the complete_bonus_text format gets the distribution point
                    // count as its first argument and the bonus display text as its second.
                    bonusContentView.setText(String.format(context.getString(R.string.complete_bonus_text), task
                            .getDistributionPointCount(), bonusDisplay));
                }
            } else {
                bonusTitleView.setVisibility(View.GONE);
                bonusContentView.setVisibility(View.GONE);
            }

            // TextUtils.isEmpty treats null and a zero-length CharSequence alike, so either one
            // hides the alert line.
            if (TextUtils.isEmpty(alertInfo)) {
                dialogContent.setVisibility(View.GONE);
            } else {
                dialogContent.setText(alertInfo);
                dialogContent.setVisibility(View.VISIBLE);
            }
        }

        // A non-empty pod text hides task_pod and shows pod_content. task_pod appears only when
        // content is empty and the task has a pod; otherwise both views are hidden.
        if (!TextUtils.isEmpty(content)) {
            podContentView.setVisibility(View.VISIBLE);
            podExtraView.setVisibility(View.GONE);
            podContentView.setText(content);
        } else {
            podContentView.setVisibility(View.GONE);
            if (isPod) {
                podExtraView.setVisibility(View.VISIBLE);
            } else {
                podExtraView.setVisibility(View.GONE);
            }
        }

        // 显示排队奖励
        if (reward != null && !TextUtils.isEmpty(reward.getName()) && !TextUtils.isEmpty(reward.getMoneyDisplay())) {
            // The reward row needs a non-null reward with both a name and a money display;
            // otherwise ll_line_up_reward keeps the visibility the layout gives it. The text is
            // the formatted reward_money string, followed by the description when there is one.
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(UIUtil.getString(R.string.reward_money, reward.getMoneyDisplay()));
            if (!TextUtils.isEmpty(reward.getDesc())) {
                ssb.append(reward.getDesc());
            }

            // Only the first N characters turn orange, where N is the length of the money display,
            // whatever the formatted reward_money string puts there. A money display of "12.50"
            // colours characters 0 to 4. INCLUSIVE_EXCLUSIVE makes text inserted at the start join
            // the span.
            ssb.setSpan(new ForegroundColorSpan(UIUtil.getColor(R.color.strong_text_orange)), 0, reward.getMoneyDisplay().length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The button text is reward_btn formatted with the reward name.
            tvRewardButton.setText(UIUtil.getString(R.string.reward_btn, reward.getName()));
            tvRewardContent.setText(ssb);
            llReward.setVisibility(View.VISIBLE);
        }

        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.addMyView(myView);
        dialog.setCancelable(false);
        dialog.setTopImage(R.drawable.image_prompt);
        // leftButton and rightButton are passed to setButton in that order.
        dialog.setButton(leftButton, rightButton);

        dialog.setCancelable(false);
        dialog.setAutoDismiss(true);

        // Once the content is built, the window's LayoutParams get three quarters of the default
        // display height in pixels. The multiplication comes before the division in int
        // arithmetic, so 1920 gives 1440 and 1921 gives 5763 / 4 = 1440.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高
        lp.height = d.getHeight() * 3 / 4; // 高度设置为屏幕的3/4

        // setAttributes applies the new height to the window. onWindowAttributesChanged is then
        // called directly with the same params.
        dialogWindow.setAttributes(lp);
        dialog.onWindowAttributesChanged(lp);
        return dialog;
    }

    /**
     * 金额、能效条件变动弹框
     *
     * @param context
     * @param fromText
     * @param toText
     * @param subText
     * @param callback
     * @return
     */
    public static WithImageDialog showPriceChangeDialog(Context context, CharSequence fromText, CharSequence toText,
                                                        CharSequence subText, WithImageDialog.DialogCallback callback) {
        // Fills view_price_change with the before, after and sub texts as given; they are
        // CharSequence, so any spans are kept. The dialog is non-cancellable and auto-dismissing,
        // with refuse_price_change as the first label and accept_price_change as the second.
        View changeView = LayoutInflater.from(context).inflate(R.layout.view_price_change, null);
        TextView fromTextv = (TextView) changeView.findViewById(R.id.price_before);
        TextView toTextv = (TextView) changeView.findViewById(R.id.price_after);
        TextView subTextv = (TextView) changeView.findViewById(R.id.text_sub);
        fromTextv.setText(fromText);
        toTextv.setText(toText);
        subTextv.setText(subText);
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.addMyView(changeView);
        dialog.setCancelable(false);
        dialog.setTopImage(R.drawable.image_prompt);
        dialog.setButton(R.string.refuse_price_change, R.string.accept_price_change);
        dialog.setAutoDismiss(true);
        return dialog;
    }

    /**
     * 保存银行卡确认弹框
     */
    public static void showBankCardSaveDialog(Context context, String end, final WithImageDialog.DialogCallback callback) {
        // Delegates to showLeftConfirmDialog with the default title, the bank card image and
        // left-aligned content, using end as the content text. confirm is passed as posi and
        // accept as nega, so showConfirmDialog hands setButton (accept, confirm).
        showLeftConfirmDialog(context, context.getString(R.string.dialog_default_title), end, R.drawable.image_bank_card, UIUtils.getString(R.string
                .confirm), UIUtils.getString(R.string.accept), callback);
    }

    /**
     * 强制绑卡
     */
    public static void showForceChangeBankCardDialog(Context context, final WithImageDialog.DialogCallback callback, String bankEndCard) {
        // Builds a left-aligned message in three parts: the formatted before-text that includes
        // bankEndCard, a coloured middle part, and an ending.
        final WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.setTitle(context.getString(R.string.content_force_bankcard), Gravity.LEFT);

        String content = context.getString(R.string.force_changebankcard_before_content, bankEndCard);
        String changeUserInfo = context.getString(R.string.force_changebankcard_colorful);
        StringBuilder sb = new StringBuilder(content);
        sb.append(changeUserInfo);

        // mStart and mEnd bracket only the appended colourful string. For a before-text of 20
        // characters and a colourful part of 4, the span covers 20 to 24 and the ending stays
        // uncoloured.
        int mStart = content.length();
        int mEnd = sb.toString().length();

        String ending = context.getString(R.string.force_changebankcard_ending);
        sb.append(ending);

        // The String built from sb is immutable, so clearing the builder afterwards leaves
        // mSpanable unchanged.
        SpannableString mSpanable = new SpannableString(sb.toString());
        sb.setLength(0);

        mSpanable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.favor_text_color)), mStart, mEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setContent(mSpanable, Gravity.LEFT);

        dialog.setTopImage(R.drawable.image_prompt);
        // The labels depend on CommonCache.isForceChangeBankCard(): accept and cancel when it is
        // true, change_accounts and cancel otherwise. The second label is cancel in both cases.
        if (CommonCache.isForceChangeBankCard()) {
            dialog.setButton(R.string.accept, R.string.cancel);
        } else {
            dialog.setButton(R.string.change_accounts, R.string.cancel);
        }

    }


    /**
     * A null title leaves the dialog without a title. The content is always set, left-aligned,
     * under the dialog_top_change_image top view.
     */
    public static void showClauseChangeDialog(Context context, String title, String content, WithImageDialog.DialogCallback callback) {
        final WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);

        if (title != null) {
            dialog.setTitle(title, Gravity.LEFT);
        }

        dialog.setContent(content, Gravity.LEFT);
        View topView = LayoutInflater.from(context).inflate(R.layout.dialog_top_change_image, null);
        dialog.setTopView(topView);
        dialog.setButton(R.string.change_version_cancel, R.string.change_version_confirm);
    }

    /**
     * Delegates to showLeftConfirmDialog with update_dialog_message as the title and the update
     * image. positive and nagetive are string resource ids resolved through UIUtils, and the
     * dialog is returned.
     */
    public static WithImageDialog showUpdateDialog(Context context, String content, int positive, int nagetive, final WithImageDialog.DialogCallback callback) {
        return showLeftConfirmDialog(context, context.getString(R.string.update_dialog_message), content, R.drawable.ic_remind_updata, UIUtils.getString(positive), UIUtils
                .getString(nagetive), callback);
    }

    /**
     * SOP指导参加培训提醒
     *
     * @param context
     * @param title
     * @param content
     * @param callback
     */
    public static void showSOPTrainingDialog(Context context, String title, String content, final WithImageDialog.DialogCallback callback) {
        // The same left-aligned delegation, with the prompt image, button_to_participate as posi
        // and button_skip as nega. Title and content come from the caller, and nothing is
        // returned.
        showLeftConfirmDialog(context, title, content, R.drawable.image_prompt, UIUtils.getString(R.string.button_to_participate), UIUtils.getString(R.string.button_skip), callback);
    }

    /**
     * Title only, no content, with accept and no_accept as the two labels.
     */
    public static WithImageDialog showDeleteConfirmDialog(Context context, String title, final WithImageDialog.DialogCallback callback) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.setTitle(title);
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setButton(R.string.accept, R.string.no_accept);
        return dialog;
    }

    /**
     * 操作结果界面
     *
     * @param context
     * @param title
     * @param content
     * @param imageRes
     * @param callback
     */
    public static WithImageDialog showResultDialog(Context context, String title, String content, int imageRes, final WithImageDialog.DialogCallback callback) {
        // Default labels: accept as posi and sure as nega, both read through the passed context.
        return showResultDialog(context, title, content, imageRes, context.getString(R.string.accept), context.getString(R.string.sure), callback);
    }

    // 可自定义按钮文字的结果弹框
    public static WithImageDialog showResultDialog(Context context, String title, String content, int imageRes, String posi, String nega, final WithImageDialog.DialogCallback callback) {
        // Here posi is passed to setButton first and nega second. The title and content are set
        // with the dialog's default alignment.
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.setTitle(title);
        dialog.setTopImage(imageRes);
        dialog.setButton(posi, nega);
        dialog.setContent(content);
        return dialog;
    }

    //显示考试提醒对话框
    public static WithImageDialog showExamDialog(final Activity activity, String examName, final int from, final int id) {
        // The callback logs the driver's choice for both buttons, and confirm also tries to open
        // training. The dialog itself is a two-button confirm built by showConfirmDialog, with the
        // activity as its context.
        WithImageDialog.DialogCallback callback = new WithImageDialog.DialogCallback() {

            @Override
            public void confirmCallback(WithImageDialog dialog) {
                LogUtil.d("trainIdresult = confirmCallback");
                // The training id is read from the session string train_id first. Only when that
                // is empty does it fall back to the cached individual_center PersonCenterSession,
                // and both the object and its result are checked for null.
                String trainId = Session.getSessionString("train_id", "");
                if (TextUtils.isEmpty(trainId)) {
                    PersonCenterSession sessonBean = (PersonCenterSession) Session.getSessionObject("individual_center");
                    if (sessonBean != null && sessonBean.getResult() != null) {
                        trainId = sessonBean.getResult().getTrainId();
                    }
                }
                // When neither source gives an id, no screen opens, but the behaviour log below
                // still records the confirm press.
                if (!TextUtils.isEmpty(trainId)) {
                    LogUtil.d("trainIdresult = " + trainId);
                    Intent intent = new Intent(activity, DriverTrainingActivity.class);
                    intent.putExtra("training_id", trainId);
                    activity.startActivity(intent);
                } else {
                    LogUtil.d("trainIdresult = 1111111111111");
                }
                // Only FROM_ONGOING_TASK goes to the ongoing-task collector; every other from
                // value is logged as arrangement. id is passed on unchanged.
                if (from == FROM_ONGOING_TASK) {
                    CollectUserBehaviorUtil.collectOngoingTaskExamLog(id, "去考试");
                } else {
                    CollectUserBehaviorUtil.collectArrangementExamLog(id, "去考试");
                }
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                LogUtil.d("trainIdresult = cancelCallback");
                if (from == FROM_ONGOING_TASK) {
                    CollectUserBehaviorUtil.collectOngoingTaskExamLog(id, "暂不参加");
                } else {
                    CollectUserBehaviorUtil.collectArrangementExamLog(id, "暂不参加");
                }
            }

        };
        // Calls the int-label overload with accept_immediately as posi and sure_no_join as nega;
        // that overload supplies the image_ask top image.
        return showConfirmDialog(activity, UIUtils.getString(R.string.dialog_tip), examName, R.string.accept_immediately, R.string.sure_no_join, callback);
    }

    /**
     * Fills view_tips_help_driver from item. A null item leaves the three views as the layout
     * defines them, but the dialog is still built.
     */
    public static void showRescueTaskApplyDialog(Context context, RescueTaskListBean.RescueTaskItem item, final WithImageDialog.DialogCallback callback) {
        Resources res = context.getResources();

        View myView = LayoutInflater.from(context).inflate(R.layout.view_tips_help_driver, null);
        TextView timeView = (TextView) myView.findViewById(R.id.time);
        TextView addressView = (TextView) myView.findViewById(R.id.address);
        TextView priceView = (TextView) myView.findViewById(R.id.price);

        if (item != null) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // getWarehouseRta() is read as seconds and scaled to milliseconds, so 1000 becomes
            // 1000000 ms. The Long is unboxed and multiplied by 1000L in long arithmetic, so large
            // second values do not overflow int. The pattern uses the default time zone and
            // locale.
            timeView.setText(format.format(new Date(new Long(item.getWarehouseRta()) * 1000L)));
            addressView.setText(item.getRescuePosition());


            DecimalFormat df = new DecimalFormat("0.00");
            // expressCharges is divided by 100 and shown with pattern "0.00": 12345 shows
            // "123.45元", 50 shows "0.50元" and 0 shows "0.00元".
            // The division is done in float.
            priceView.setText(df.format(item.getExpressCharges() / 100.0f) + "元");
        }

        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setTitle(res.getString(R.string.title_help_driver), Gravity.LEFT);
        dialog.addMyView(myView);
        dialog.setTopImage(R.drawable.image_prompt);
        dialog.setAutoDismiss(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(R.string.accept, R.string.choice_ok);
        // The caller's callback is wrapped. Confirm closes the dialog and then forwards to
        // callback if one was given; cancel only closes it and never reaches the caller.
        // Auto-dismiss and outside-touch cancel were both switched off above.
        dialog.setCallback(new WithImageDialog.DialogCallback() {

            @Override
            public void confirmCallback(WithImageDialog dialog) {
                dialog.dismiss();
                if (callback != null) {
                    callback.confirmCallback(dialog);
                }
            }

            @Override
            public void cancelCallback(WithImageDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 开启GPS定位权限
     *
     * @param context
     * @param callback
     */
    public static void showGpsOpenDialog(Context context, WithImageDialog.DialogCallback callback) {
        // Left-aligned title and content from string resources, the GPS image, and accept and sure
        // as the labels; nothing is returned.
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.setTitle(R.string.location_function_tip, Gravity.LEFT);
        dialog.setTopImage(R.drawable.image_gps);
        dialog.setButton(R.string.accept, R.string.sure);
        dialog.setContent(R.string.intro_gps_open, Gravity.LEFT);
    }

    /**
     * 开启GPS定位权限(在途修改)
     *
     * @param context
     * @param callback
     */
    public static void showGpsOpenInOilDialog(Context context, WithImageDialog.DialogCallback callback) {
        // Identical to showGpsOpenDialog except for the content resource,
        // text_evidence_pic_needgps.
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.setTitle(R.string.location_function_tip, Gravity.LEFT);
        dialog.setTopImage(R.drawable.image_gps);
        dialog.setButton(R.string.accept, R.string.sure);
        dialog.setContent(R.string.text_evidence_pic_needgps, Gravity.LEFT);
    }

    /**
     * 到站通知权限
     *
     * @param context
     * @param callback
     */
    public static void showNotificationDenyDialog(Context context, WithImageDialog.DialogCallback callback) {

        // Notification variant: go_to_open and not_open_now as the labels, with image_ask on top.
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.setTitle(R.string.notification_function_tip, Gravity.LEFT);
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setButton(R.string.go_to_open, R.string.not_open_now);
        dialog.setContent(R.string.intro_notification_open, Gravity.LEFT);
    }

    /**
     * Overload with a caller-supplied title, content and label resource ids. setText and
     * cancelText are passed to setButton in that order.
     */
    public static void showGpsOpenDialog(Context context, String title, String Content, int setText, int cancelText,
                                         WithImageDialog.DialogCallback callback) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.setTitle(title, Gravity.LEFT);
        dialog.setTopImage(R.drawable.image_gps);
        dialog.setButton(setText, cancelText);
        dialog.setContent(Content, Gravity.LEFT);
    }

    /**
     * 单按钮提示框，标题为空时使用默认标题
     *
     * @param context
     * @param titleText
     * @param contentText
     * @param posi
     * @return
     */
    public static WithImageDialog showConfirmInfoDialog(Context context, String titleText, String contentText, String posi) {
        // A null title falls back to dialog_tip, but an empty string does not, since only null is
        // checked. No callback is attached here; auto-dismiss is on.
        WithImageDialog dialog = new WithImageDialog(context);
        if (titleText != null) {
            dialog.setTitle(titleText);
        } else {
            dialog.setTitle(R.string.dialog_tip);
        }
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setContent(contentText);
        dialog.setOneButton(posi);
        dialog.setAutoDismiss(true);
        return dialog;
    }

    /**
     * Passes 0 as the title, so showCommonDialog skips setTitle. to_be_paid and have_paid are the
     * two labels.
     */
    public static void showNoSubmitDialog(Context context, WithImageDialog.DialogCallback callback) {
        showCommonDialog(context, 0, R.string.no_submit_dialog_content, R.string.to_be_paid, R.string.have_paid, callback);
    }

    /**
     * Every text argument is a resource id. title and message are applied only when positive, so 0
     * means none. left and right go to setButton unchanged.
     */
    public static void showCommonDialog(Context context, int title, int message, int left, int right, WithImageDialog.DialogCallback callback) {

        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);

        if (title > 0) {
            dialog.setTitle(title);
        }

        dialog.setTopImage(R.drawable.image_ask);

        if (message > 0) {
            dialog.setContent(message);
        }
        dialog.setButton(left, right);

    }

    /**
     * Fixed dialog_tip title, content from a resource id, and one choice_ok button, with
     * auto-dismiss on and no callback.
     */
    public static WithImageDialog showConfirmInfoDialog(Context context, int message) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setTitle(R.string.dialog_tip);
        dialog.setContent(message);
        dialog.setOneButton(R.string.choice_ok);
        dialog.setAutoDismiss(true);
        return dialog;
    }

    /**
     * 单按钮提示框
     *
     * @param context
     * @param titleText
     * @param contentText
     * @param posi
     * @param callback
     */
    public static void showConfirmInfoDialog(Context context, String titleText, String contentText, String posi, final WithImageDialog.DialogCallback callback) {
        // Callback version: a null title sets no title at all, with no dialog_tip fallback.
        // Auto-dismiss is not set, and nothing is returned.
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        if (titleText != null) {
            dialog.setTitle(titleText);
        }
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setContent(contentText);
        dialog.setOneButton(posi);
    }

    /**
     * Left-aligned title and content with a caller-chosen top image and a single button. A null
     * title is skipped.
     */
    public static WithImageDialog showLeftInfoDialog(Context context, int imageId, String titleText, String contentText, String posi,
                                                     final WithImageDialog.DialogCallback callback) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        if (titleText != null) {
            dialog.setTitle(titleText, Gravity.LEFT);
        }
        dialog.setTopImage(imageId);
        dialog.setContent(contentText, Gravity.LEFT);
        dialog.setOneButton(posi);
        return dialog;
    }

    /**
     * Default-aligned counterpart of showLeftInfoDialog, with the same rule for a null title.
     */
    public static WithImageDialog showConfirmInfoDialog(Context context, int imageId, String titleText, String contentText, String posi,
                                                        final WithImageDialog.DialogCallback callback) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        if (titleText != null) {
            dialog.setTitle(titleText);
        }
        dialog.setTopImage(imageId);
        dialog.setContent(contentText);
        dialog.setOneButton(posi);
        return dialog;
    }

    /**
     * title is a resource id, replaced by dialog_tip when it is 0 or negative. message is a
     * CharSequence, so any spans in it reach setContent.
     */
    public static WithImageDialog showConfirmInfoDialog(Context context, int title, CharSequence message, int left) {
        WithImageDialog dialog = new WithImageDialog(context);
        if (title > 0) {
            dialog.setTitle(title);
        } else {
            dialog.setTitle(R.string.dialog_tip);
        }
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setContent(message);
        dialog.setOneButton(left);
        dialog.setAutoDismiss(true);
        return dialog;
    }

    /**
     * Same as the int-message variant, except the content is a String.
     */
    public static WithImageDialog showConfirmInfoDialog(Context context, String message) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setTitle(R.string.dialog_tip);
        dialog.setContent(message);
        dialog.setOneButton(R.string.choice_ok);
        dialog.setAutoDismiss(true);
        return dialog;
    }

    /**
     * Left-aligned version of the String-message info dialog.
     */
    public static WithImageDialog showConfirmInfoLeftDialog(Context context, String message) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setTitle(R.string.dialog_tip);
        dialog.setContent(message, Gravity.LEFT);
        dialog.setOneButton(R.string.choice_ok);
        dialog.setAutoDismiss(true);
        return dialog;
    }

    /**
     * Fixed dialog_tip title and one choice_ok button, with the callback attached. Auto-dismiss is
     * not set here.
     */
    public static WithImageDialog showConfirmInfoDialog(Context context, String contentText, final WithImageDialog.DialogCallback callback) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        dialog.setTitle(R.string.dialog_tip);
        dialog.setContent(contentText);
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setOneButton(R.string.choice_ok);
        return dialog;
    }

    /**
     * Two-button confirm with image_ask on top; a null title becomes dialog_tip. The labels go to
     * setButton as (nega, posi).
     */
    public static WithImageDialog showConfirmDialog(Context context, String titleText, String contentText, String posi, String nega, final WithImageDialog.DialogCallback callback) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        if (titleText != null) {
            dialog.setTitle(titleText);
        } else {
            dialog.setTitle(R.string.dialog_tip);
        }
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setContent(contentText);

        dialog.setButton(nega, posi);
        return dialog;
    }

    /**
     * Forwards with center set to true, so title and content keep the dialog's default alignment.
     */
    public static WithImageDialog showConfirmDialog(Context context, String titleText, String contentText, int imageId, String posi, String nega, final WithImageDialog.DialogCallback callback) {
        return showConfirmDialog(context, titleText, contentText, imageId, true, posi, nega, callback);
    }

    /**
     * 内容区域左对齐弹框
     *
     * @param context
     * @param titleText
     * @param contentText
     * @param imageId
     * @param posi
     * @param nega
     * @param callback
     * @return
     */
    public static WithImageDialog showLeftConfirmDialog(Context context, String titleText, String contentText, int imageId, String posi, String nega, final WithImageDialog.DialogCallback callback) {
        // Forwards with center set to false, so title and content are both left-aligned.
        return showConfirmDialog(context, titleText, contentText, imageId, false, posi, nega, callback);
    }

    /**
     * center chooses between the default setTitle/setContent calls and the Gravity.LEFT versions.
     * Either way a null title is skipped while the content is always set, and the top image is the
     * caller's imageId.
     */
    public static WithImageDialog showConfirmDialog(Context context, String titleText, String contentText, int imageId, boolean center, String posi, String nega, final WithImageDialog.DialogCallback callback) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        if (titleText != null) {
            if (center) {
                dialog.setTitle(titleText);
            } else {
                dialog.setTitle(titleText, Gravity.LEFT);
            }
        }
        if (center) {
            dialog.setContent(contentText);
        } else {
            dialog.setContent(contentText, Gravity.LEFT);
        }
        dialog.setTopImage(imageId);
        dialog.setButton(nega, posi);
        return dialog;
    }

    /**
     * Int-label overload: the labels are resource ids, a null title is skipped with no fallback,
     * and the top image is image_ask.
     */
    public static WithImageDialog showConfirmDialog(Context context, String titleText, String contentText, int posi, int nega, final WithImageDialog.DialogCallback callback) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        if (titleText != null) {
            dialog.setTitle(titleText);
        }
        dialog.setContent(contentText);
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setButton(nega, posi);
        return dialog;
    }

    /**
     * Same as the previous overload, plus negativeButtonColor, which is applied with
     * setNegativeButtonTextColor after the buttons are set.
     */
    public static WithImageDialog showConfirmDialog(Context context, String titleText, String contentText, int posi, int nega, int negativeButtonColor, final WithImageDialog.DialogCallback callback) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        if (titleText != null) {
            dialog.setTitle(titleText);
        }
        dialog.setContent(contentText);
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setButton(nega, posi);
        dialog.setNegativeButtonTextColor(negativeButtonColor);
        return dialog;
    }

    /**
     * Title and content are set directly, and the inflated dialog_dispose_cooperation view holding
     * tips is added after them. Auto-dismiss and outside-touch cancel are off, and nega and posi
     * go to setButton in that order.
     */
    public static void showAddTipsDialog(Context context, String titleText, String contentText, String tips, int posi, int nega, final WithImageDialog.DialogCallback callback) {
        View deposeView = LayoutInflater.from(context).inflate(R.layout.dialog_dispose_cooperation, null);
        TextView depose = (TextView) deposeView.findViewById(R.id.depose);
        depose.setText(tips);
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setTitle(titleText);
        dialog.setContent(contentText);
        dialog.addMyView(deposeView);
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setAutoDismiss(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(nega, posi);
        dialog.setCallback(callback);
    }

    /**
     * 到站签到提醒弹框
     *
     * @param context
     * @param titleText
     * @param contentText
     * @param callback
     */
    public static void showVisitSignInDialog(Context context, String titleText, String contentText, final WithImageDialog.DialogCallback callback) {
        // The caller's title and content go into the inflated view_dialog_visit_signin view. The
        // dialog's own left-aligned title is the fixed sign_in_nmow string, set last.
        Resources res = context.getResources();
        View visitView = LayoutInflater.from(context).inflate(R.layout.view_dialog_visit_signin, null);
        TextView content = (TextView) visitView.findViewById(R.id.visit_signin_content);
        TextView title = (TextView) visitView.findViewById(R.id.visit_signin_title);
        content.setText(contentText);
        title.setText(titleText);
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.addMyView(visitView);
        dialog.setTopImage(R.drawable.image_prompt);
        dialog.setAutoDismiss(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(R.string.accept, R.string.choice_ok);
        dialog.setCallback(callback);
        dialog.setTitle(res.getString(R.string.sign_in_nmow), Gravity.LEFT);

    }

    /**
     * 抢单介绍说明
     *
     * @param context
     * @param sign
     * @param trigger
     * @param signTime
     */
    public static void showGrabIntroduceDialog(Context context, SpannableStringBuilder sign, SpannableStringBuilder trigger, SpannableStringBuilder signTime) {
        // The three SpannableStringBuilder values are set as given, so their spans are kept. The
        // dialog has a single zzclubcore_isee button with auto-dismiss on and no callback.
        Resources res = context.getResources();
        View grabView = LayoutInflater.from(context).inflate(R.layout.view_dialog_grab_order, null);
        TextView signView = (TextView) grabView.findViewById(R.id.sign_in);
        TextView triggerView = (TextView) grabView.findViewById(R.id.trigger);
        TextView signInTimeView = (TextView) grabView.findViewById(R.id.time_sign_in);
        signView.setText(sign);
        triggerView.setText(trigger);
        signInTimeView.setText(signTime);
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.addMyView(grabView);
        dialog.setTopImage(R.drawable.image_prompt);
        dialog.setOneButton(R.string.zzclubcore_isee);
        dialog.setAutoDismiss(true);
        dialog.setTitle(res.getString(R.string.zzarrcore_grap_order_introduction), Gravity.LEFT);
    }

    /**
     * 抢单奖励提醒
     *
     * @param context
     * @param money
     * @param tips
     * @param isSimpleNotice
     */
    public static void showBonusRulesDialog(Context context, String money, List<String> tips, boolean isSimpleNotice) {
        Resources res = context.getResources();
        View rulesView = LayoutInflater.from(context).inflate(R.layout.view_dialog_bonus_rules, null);
        TextView bonus = (TextView) rulesView.findViewById(R.id.bonus);
        TextView counts = (TextView) rulesView.findViewById(R.id.bonus_count);
        LinearLayout tipsContainer = (LinearLayout) rulesView.findViewById(R.id.tip_container);

        // isSimpleNotice picks the message_bonus format and hides bonus_count; otherwise
        // simple_mention is used and bonus_count is shown. money fills the format in both cases,
        // and bonus_count's own text is not set here.
        if (isSimpleNotice) {
            bonus.setText(context.getString(R.string.message_bonus, money));
            counts.setVisibility(View.GONE);
        } else {
            bonus.setText(context.getString(R.string.simple_mention, money));
            counts.setVisibility(View.VISIBLE);
        }
        // Each tip becomes a BidConfirmInfoView appended to tip_container in list order. A null or
        // empty list adds nothing.
        if (tips != null && tips.size() > 0) {
            // 显示各规则
            for (String tip : tips) {
                tipsContainer.addView(new BidConfirmInfoView(context, tip));
            }
        }
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.addMyView(rulesView);
        dialog.setTopImage(R.drawable.image_strong_prompt);
        dialog.setOneButton(R.string.bonus_button_notice);
        dialog.setAutoDismiss(true);
        dialog.setTitle(res.getString(R.string.bonus_rules), Gravity.LEFT);
    }

    /**
     * A single-button info dialog plus an extra TextView holding other, padded 20dp on the left
     * and added as a custom view after the content. A null title is skipped.
     */
    public static void showConfirmInfoAndOtherDialog(Context context, String titleText, String contentText, String other, String posi, final WithImageDialog.DialogCallback callback) {
        WithImageDialog dialog = new WithImageDialog(context);
        dialog.setCallback(callback);
        if (titleText != null) {
            dialog.setTitle(titleText);
        }
        dialog.setTopImage(R.drawable.image_ask);
        dialog.setContent(contentText);
        dialog.setOneButton(posi);
        TextView otherView = new TextView(context);
        otherView.setText(other);
        otherView.setPadding(UIUtil.dip2px(20), 0, 0, 0);
        dialog.addMyView(otherView);
    }

}
