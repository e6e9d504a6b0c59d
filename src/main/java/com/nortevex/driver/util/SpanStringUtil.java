/*
 * Builds styled text for display: each method appends plain strings to a SpannableStringBuilder,
 * keeps running start and end offsets as it goes, and then attaches colour, size or underline
 * spans to those offset ranges using colours and sizes from app resources. The offsets are derived
 * from the lengths of the appended pieces, so a span must be set only after its text has been
 * appended. Methods that search for a substring colour only its first occurrence. The nested span
 * class renders a URL link without an underline and can optionally use a custom colour.
 */
package com.nortevex.driver.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.components.task.bean.TaskDetailBean.ConflictInfo;

import java.util.List;

public class SpanStringUtil {

    /**
     * Appends drawable and then remind plus a trailing newline, and colours the two parts
     * differently. For example, lengths 1 and 4 give the spans [0,1) and [1,6), where the second
     * range includes the newline.
     */
    public static SpannableStringBuilder getDrawableMoneyRemind(Context context,
                                                                String drawable,
                                                                String remind) {
        Resources resources = context.getResources();
        SpannableStringBuilder style = new SpannableStringBuilder();

        style.append(drawable);
        style.append(remind + "\n");

        int start = 0;
        int end = 0;

        end += drawable.length();

        style.setSpan(new ForegroundColorSpan(resources.getColor(R.color.remain_money_num)),
                      start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = end;
        end += (remind + "\n").length();
        style.setSpan(new ForegroundColorSpan(resources.getColor(R.color.total_money_color)),
                      start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    /**
     * Appends title and coloredTitle back to back and leaves the title part unstyled.
     */
    public static SpannableStringBuilder getBidConfirmTitleString(Context context, String title,
                                                                  String coloredTitle) {
        Resources resources = context.getResources();
        SpannableStringBuilder style = new SpannableStringBuilder();

        style.append(title);
        style.append(coloredTitle);

        int start = 0;
        int end = 0;
        start += title.length();
        // Only coloredTitle is coloured. For example, lengths 5 and 3 give the span [5,8).
        end = start + coloredTitle.length();
        style.setSpan(new ForegroundColorSpan(resources.getColor(R.color.shared_main_color)),
                      start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    /**
     * @Description: (对送货时间冲突的信息进行加颜色) 
     * @param mAppContext
     * @param conflictInfo
     */
    public static SpannableStringBuilder getConflictString(Context mAppContext,
                                                           ConflictInfo conflictInfo) {
        // A null ConflictInfo yields null rather than an empty builder, so callers must check the
        // result.
        if (conflictInfo == null) {
            return null;
        }
        SpannableStringBuilder style = new SpannableStringBuilder();
        Resources res = mAppContext.getResources();
        String tab = res.getString(R.string.tab);
        String[] currentMsg = conflictInfo.getCurrentMsg();
        String[] conflictMsg = conflictInfo.getConflictMsg();
        int start = 0;
        int colorSpanStart = 0;
        // 显示当前任务的信息
        if (currentMsg != null && currentMsg.length > 0) {
            String currentTask = res.getString(R.string.currentTask);
            style.append(currentTask); // 当前任务
            style.append("\n").append(tab).append(currentMsg[0]); // 时间
            style.append("\n").append(tab).append(currentMsg[1]); // 起点
            style.append("\n").append(tab).append(currentMsg[2]); // 终点
            style.append("\n").append("\n");
            // Records where the conflict section will begin so that its opening characters can be
            // coloured below. When there is no current-task section, start stays 0.
            start = style.toString().length();
        }

        // 显示冲突任务的信息
        if (conflictMsg != null && conflictMsg.length > 0) {
            String conflictTask = res.getString(R.string.conflictTask);
            style.append(conflictTask); // 冲突任务
            style.append("\n").append(tab).append(conflictMsg[0]); // 时间
            style.append("\n").append(tab).append(conflictMsg[1]); // 起点
            style.append("\n").append(tab).append(conflictMsg[2]); //终点
        }
        // 当前任务颜色
        if (style.length() >= 4) {
            style.setSpan(new ForegroundColorSpan(res.getColor(R.color.white)), 0, 4,
                          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Colours seven characters starting at start. When there is no current-task section, start
        // is 0, so this range overlaps the four-character span above.
        colorSpanStart = start + 7;
        if (colorSpanStart <= style.length()) {
            style.setSpan(new ForegroundColorSpan(res.getColor(R.color.white)), start,
                          colorSpanStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return style;
    }

    /**
     * Colours the whole title with one colour, then recolours the first occurrence of each
     * keyword. Keywords that are not found (indexOf returns -1) are skipped.
     */
    public static SpannableStringBuilder getPriceString(Context context, String title,
                                                        List<String> keyWords, boolean isVip) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        Resources res = context.getResources();
        style.append(title);
        style.setSpan(new ForegroundColorSpan(res.getColor(R.color.show_money)), 0, title.length(),
                      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (keyWords != null) {
            int lenth = keyWords.size();
            for (int index = 0; index < lenth; index++) {
                String keyWord = keyWords.get(index);
                LogUtil.d("content = " + title);
                LogUtil.d("key = " + keyWord);
                int start = title.indexOf(keyWord);
                LogUtil.d("start = " + start);
                if (start >= 0) {
                    style.setSpan(new ForegroundColorSpan(res.getColor(R.color.price_keyword)),
                                  start, start + keyWord.length(),
                                  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // The VIP tag is appended after the spans are set. Because the title span is
        // EXCLUSIVE_EXCLUSIVE, it does not grow to cover the appended tag, so the tag stays
        // unstyled.
        if (isVip) {
            String vipTag = context.getString(R.string.vip);
            style.append(vipTag);
        }
        return style;
    }

    /**
     * Styles the left tag and only the first character of time: rightStart is leftEnd + 1. The
     * rest of time keeps the view's default style.
     */
    public static SpannableStringBuilder jumpTime(Resources resources, String time) {

        SpannableStringBuilder style = new SpannableStringBuilder();

        String left = resources.getString(R.string.default_left_tag);

        style.append(left);
        style.append(time);

        int start = 0;
        int leftEnd = left.length();
        int rightStart = leftEnd + 1;

        // 设置左边字符及右边首个字符的样式
        style.setSpan(new AbsoluteSizeSpan((int)resources.getDimension(R.dimen.textsize_right_big)),
                      start, leftEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan((int)resources.getDimension(R.dimen.textsize_right_small)),
                      leftEnd, rightStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(resources.getColor(R.color.infogram_distance)),
                      leftEnd, rightStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(resources.getColor(R.color.title_remind_color)),
                      start, leftEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return style;
    }

    /**
     * Puts count in large text and tip in smaller text, with two spaces between them.
     */
    public static SpannableStringBuilder evaluationCount(Context mContext, String count, String tip) {
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append(count);
        style.append(' ');
        style.append(' ');
        style.append(tip);

        // 设置左边字符的大小
        int end = count.length();
        style.setSpan(new AbsoluteSizeSpan(UIUtil.sp2px(mContext, 30)), 0, end,
                      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置右边字符的大小
        style.setSpan(new AbsoluteSizeSpan(UIUtil.sp2px(mContext, 16)), end,
                      end + tip.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }

    /**
     * Underlines and colours the first occurrence of span inside content. Flag 0 is passed for the
     * underline, while the colour span uses EXCLUSIVE_EXCLUSIVE.
     */
    public static SpannableStringBuilder underLineUrlSpan(Resources resources, String content,
                                                          String span) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
        int start = content.indexOf(span);
        int end = start + span.length();
        spanStr.setSpan(new UnderlineSpan(), start, end, 0);
        // 设置带下划线的字符颜色
        spanStr.setSpan(new ForegroundColorSpan(resources.getColor(R.color.order_button_bg)),
                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * Colours the first occurrence of span using the colour resource the caller passes in resId.
     */
    public static SpannableStringBuilder changeColorSpan(Resources resources, int resId,
                                                         String content, String span) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
        int start = content.indexOf(span);
        int end = start + span.length();
        // 设置指定字符的颜色
        spanStr.setSpan(new ForegroundColorSpan(resources.getColor(resId)), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * A URLSpan that keeps link behaviour but draws no underline, optionally using its own colour.
     */
    public static class NoUnderLineUrlSpan extends URLSpan {

        /**
         * The value -1, set by the one-argument constructor, means the colour chosen by URLSpan is
         * kept.
         */
        private final int linkColor;

        public NoUnderLineUrlSpan(String url) {
            this(url, -1);
        }

        public NoUnderLineUrlSpan(String url, int linkColor) {
            super(url);
            this.linkColor = linkColor;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super.updateDrawState runs first so its colour and underline settings can then be
            // overridden here.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            if (linkColor > -1) {
                ds.linkColor = linkColor;
                ds.setColor(ds.linkColor);
            }
        }
    }
}
