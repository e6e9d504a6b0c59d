/*
 * A chip showing the name of a selected SortModel with an optional delete icon. The whole chip is
 * its own click listener, and any click reports the stored model and this view to the
 * OnRemoveListener so the owner can drop both. showDelete only toggles the icon's visibility and
 * does not change what a click does.
 */
package com.nortevex.driver.components.personalcenter.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.sortlist.SortModel;

/**
 * 选择某标签后，将其显示为 顶上的某个 view, 可点击删除
 */
public class SelectedLabelView extends LinearLayout implements View.OnClickListener {

    private TextView tvTitle;
    private ImageView imgDelete;

    private OnRemoveListener onRemoveListener;
    private SortModel sortModel;


    public SelectedLabelView(Context context) {
        super(context);
        initView();
    }

    public SelectedLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SelectedLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.selected_label_item, this);
        tvTitle = (TextView) findViewById(R.id.tv_participant_label_title);
        imgDelete = (ImageView) findViewById(R.id.img_label_delete);
        setOnClickListener(this);
    }

    public void setData(SortModel model, boolean showDelete) {
        // The model is stored before the null check, so after setData(null) a click reports null
        // while the old title text stays shown.
        sortModel = model;
        if (model == null) {
            return;
        }
        tvTitle.setText(model.getName());
        if (showDelete) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
        }
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are ignored.
        if (onRemoveListener != null) {
            onRemoveListener.removeFromLabel(sortModel, this);
        }
    }

    /**
     * Receives the view as well as the model so the caller can detach that exact chip from its
     * parent.
     */
    public interface OnRemoveListener {

        void removeFromLabel(SortModel model, SelectedLabelView view);
    }
}
