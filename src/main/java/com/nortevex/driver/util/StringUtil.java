/*
 * Plain string helpers for display and input handling. They mask plate numbers and names, convert
 * between cents (fen) and yuan strings, detect phone-number-like digit runs while ignoring
 * date-like runs, filter characters outside the allowed ranges, serialize objects to Base64, and
 * build coloured spans. The helpers are independent static methods that share no state. Several of
 * them reuse isEmpty, which treats null, blank and the literal text "null" as empty. Date helpers
 * parse with SimpleDateFormat and rethrow parse failures as RuntimeException.
 */
package com.nortevex.driver.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.common.style.VerticalImageSpan;
import com.nortevex.driver.common.widget.calendar.DateUtil;
import com.nortevex.driver.common.widget.linktextview.PhoneNumber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * @Description: (字符串处理工具类) 
 * 
 */
public class StringUtil {

    /**
     * The text is trimmed before the checks, so "  NULL " also counts as empty.
     */
    public static boolean isEmpty(CharSequence str) {
        if ((str == null) || "".equalsIgnoreCase(str.toString().trim())
                || "null".equalsIgnoreCase(str.toString().trim())) {
            return true;
        }
        return false;
    }

    /**
     * 车牌，中间全为 *
     */
    public static String getCarNumber(String carNumber) {
        // Keeps the first two characters and the last one and replaces each character between them
        // with a star. For example, a 7-character plate gives its first 2 characters, then 4
        // stars, then its last character. Input of 3 characters or fewer is returned unchanged,
        // and null or blank input gives "".
        String num = carNumber;
        if (num == null || carNumber.trim().length() == 0) {
            num = "";
            return num;
        }
        StringBuilder str = new StringBuilder();
        if (carNumber.length() > 3) {
            int carNumberLength = carNumber.length();
            for (int i = 2; i < carNumberLength-1; i++) {
                str.append("*");
            }
            num = carNumber.substring(0, 2) + str
                    + carNumber.substring(carNumber.length() - 1);
        }
        return num;
    }
    /**
     * 司机姓名，显示姓，名用*
     *
     */
    public static String getDriverName(String driverName) {
        if (driverName == null || driverName.trim().length() == 0) {
            return "";
        }
        StringBuilder str = new StringBuilder();
        if (driverName.length() >= 2) {
            int driverNameLength = driverName.length();
            for (int i = 1; i < driverNameLength; i++) {
                str.append("*");
            }
        }
        driverName = driverName.substring(0, 1) + str.toString();
        return driverName;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters. If MD5 is unavailable, it falls back to the decimal String.hashCode, and null
     * input returns null.
     */
    public static String computeMD5(String str) {
        String result = null;
        if (str != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(str.getBytes());
                result = bytesToHexString(digest.digest());
            } catch (NoSuchAlgorithmException e) {
                result = String.valueOf(str.hashCode());
            }
        }
        return result;
    }

