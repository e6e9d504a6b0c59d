/*
 * Shows a full-width bottom sheet with a formatted phone number and three tappable entries:
 * cancel, one-key and phone. The dialog is its own click listener; cancel dismisses, while the
 * other two only forward to the OnButtonClick given at construction and pass the dialog along, so
 * the receiver decides whether to dismiss. Tapping outside the sheet closes it.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.util.StringUtil;

public class ItineraryTelDialog extends Dialog implements View.OnClickListener {
    private Context context;

    private Button mBtnDialogCancel;
    private TextView tvOneKey;
    private TextView tvPhone;
    private TextView tvPhoneNumber;
    private View mDialogView;
    private String number;

    /**
     * The callback is invoked without a null check for the one-key and phone entries, so callers
     * are expected to pass a non-null one.
     */
    public ItineraryTelDialog(Context context, String number, OnButtonClick callback) {
        super(context, R.style.base_dialog);
        this.context = context;
        this.callback = callback;
        this.number = number;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        mDialogView = View.inflate(context, R.layout.dialog_item_tel, null);

        mBtnDialogCancel = (Button) mDialogView.findViewById(R.id.btnDialogCancel);
        tvPhoneNumber = (TextView) mDialogView.findViewById(R.id.tv_phone_number);
        tvOneKey = (TextView) mDialogView.findViewById(R.id.tv_one_key);
        tvPhone = (TextView) mDialogView.findViewById(R.id.tv_phone);

        mBtnDialogCancel.setOnClickListener(this);
        tvOneKey.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        // The raw number goes through StringUtil.changePhoneNumber once here, and the number field
        // is not read again afterwards.
        tvPhoneNumber.setText(StringUtil.changePhoneNumber(number));

        setContentView(mDialogView);

        // 设置窗口特性
        WindowManager.LayoutParams windowLayoutParams = dialogWindow.getAttributes();
        // 获取屏幕尺寸
        int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // 设置窗口的大小及透明度
        windowLayoutParams.width = width;
        // Only the width is overridden, to the full display width in pixels; the height keeps the
        // window's existing value, and BOTTOM gravity pins the sheet to the lower edge.
        windowLayoutParams.gravity = Gravity.BOTTOM;
        windowLayoutParams.alpha = 1.0f;
        dialogWindow.setAttributes(windowLayoutParams);
        this.onWindowAttributesChanged(windowLayoutParams);

        this.setCanceledOnTouchOutside(true);
    }

    public View getDialogView() {
        return mDialogView;
    }

    public OnButtonClick getCallback() {
        return callback;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the one-key and phone cases do not dismiss, leaving that to the
        // callback.
        switch (v.getId()) {
            case R.id.btnDialogCancel: {
                dismiss();
            }
            break;

            case R.id.tv_one_key: {
                callback.onOneKeyClickListener(this);
            }
            break;

            case R.id.tv_phone: {
                callback.onPhoneClickListener(this);
            }
            break;

            default:
                break;
        }
    }

    private OnButtonClick callback;

    /** 回调 */
    public interface OnButtonClick {
        void onOneKeyClickListener(ItineraryTelDialog itineraryTelDialog);

        void onPhoneClickListener(ItineraryTelDialog itineraryTelDialog);
    }

}
