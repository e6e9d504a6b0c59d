/*
 * Header block for an evaluation screen. It inflates a fixed layout, and setContent fills the
 * title, count, intro text, optional image and background colour. Tapping the back image finishes
 * the host Activity, and tapping the intro text, when enabled, opens an explanatory dialog. Both
 * actions use the Activity stored at construction, which is set only when the view is created with
 * an Activity context.
 */
package com.nortevex.driver.components.personalcenter.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectImageView;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

/**
 * 司机评分 和诚信度
 */
public class EvaluationTopView extends LinearLayout implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvCount;
    private TextView tvIntro;
    private ImageView imgIntro;

    /**
     * Stays null when the view's context is not an Activity; both click actions pass or call it.
     */
    private Activity context;

    private TouchEffectImageView backView;

    public EvaluationTopView(Context context) {
        super(context);
        initialize(context);
    }

    public EvaluationTopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public EvaluationTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    private void initialize(Context context) {
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.top_extra_evaluation, this);
        tvTitle = (TextView) findViewById(R.id.tv_extra_evaluation_title);
        tvCount = (TextView) findViewById(R.id.tv_extra_evaluation_count);
        tvIntro = (TextView) findViewById(R.id.tv_extra_evaluation_intro);
        imgIntro = (ImageView) findViewById(R.id.img_extra_evaluation_intro);

        backView = (TouchEffectImageView) findViewById(R.id.top_left_img);
        // The back listener is set at creation, unlike the intro listener, which setContent adds.
        backView.setOnClickListener(this);
    }

    public void setContent(String title, CharSequence content, String extra, int imgResId, int colorRes, boolean showIntro) {
        tvTitle.setText(title);
        tvCount.setText(content);
        tvIntro.setText(extra);
        // An id of 0 or below leaves the current image in place.
        if (imgResId > 0) {
            imgIntro.setImageResource(imgResId);
        }
        // The value goes straight to setBackgroundColor, so callers must pass a resolved colour
        // int, not an R.color id.
        setBackgroundColor(colorRes);
        // The listener is only ever added; a later call with false does not remove one set
        // earlier.
        if (showIntro) {
            tvIntro.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // One shared listener serves both children, and dispatch is by view id.
        switch (v.getId()) {
            case R.id.top_left_img:
                context.finish();  // trigger finish
                break;
            case R.id.tv_extra_evaluation_intro:
                showIntroDialog();
                break;
        }
    }


    /**
     * show intro dialog
     */
    private void showIntroDialog() {
        String title = getResources().getString(R.string.title_credit_intro);
        String content = getResources().getString(R.string.dialog_credit_content);
        String close = getResources().getString(R.string.close);
        // Uses a fixed credit-detail image and string resources, with null as the final argument.
        WithImageDialogUtil.showLeftInfoDialog(context, R.drawable.credit_detail, title, content, close, null);
    }

}