    public static String bytesToHexString(byte[] bytes) {

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into the range 0..255, so -1 becomes "ff"
            // rather than a negative value. Single digits are left-padded, so 10 becomes "0a".
            String hex = Integer.toHexString(0xFF & bytes[i]);

            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * @Description: (检查字符串是否为null) 
     * @param content
     * @return
     */
    public static boolean isEmptyOrWhite(String content) {
        return null == content || content.length() == 0 || content.trim().length() == 0;
    }

    /**
     * @Description: (比较两个字符串是否相等 ) 
     * @param oldStr
     * @param newStr
     * @return
     */
    public static boolean equals(String oldStr, String newStr) {
        return TextUtils.equals(oldStr, newStr);
    }

    /**
     * Scans for runs of digits and '-' characters. A run ends at the first other character or at
     * the end of the string, and each finished run is checked by checkPhoneResult. For example, in
     * "call 138-1234-5678 now" the run spans [5,18) and holds 11 digits, so it is kept.
     */
    public static List<PhoneNumber> getPhoneNumberInString(String string) {
        if (StringUtil.isEmpty(string)) {
            return new ArrayList<PhoneNumber>();
        }

        List<PhoneNumber> pnList = new ArrayList<PhoneNumber>();
        int end = 0;
        int spanStart = 0;
        int length = 0;

        boolean isStart = false;
        for (int i = 0; i < string.length(); i++) {

            if (Character.isDigit(string.charAt(i)) || "-".equals("" + string.charAt(i))) {
                if (!isStart) {
                    isStart = true;
                    spanStart = i;
                    end = spanStart;
                }
                if (Character.isDigit(string.charAt(i))) {
                    length++;
                }

                end++;

                if (i == string.length() - 1) {
                    checkPhoneResult(string, pnList, spanStart, end, length);
                }
            } else {
                // Also runs on non-digit characters when no run is open. Because length was reset
                // to 0 after the last run, such calls are rejected by the digit-count check and
                // add nothing.
                checkPhoneResult(string, pnList, spanStart, end, length);
                isStart = false;
                length = 0;
            }
        }

        return pnList;
    }

    /**
     * Accepts a run only when it holds 6 to 11 digits (hyphens are not counted) and does not match
     * the date pattern. On acceptance it records the run's [spanStart, end) bounds and its text.
     */
    private static void checkPhoneResult(String string, List<PhoneNumber> pnList, int spanStart,
                                         int end, int length) {

        String subStr = string.substring(spanStart, end);
        boolean isDate = isValidDateString(subStr);
        if (length < 6 || length > 11 || isDate) {
            // 要求至少6个、至多11个数字，且不是日期
            return;
        }

        PhoneNumber pn = new PhoneNumber();
        pn.setStart(spanStart);
        pn.setEnd(end);
        pn.setPhoneNumber(subStr);
        pnList.add(pn);
    }

    /**
     * @param dateString
     * @return
     * @description 验证日期字符合法性
     */
    public static boolean isValidDateString(String dateString) {
        // Matches an optional 4-digit year starting with 1 or 2, or a 2-digit year, then a 2-digit
        // month and a 2-digit day. Each part may be followed by one optional separator taken from
        // '-', '/', '.', a space or the Chinese year and month characters. An eight-digit run
        // written as year, month and day therefore counts as a date.
        if (isEmpty(dateString.trim())) {
            return false;
        }
        String regYear = "([12][0-9]{3})";
        String regYears = "([0-9]{2})";
        String regMonth = "[01][0-9]";
        String regDay = "[0123][0-9]";

        String state = "^(" + regYear + "|" + regYears + ")[-//. 年]{0,1}" + regMonth + "[-//. 月]{0,1}"
                + regDay + "$";

        Pattern pattern = Pattern.compile(state);
        Matcher matcher = pattern.matcher(dateString);

        return matcher.matches();
    }

    /**
     * <p> Title: writeObjToString </p>
     * <p> Description: 将Object对象序列化并且转换成Base64字符串</p>
     * @param obj
     * @return
     */
    public static String writeObjToString(Serializable obj) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            return new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * <p> Title: readObjFromString </p>
     * <p> Description: 将Base64字符串反序列化成Object对象</p>
     * @param encodeStr
     * @return
     */
    public static Object readObjFromString(String encodeStr) {
        // Returns null when decoding or deserializing fails, after printing the stack trace.
        Object obj = null;
        try {
            byte[] base64deCodeData = Base64.decode(encodeStr.getBytes(), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64deCodeData);
            ObjectInputStream ois = new ObjectInputStream(bais);
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return obj;
    }

    /**
     * 
     * 检测是否有emoji表情 
     * @param source
     * @return
     */
    public static boolean containsEmoji(String source) {
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (isEmojiCharacter(codePoint)) {
                //判断到了这里表明，确认有表情字符
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否是Emoji
     * 
     * @param codePoint 比较的单个字符
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint) {
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /**
     * 过滤emoji 或者 其他非文字类型的字符
     * 
     * @param source
     * @return
     */
    public static String filterEmoji(String source) {

        // When nothing is flagged, the same source instance is returned. Otherwise every flagged
        // char is dropped.
        if (!containsEmoji(source)) {
            return source;//如果不包含，直接返回
        }
        //到这里铁定包含
        StringBuilder buf = new StringBuilder(source.length());

        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            if (!isEmojiCharacter(codePoint)) {
                buf.append(codePoint);
            }
        }

        return buf.toString();
    }

    /**
     * 
     * (将以分为单位的金额转换成元，例如 999 显示为 9.99) 
     * (输入单位：分;输出单位：元) 
     * @param point 分单位
     * @return
     */
    public static String getPriceStr(long point) {
        // Negative amounts are formatted as a minus sign followed by the formatted absolute value,
        // so -5 gives "-0.05".
        String priceStr;
        if (point >= 0) {
            priceStr = getPositivePriceStr(point);
        } else {
            priceStr = "-" + getPositivePriceStr(-point);
        }
        return priceStr;
    }

    /**
     * 
     * (将界面输入的金额，转换成分) 
     * (输入单位：元;输出单位：分) 
     * @param yuan 元单位
     * @return
     */
    public static int getFenPrice(String yuan) {
        int indexOfPointOn = yuan.indexOf(".");
        if (indexOfPointOn == -1) {
            return Integer.valueOf(yuan) * 100;
        }
        String leftStr = yuan.substring(0, indexOfPointOn);
        String rightStr = yuan.substring(indexOfPointOn, yuan.length());
        if (rightStr.length() == 1) {
            return Integer.valueOf(leftStr) * 100;
        } else if (rightStr.length() == 2) {
            return Integer.valueOf(leftStr) * 100 + Integer.valueOf(rightStr.substring(1,
                                                                                       rightStr.length())) * 10;
        }
        return Integer.valueOf(leftStr) * 100 + Integer.valueOf(rightStr.substring(1, 3));
    }

    /**
     * @param point
     * @return
     * @description 将非负的以分为单位的金额转换成以元为单位的字符串
    */
    private static String getPositivePriceStr(long point) {
        // Small values are padded by hand: 7 gives "0.07" and 45 gives "0.45". Larger values get a
        // point inserted before the last two digits, so 12345 gives "123.45".
        if (point == 0L) {
            return "0.00";
        }
        if (point < 10L) {
            return "0.0" + point;
        }
        if (point < 100L) {
            return "0." + point;
        }
        String temp = point + "";
        return temp.substring(0, temp.length() - 2) + "."
                + temp.substring(temp.length() - 2, temp.length());
    }

    /**
     * 在textView文字后面添加图片
     * @param context
     * @param textView
     * @param drawableId 添加图片的resource id
     */
    public static void appendImg(Context context, TextView textView, int drawableId) {
        Bitmap headBitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
        VerticalImageSpan headSpan = new VerticalImageSpan(context, headBitmap);
        // The four placeholder characters are fully covered by the image span, so the image is
        // drawn in their place instead of the text.
        SpannableString headSpannableString = new SpannableString("text");
        headSpannableString.setSpan(headSpan, 0, headSpannableString.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(headSpannableString);
    }

    /**
     * @param jsonArray
     * @return
     * @description 将json数组转换成由换行符号组成的字符串
     */
    public static String changeJsonArrayToString(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() == 0) {
            return "";
        }
        String str = "";
        try {
            // JSONArray.join wraps string values in quotes, so every double quote is removed
            // afterwards, including any quote inside a value. A JSONException leaves the result as
            // "".
            str = jsonArray.join("\n").replace("\"", "");
        } catch (JSONException e) {
            LogUtil.e(e);
        }
        return str;
    }

    /**
     * Joins the items with newlines and adds no trailing newline.
     */
    public static String changeListToString(List<String> jsonArray) {
        if (jsonArray == null || jsonArray.size() == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            sb.append(jsonArray.get(i));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        return sb.toString();
    }

    public static String getDateStrWithWeek(String dateStr, String format) {
        return getDateStrWithWeek(dateStr, format, -1);
    }

    /**
     * A negative indexOut appends the weekday after a space, and 0 puts it in front followed by a
     * space. A positive value inserts a space and the weekday at that index with no space after
     * it. A parse failure or a bad index is rethrown as RuntimeException.
     */
    public static String getDateStrWithWeek(String dateStr, String format, int indexOut) {
        try {
            String week = DateUtil.getDateWeekDefStr(new SimpleDateFormat(format).parse(dateStr));
            if (indexOut < 0) {
                return dateStr + " " + week;
            } else if (indexOut == 0) {
                return week + " " + dateStr;
            } else {
                return dateStr.substring(0, indexOut) + " " + week
                        + dateStr.substring(indexOut);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String doCheckUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        LogUtil.d(url);
        // Returns the first substring that looks like a URL: an optional http, https or ftp
        // scheme, then a domain name or dotted IPv4 address, then an optional port and path. It
        // returns null for empty input or when nothing matches.
        Pattern pattern = Pattern.compile("((http|ftp|https)://)?(([a-zA-Z0-9\\._-]+\\.[a-zA-Z]{2,6})|([0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}))(:[0-9]{1,4})*(/[a-zA-Z0-9\\&%_\\./-~-]*)?");
        Matcher matcher = pattern.matcher(url);
        String result = null;
        if (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            result = url.substring(start, end);
            LogUtil.i(result);
        }
        return result;
    }

    /**
     * 
     * 是否有现金红包
     * @param price
     * @return
     */
    public static boolean haveBonus(String price) {
        // Unparseable or empty text counts as 0, so it has no bonus.
        return parseDouble(price) > 0.00d;
    }

    /**
     * 
     * 带异常捕获的double类型强制转换
     * @param price
     * @return
     */
    public static double parseDouble(String price) {
        if (TextUtils.isEmpty(price)) {
            return 0.00;
        }

        double dPrice = 0.00;
        try {
            dPrice = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            LogUtil.e(e);
        }

        return dPrice;
    }

    /**
     * 
     * list 转成字符串数组
     * @param list
     * @return
     */
    public static String[] list2Array(ArrayList<String> list) {
        return list.toArray(new String[list.size()]);
    }

    /**
     * 
     * 判断传入的日期和当前系统日期的差值，true 表示大于当前日期, false 表示同一天或小于当前日期
     * @param sDate
     * @return
     */
    public static boolean isDateAfterNow(String sDate) {
        // The parsed date is midnight local time, so the result is true only when that midnight is
        // later than now. Today returns false and tomorrow returns true. Unparseable input throws
        // RuntimeException.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long currentTime = System.currentTimeMillis();
        try {
            long specifiedTime = sdf.parse(sDate).getTime();
            long sub = specifiedTime - currentTime;

            // sub 大于0 表示指定的日期大于当前日期
            if (sub > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            throw new RuntimeException("日期格式不对");
        }
    }

    /**
     * Each UTF-16 position counts 1 when the code point at that position is at most 255, and 2
     * otherwise. For example, "a中" counts 3.
     */
    public static int getWordCount(CharSequence sequence) {
        int count = 0;
        for (int i = 0; i < sequence.length(); i++) {
            int ascii = Character.codePointAt(sequence, i);
            //0-255之间标示单字节
            if (ascii >= 0 && ascii <= 255)
            {
                count++;
            } else {
                count += 2;
            }
        }
        return count;
    }

    /**
     * Uses the same weighting as getWordCount and returns the first index where the running count
     * reaches number. For "a中b" and number 3, the count is 1 after "a" and 3 after "中", so the
     * result is 1. If the count never reaches number, it returns 0.
     */
    public static int getIndex(Editable editable, int number) {
        int count = 0;
        for (int index = 0; index < editable.length(); index++) {
            int ascii = Character.codePointAt(editable, index);
            if (ascii >= 0 && ascii <= 255)
            {
                count++;
            } else {
                count += 2;
            }
            if (count >= number) {
                return index;
            }
        }
        return 0;
    }

    /**
     * 获取字符串中第一段数字的起止位置，数字段未结束时终点为 -1
     */
    public static Point getNumberIndex(String input) {
        // Returns (start, end) of the first run of ASCII digits, where end is exclusive. "ab12c"
        // gives (2,4). A run that reaches the end of the string leaves end at -1, and input with
        // no digits gives (-1,-1).
        if (isEmpty(input)) {
            return null;
        }

        int start = -1;
        int end = -1;
        int length = input.length();

        for (int i = 0; i < length; i++) {
            char c = input.charAt(i);
            if ('0' <= c && '9' >= c) {
                if (start == -1) {
                    start = i;
                }
            } else if (start != -1) {
                end = i;
                break;
            }
        }
        return new Point(start, end);
    }

    public static String changePhoneNumber(String phone) {
        char[] phonearray = phone.toCharArray();
        StringBuilder phonebu = new StringBuilder();

        for (int i = 0; i < phonearray.length; i++) {
            // Inserts '-' before positions 3 and 7, so "13812345678" becomes "138-1234-5678".
            if (i == 3 || i == 7) {
                phonebu.append("-");
            }
            phonebu.append(phonearray[i]);
        }
        return phonebu.toString();
    }

    /**
     * pattern is compiled as a regular expression, not a literal string. Every non-overlapping
     * match found by find() gets its own colour span.
     */
    public static SpannableString matcherSearchText(int color,  String string, String pattern) { 
        SpannableString spannableString = new SpannableString(string); 
        Pattern p = Pattern.compile(pattern); 
        Matcher m = p.matcher(spannableString); 

        while (m.find()) { 
            int start = m.start(); 
            int end = m.end(); 
            spannableString.setSpan(new ForegroundColorSpan(color), 
                                    start, end, 
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); 
        } 
        return spannableString; 
    }

}
