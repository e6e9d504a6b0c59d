/*
 * Finds the phone numbers in a MulticolorLinkText's original text and makes each one a touchable
 * span that opens either the dialer or an SMS screen. The public entry points pull the numbers out
 * with StringUtil.getPhoneNumberInString and hand each one to addTouchEffectPhoneNumber. That
 * method builds the click handler and, when none is given, a default LinkTextConfig.
 * addTouchEffectText then registers the number's start/end range with the view and attaches the
 * config to the tag it gets back.
 */
package com.nortevex.driver.common.widget.linktextview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.MulticolorLinkText.LinkTextConfig;
import com.nortevex.driver.common.widget.linktextview.MulticolorLinkText.OnClickInLinkText;
import com.nortevex.driver.util.StringUtil;

import java.util.List;

public class MulticolorLinkTextUtil {
    /**
     * 设置文本中电话号码（手机和固定电话）带触摸效果（点击，长按）<br>
     * 默认效果：触摸时、松开后，字体变色，点击显示拨打电话窗口
     *
     * @param mulText 被触控的控件
     */
    public static void addPhoneNumberTouchEffect(Context context, MulticolorLinkText mulText, CallPhoneListener callListener) {
        List<PhoneNumber> phoneNumbers = StringUtil.getPhoneNumberInString(mulText.getOriginText());
        for (PhoneNumber number : phoneNumbers) {
            // Type 1 means dial; each number gets its own click tag, and the returned tags are
            // discarded here.
            addTouchEffectPhoneNumber(context, mulText, number, 1, callListener);
        }
    }

    /**
     * Same as the dial variant, but type 2 makes clicks open an SMS compose screen instead.
     */
    public static void addSmsTouchEffect(Context context, MulticolorLinkText mulText, CallPhoneListener callListener) {
        List<PhoneNumber> phoneNumbers = StringUtil.getPhoneNumberInString(mulText.getOriginText());
        for (PhoneNumber number : phoneNumbers) {
            addTouchEffectPhoneNumber(context, mulText, number, 2, callListener);
        }
    }

    /**
     * The given config is shared by every number found; a null config falls back to the defaults
     * built further down.
     */
    public static void addPhoneNumberTouchEffect(Context context, MulticolorLinkText mulText, LinkTextConfig config, CallPhoneListener callListener) {
        List<PhoneNumber> phoneNumbers = StringUtil.getPhoneNumberInString(mulText.getOriginText());
        for (PhoneNumber number : phoneNumbers) {
            addTouchEffectPhoneNumber(context, mulText, number, config, 1, callListener);
        }
    }

    /**
     * 设置文本中电话号码（手机和固定电话）带触摸效果（点击，长按）<br>
     * 默认效果：触摸时、松开后，字体变色，点击显示拨打电话窗口
     *
     * @param multText    被触控的控件
     * @param phoneNumber 需要添加触控效果的电话号码
     * @param type        1：拨打电话，2：发送短信
     * @return 添加的点击标记
     */
    public static int addTouchEffectPhoneNumber(final Context context, MulticolorLinkText multText, final PhoneNumber phoneNumber,
                                                final int type, final CallPhoneListener callListener) {
        // Passing null as the config makes the full overload build the default styling.
        return addTouchEffectPhoneNumber(context, multText, phoneNumber, null, type, callListener);
    }

    /**
     * 设置文本中电话号码（手机和固定电话）带触摸效果（点击，长按）<br>
     * 默认效果：触摸时、松开后，字体变色，点击显示拨打电话窗口
     *
     * @param multText    被触控的控件
     * @param phoneNumber 需要添加触控效果的电话号码
     * @param config      为空时使用默认配置
     * @param type        1：拨打电话，2：发送短信
     * @return 添加的点击标记
     */
    public static int addTouchEffectPhoneNumber(final Context context, MulticolorLinkText multText, final PhoneNumber phoneNumber,
                                                LinkTextConfig config, final int type, final CallPhoneListener callListener) {
        OnClickInLinkText onClick = new OnClickInLinkText() {
            @Override
            public void onLinkTextClick(String text, int tag, Object obj) {
                // Only types 1 and 2 act; any other type still registers the span, but its click
                // does nothing.
                if (type == 1) {
                    // The listener is notified only for dialing and before the dialer starts; SMS
                    // clicks never reach it.
                    if (callListener != null) {
                        callListener.callPhone(phoneNumber.getPhoneNumber());
                    }
                    // ACTION_DIAL only opens the dialer with the number filled in; it does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber.getPhoneNumber()));
                    // NEW_TASK lets startActivity work when the context is not an Activity, such
                    // as an application context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else if (type == 2) {
                    Intent it = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"
                            + phoneNumber.getPhoneNumber()));
                    it.putExtra("sms_body", "");
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
            }
        };
        // A fresh default config is made on each call, so the numbers never share one mutable
        // instance.
        if (config == null) {
            config = new LinkTextConfig();
            config.mIsLinkUnderLine = false;
            config.mTextNormalColor = context.getResources().getColor(R.color.common_link_text_bg);
            config.mTextPressedColor = context.getResources().getColor(R.color.text_dark);
            // Zero is a fully transparent ARGB color, so the defaults change only the text color
            // on touch, not the background.
            config.mBackgroundNormalColor = 0;
            config.mBackgroundPressedColor = 0;
        }
        // PhoneNumber is passed as a SubString, so its start and end offsets give the span that
        // becomes clickable.
        return addTouchEffectText(multText, phoneNumber, onClick, config);
    }

    /**
     * 设置文本带触摸效果（点击，长按）
     * <p>
     * 默认效果：触摸时、松开后，字体变色，点击响应点击事件
     *
     * @param clickListener 点击事件
     */
    public static int addTouchEffectText(MulticolorLinkText multText, SubString subString, OnClickInLinkText clickListener, LinkTextConfig config) {
        // setNewConfig must come after addClick because it needs the tag that addClick returns.
        int tag = multText.addClick(subString.getStart(), subString.getEnd(), clickListener, null);
        multText.setNewConfig(tag, config);
        return tag;
    }

    /**
     * Lets the caller observe dial clicks, for example to log the number, alongside the dialer
     * launch.
     */
    public interface CallPhoneListener {
        public void callPhone(String phone);
    }
}
