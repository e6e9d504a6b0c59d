/*
 * Shows a sheet anchored to the bottom of the screen with two gender choices and a cancel row, all
 * from an inflated layout. The caller passes the gender to mark first and a listener when
 * constructing it. onCreate finds the views, shows the check mark for that gender, wires the
 * clicks and sizes the window. Picking an option reports the matching constant to the listener,
 * moves the check mark and dismisses; cancel only dismisses.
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

import com.nortevex.driver.R;
import com.nortevex.driver.util.UIUtil;

public class LikeiOSGenderSelectDialog extends Dialog {

    /**
     * These values are sent to the listener and accepted as defaultGender; any other defaultGender
     * leaves both check marks hidden.
     */
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private Context context;
    /**
     * This listener is optional: when it is null, a click still moves the mark and dismisses the
     * dialog.
     */
    ItemClickedListener itemClickedListener;
    private View mDialogView;
    ImageView maleSelectedIv;
    ImageView femaleSelectedIv;

    private int defaultGender;

    public LikeiOSGenderSelectDialog(Context context, int defaultGender, ItemClickedListener itemClickedListener) {
        super(context, R.style.dialog_style);
        this.context = context;
        this.defaultGender = defaultGender;
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // requestFeature must run before any content is set on the window, so it comes ahead of
        // setContentView below; otherwise the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        mDialogView = View.inflate(context, R.layout.dialog_details_gender, null);
        maleTv = (TextView) mDialogView.findViewById(R.id.tv_male);
        femaleTv = (TextView) mDialogView.findViewById(R.id.tv_female);
        maleSelectedIv = (ImageView) mDialogView.findViewById(R.id.male_selected_iv);
        femaleSelectedIv = (ImageView) mDialogView.findViewById(R.id.female_selected_iv);

        // For example, defaultGender 2 shows only femaleSelectedIv, while 0 or 3 hides both marks.
        if (defaultGender == GENDER_MALE) {
            maleSelectedIv.setVisibility(View.VISIBLE);
            femaleSelectedIv.setVisibility(View.GONE);
        } else if (defaultGender == GENDER_FEMALE) {
            maleSelectedIv.setVisibility(View.GONE);
            femaleSelectedIv.setVisibility(View.VISIBLE);
        } else {
            maleSelectedIv.setVisibility(View.GONE);
            femaleSelectedIv.setVisibility(View.GONE);
        }

        maleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener runs before the mark moves and before dismiss, so the dialog is
                // still showing during the callback.
                if(itemClickedListener !=null) {
                    itemClickedListener.onItemClicked(v ,GENDER_MALE);
                }
                maleSelectedIv.setVisibility(View.VISIBLE);
                femaleSelectedIv.setVisibility(View.GONE);
                dismiss();
            }
        });
        femaleTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(itemClickedListener !=null) {
                    itemClickedListener.onItemClicked(v ,GENDER_FEMALE);
                }
                maleSelectedIv.setVisibility(View.GONE);
                femaleSelectedIv.setVisibility(View.VISIBLE);
                dismiss();
            }
        });

        setContentView(mDialogView);

        cancelTv = (TextView) mDialogView.findViewById(R.id.tv_cancel);
        cancelTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        WindowManager.LayoutParams params = window.getAttributes();
        // The sheet spans the full display width, and its height is fixed at UIUtil.dip2px(165)
        // instead of wrapping the content.
        params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        params.height = UIUtil.dip2px(165);
        params.gravity = Gravity.BOTTOM;
        params.alpha = 1.0f;
        window.setAttributes(params);

        // This platform input-method window animation pairs with the bottom gravity set above.
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        onWindowAttributesChanged(params);

        setCanceledOnTouchOutside(true);
    }

    public interface ItemClickedListener {
        void onItemClicked(View itemView, int gender);
    }

    /**
     * The two option rows and the cancel row are set only in onCreate, so they stay null until the
     * dialog is first shown.
     */
    private TextView maleTv;

    private TextView femaleTv;

    private TextView cancelTv;
}
