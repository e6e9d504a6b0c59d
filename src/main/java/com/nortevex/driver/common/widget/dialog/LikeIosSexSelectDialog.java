/*
 * Bottom-anchored dialog for choosing a gender, with a check mark next to the gender already
 * stored as the Session int "gender". Choosing the other option passes GENDER_MALE or
 * GENDER_FEMALE to the listener, moves the mark and closes the dialog. Choosing the stored option,
 * Cancel, or a touch outside only closes it. The dialog itself writes nothing to Session.
 */
package com.nortevex.driver.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nortevex.driver.R;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.util.UIUtil;

/**
 * 选择性别使用对话框
 */

public class LikeIosSexSelectDialog extends Dialog {

    /**
     * Kept only so onCreate can inflate the layout.
     */
    private Context context;
    /**
     * May be null; a click then still moves the mark and dismisses.
     */
    ItemClickedListener itemClickedListener;

    private View mDialogView;
    private TextView maleTv;
    private TextView femaleTv;
    private TextView cancelTv;
    ImageView maleSelectedIv;
    ImageView femaleSelectedIv;

    /**
     * Compared against the Session "gender" value; the read default of 0 matches neither, so no
     * mark is shown.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    public interface ItemClickedListener {
        void onItemClicked(View v, int gender);
    }

    public LikeIosSexSelectDialog(Context context, ItemClickedListener itemClickedListener) {
        super(context, R.style.styleFullScreenDlg_LandBackground);
        this.context = context;
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature must come before setContentView further down, which is why the content is
        // set only after the views are wired.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        mDialogView = View.inflate(context, R.layout.dialog_select_sex, null);
        maleTv = (TextView) mDialogView.findViewById(R.id.tv_male);
        femaleTv = (TextView) mDialogView.findViewById(R.id.tv_female);
        maleSelectedIv = (ImageView) mDialogView.findViewById(R.id.iv_male_selected);
        femaleSelectedIv = (ImageView) mDialogView.findViewById(R.id.iv_female_selected);
        
        // Read once when the dialog is created; because onCreate runs once per instance, a reshown
        // instance keeps the marks from its last click rather than re-reading Session.
        int gender = Session.getSessionInt("gender", 0);
        if (gender == GENDER_MALE) {
            maleSelectedIv.setVisibility(View.VISIBLE);
            femaleSelectedIv.setVisibility(View.GONE);
        } else if (gender == GENDER_FEMALE) {
            maleSelectedIv.setVisibility(View.GONE);
            femaleSelectedIv.setVisibility(View.VISIBLE);
        } else {
            maleSelectedIv.setVisibility(View.GONE);
            femaleSelectedIv.setVisibility(View.GONE);
        }
        maleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Compares with the stored value at click time, not with the visible marks, so
                // re-picking the current gender never reaches the listener.
                if (Session.getSessionInt("gender", 0) == GENDER_MALE) {
                    dismiss();
                } else {
                    if (itemClickedListener != null) {
                        itemClickedListener.onItemClicked(v, GENDER_MALE);
                    }
                    maleSelectedIv.setVisibility(View.VISIBLE);
                    femaleSelectedIv.setVisibility(View.GONE);
                    dismiss();
                }
            }
        });
        femaleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (Session.getSessionInt("gender", 0) == GENDER_FEMALE) {
                    dismiss();
                } else {
                    if (itemClickedListener != null) {
                        itemClickedListener.onItemClicked(v, GENDER_FEMALE);
                    }
                    maleSelectedIv.setVisibility(View.GONE);
                    femaleSelectedIv.setVisibility(View.VISIBLE);
                    dismiss();
                }
            }
        });
        setContentView(mDialogView);
        cancelTv = (TextView) mDialogView.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        WindowManager.LayoutParams wl = window.getAttributes();
        // Spans the full display width.
        wl.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Fixed height of 165 dp, converted to pixels by UIUtil.dip2px.
        wl.height = UIUtil.dip2px(165);
        wl.gravity = Gravity.BOTTOM;
        wl.alpha = 1.0f;
        window.setAttributes(wl);
        // Reuses the platform's input-method window animation for showing and hiding.
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        onWindowAttributesChanged(wl);
        // A touch outside cancels the dialog without calling the listener.
        setCanceledOnTouchOutside(true);
    }

}
