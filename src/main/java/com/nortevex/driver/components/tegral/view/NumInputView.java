/*
 * Shows a counter between a minus and a plus button, keeps the value clamped between a min and a
 * max, and reports each change to a listener. init must be called before any click, because it
 * sets the bounds, the start value and the listener. Each click steps the value by one, clamps it,
 * disables the button at the reached bound, refreshes the text and listener, and re-enables the
 * opposite button. The button fields are filled by ButterKnife in the constructor.
 */
package com.nortevex.driver.components.tegral.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class NumInputView extends LinearLayout {

    @BindView(R.id.minus_button)
    TextView minusButton;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.plus_button)
    TextView plusButton;

    private int max;

    private int current;

    private int min = 0;

    private IValueChangedListener listener;

    public NumInputView(Context context) {
        this(context, null);
    }

    public NumInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflates the layout into this view and binds the three TextViews and the click handlers,
        // which init and the handlers rely on.
        ButterKnife.bind(this, View.inflate(context, R.layout.view_num, this));
    }

    public int getCount() {
        return current;
    }

    public void init(int max, IValueChangedListener listener) {
        // Starts at 0 with a floor of 0.
        init(max, 0, 0, listener);
    }

    public void init(int max, int min, int current, IValueChangedListener listener) {
        this.max = max;
        this.min = min;
        this.current = current;
        this.listener = listener;

        // Out-of-range start values are clamped, e.g. min 0, max 5, current 7 becomes 5 and the
        // plus button is disabled. This method only disables buttons and never enables them.
        if (this.current <= this.min) {
            this.current = this.min;
            this.minusButton.setEnabled(false);
        }

        if (this.current >= this.max) {
            this.current = this.max;
            this.plusButton.setEnabled(false);
        }

        updateCurrent();
    }

    @OnClick(R.id.minus_button)
    void minusButton() {
        // Decrements first, then clamps, e.g. min 0 and current 1 goes to 0 and the minus button
        // turns off.
        current--;
        if (current <= min) {
            current = min;
            minusButton.setEnabled(false);
        }
        updateCurrent();
        // Once a step down has happened, plus is turned back on so the value can rise again.
        if (!plusButton.isEnabled()) {
            plusButton.setEnabled(true);
        }
    }

    /**
     * The listener, which may be null, hears the value before the text is updated.
     */
    private void updateCurrent() {
        if (listener != null) {
            listener.onValue(current);
        }
        textView.setText(String.valueOf(current));
    }

    @OnClick(R.id.plus_button)
    void plusButton() {
        current++;
        if (current >= max) {
            current = max;
            plusButton.setEnabled(false);
        }
        updateCurrent();
        if (!minusButton.isEnabled()) {
            minusButton.setEnabled(true);
        }
    }

    /**
     * Receives the clamped value after init and after each button step.
     */
    public interface IValueChangedListener {
        public void onValue(int value);
    }
}
