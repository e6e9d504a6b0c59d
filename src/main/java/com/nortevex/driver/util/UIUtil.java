/*
 * UI helpers for resource strings, toast display and cancellation, status bar height, sp and px
 * conversion, a sawtooth background fix-up, text width, and bottom dialogs. The dialog helpers
 * build their button labels or seed values, attach the caller's listener, and show the dialog
 * right away. Date and time pickers are seeded with the device's current date or date-time string.
 * getResources and mToast are not declared here and come from the superclass.
 */
package com.nortevex.driver.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import cn.calterel.toast.AppMsgToast;

import com.calterel.android.baseutils.UIUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.BottomRepeatBitmapDrawable;
import com.nortevex.driver.common.widget.datepicker.TimePikerDialog;
import com.nortevex.driver.common.widget.datepicker.YnDatePickerDialog;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog;
import com.nortevex.driver.common.widget.dialog.LikeIosBottomButtonDialog.ItemClickedListener;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UIUtil extends UIUtils {

    /**
     * values fill the format arguments of the string resource.
     */
    public static String getString(@StringRes int strId, Object... values) {
        return getResources().getString(strId, values);
    }

    /**
     * 取消Toast
     */
    public static void cancelToast() {
        // mToast is held by the superclass; cancel is skipped when none has been shown.
        if (mToast != null) {
            mToast.cancel();
        }
    }

    /**
     * 获得当前界面的状态栏高度
     *
     * @return
     */
    public static int getStatusHeight() {
        // Looks up the platform's internal status_bar_height dimension id by reflection, then
        // turns it into pixels. Any failure along the way leaves sbar at 0.
        Class<?> c;
        Object obj;
        Field field;
        int x, sbar = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;

    }


    /**
     * 将px值转换为sp值，保证文字大小不变
     *
     * @param pxValue
     * @return
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest value: with a scaledDensity of 2.0,
        // 15 px gives 7.5 + 0.5 = 8 sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue
     * @return
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Same rounding in the other direction: 8 sp at a scaledDensity of 2.0 gives 16.5, which
        // becomes 16 px.
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * The success style pairs the success background color with the end icon.
     */
    public static void showSuccToast(Activity activity, CharSequence charSequence) {
        AppMsgToast.makeText(
                activity,
                charSequence,
                R.color.upgrade_success_bgcolor,
                R.drawable.icon_app_msg_end).show();
    }

    public static void showSuccToast(Activity activity, int resId) {
        // getText keeps any styling in the resource, unlike getString.
        showSuccToast(activity, activity.getResources().getText(resId));
    }

    public static void showFailedToast(Activity activity, int resId) {
        showFailedToast(activity, activity.getResources().getText(resId));
    }

    /**
     * Failure style: the failed color and the failed icon.
     */
    public static void showFailedToast(Activity activity, CharSequence charSequence) {
        AppMsgToast.makeText(activity,
                charSequence,
                R.color.upgrade_failed_bgcolor,
                R.drawable.icon_app_msg_failed).show();
    }

    public static void cancelAppMsgToast(Activity activity) {
        AppMsgToast.cancelAll(activity);
    }


    public static void setViewBgSawtoothWave(View v) {
        // A no-op unless the view's background is a LayerDrawable whose sawtooth layer is a
        // BitmapDrawable.
        if (v == null || !(v.getBackground() instanceof LayerDrawable)) {
            return;
        }

        LayerDrawable layerDrawable = (LayerDrawable) v.getBackground();
        Drawable inner = layerDrawable.findDrawableByLayerId(R.id.drawable_sawtooth_wave);
        if (!(inner instanceof BitmapDrawable)) {
            return;
        }
        BitmapDrawable bitmapDrawable = (BitmapDrawable) inner;
        // The layer's bitmap is wrapped in a BottomRepeatBitmapDrawable and swapped into the same
        // layer id.
        BottomRepeatBitmapDrawable newDrawable = new BottomRepeatBitmapDrawable(getResources(), bitmapDrawable.getBitmap());
        layerDrawable.setDrawableByLayerId(R.id.drawable_sawtooth_wave, newDrawable);

        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            v.setBackground(layerDrawable);
        } else {
            v.setBackgroundDrawable(layerDrawable);
        }
    }

    public static void showPhotoBottomButton(Context context, ItemClickedListener onItemClickedListener) {
        // 0 for both ids means no preview image and no preview text, because only positive ids are
        // applied.
        showPhotoBottomButton(context, 0, 0, onItemClickedListener);
    }

    public static void showPhotoBottomButton(Context context, int previewResId, int previewTextResId,
                                             ItemClickedListener onItemClickedListener) {

        List<String> buttonList = new ArrayList<>();
        // The buttons are listed in this order: upload photo, then take photo.
        buttonList.add(getString(R.string.upload_photo_btn));
        buttonList.add(getString(R.string.take_camera));

        LikeIosBottomButtonDialog dialog = new LikeIosBottomButtonDialog(context,
                buttonList, onItemClickedListener);
        if (previewResId > 0) {
            dialog.setPreviewImage(previewResId);
        }
        if (previewTextResId > 0) {
            dialog.setPreviewText(previewTextResId);
        }
        dialog.show();
    }

    public static void showInputOrderBottomButton(Context context, int cancel, int secirity, int entitle, ItemClickedListener onItemClickedListener) {
        List<String> buttonList = new ArrayList<>();
        // cancel == 0, or security and entitle both 1, shows both buttons. Security 1 with entitle
        // 0 shows only the security button, and entitle 1 with security 0 shows only the entitle
        // button. Any other mix leaves the list empty, and the dialog is still shown.
        if ((cancel == 0)
                || (secirity == 1 && entitle == 1)) {
            buttonList.add(getString(R.string.entitle_text));
            buttonList.add(getString(R.string.yun_security));
        }
        else if (secirity == 1 && entitle == 0) {
            buttonList.add(getString(R.string.yun_security));
        }
        else if (entitle == 1 && secirity == 0) {
            buttonList.add(getString(R.string.entitle_text));
        }


        LikeIosBottomButtonDialog dialog = new LikeIosBottomButtonDialog(context,
                buttonList, onItemClickedListener);
        dialog.show();
    }

    public static void showBottomDatePickerDialog(Context context, String mTitle, boolean showForver,
                                                  List<String> restDayList, YnDatePickerDialog.DateSelectedListener dateSelectedListener) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        // The picker is seeded with today's device date as yyyy-MM-dd.
        String today = formatter.format(curDate);
        YnDatePickerDialog ynDatePickerDialog;
        //带休息日期的弹框
        if (restDayList == null || restDayList.size() == 0) {
            ynDatePickerDialog = new YnDatePickerDialog(context, today);
        } else {
            ynDatePickerDialog = new YnDatePickerDialog(context, restDayList, today);
        }

        ynDatePickerDialog.setShowForever(showForver);
        ynDatePickerDialog.setDateSelectedListener(dateSelectedListener);
        ynDatePickerDialog.setTitle(mTitle);
        ynDatePickerDialog.show();
    }

    public static void showBottomTimePickerDialog(Context context, String mTitle,
                                                  TimePikerDialog.TimeSelectedListener timeSelectedListener) {
        showBottomTimePickerDialog(context, mTitle, null, timeSelectedListener);

    }

    public static void showBottomTimePickerDialog(Context context, String mTitle, List<String> disableTimeList,
                                                  TimePikerDialog.TimeSelectedListener timeSelectedListener) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date();
        // Seeded with the device's current date-time; a null or empty disableTimeList uses the
        // constructor that takes no list.
        String today = formatter.format(curDate);
        TimePikerDialog timePikerDialog;
        if (disableTimeList == null || disableTimeList.size() == 0) {
            timePikerDialog = new TimePikerDialog(context, today);
        } else {
            timePikerDialog = new TimePikerDialog(context, today, disableTimeList);
        }
        timePikerDialog.setTimeSelectedListener(timeSelectedListener);
        timePikerDialog.setTitle(mTitle);
        timePikerDialog.show();
    }

    /**
     * showForever is always false on this path.
     */
    public static void showBottomDatePickerDialog(Context context, String title,
                                                  List<String> disableDaysLists, YnDatePickerDialog.DateSelectedListener dateSelectedListener) {
        showBottomDatePickerDialog(context, title, false, disableDaysLists, dateSelectedListener);
    }

    public static void showBottomDatePickerDialog(Context context, String title,
                                                  YnDatePickerDialog.DateSelectedListener dateSelectedListener) {
        showBottomDatePickerDialog(context, title, false, null, dateSelectedListener);

    }

    public static void showBottomDatePickerDialog(Context context, YnDatePickerDialog.DateSelectedListener dateSelectedListener) {
        // No title, no rest days, and showForever false.
        showBottomDatePickerDialog(context, null, false, null, dateSelectedListener);
    }

    /**
     * The integral text is shown on a white background with the integral icon.
     */
    public static void showTegralToast(Activity context, String integral) {
        AppMsgToast.makeText(context,
                integral,
                R.color.colorWhite,
                R.drawable.icon_tegral_big).show();

    }

    /**
     * 获取Paint文字宽度
     *
     * @param content
     * @param paint
     * @return
     */
    public static float getPaintTextSize(String content, Paint paint) {
        // Empty or null content measures as 0. A null paint is replaced by a new default Paint, so
        // the width then reflects the default text size.
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        if (paint == null) {
            paint = new Paint();
        }
        return paint.measureText(content);
    }
}
