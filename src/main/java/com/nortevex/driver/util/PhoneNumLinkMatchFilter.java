/*
 * Linkify match filter that rejects phone-number matches which parse as dates and passes every
 * other match to Linkify's default phone filter.
 */
package com.nortevex.driver.util;

import android.text.TextUtils;
import android.text.util.Linkify;

import com.fenlavel.common.utils.LogUtil;

/**
 * 手机号匹配时排除日期。日期也会被识别为电话号码，但无需带入拨号盘，所以包装一层日期判断
 */
class PhoneNumLinkMatchFilter implements Linkify.MatchFilter {
    // 判断一个文字是否是手机号码的文字个数最小值
    private static final int PHONE_NUMBER_MINIMUM_DIGITS = 5;

    @Override
    public boolean acceptMatch(CharSequence s, int start, int end) {

        // Spans shorter than five characters are rejected before any parsing.
        if (start >= end || (end - start) < PHONE_NUMBER_MINIMUM_DIGITS) {
            return false;
        }

        try {
            String phoneNumberStr = s.subSequence(start, end)
                    .toString();

            if (TextUtils.isEmpty(phoneNumberStr)) {
                return false;
            }

            phoneNumberStr = phoneNumberStr.trim();

            if (phoneNumberStr.length() <= 0) {
                return false;
            }

            // 日期匹配
            TimeUtil.yearMonthDayFormat.parseObject(phoneNumberStr);

            // 如果类型转换成功,则为日期不返回电话连接
            return false;

        } catch (Exception e) {
            LogUtil.e(e);
            // parseObject throws when the text is not a date, so the span may be a number and
            // Linkify's standard filter decides.
            return Linkify.sPhoneNumberMatchFilter.acceptMatch(s, start, end);
        }
    }

}
