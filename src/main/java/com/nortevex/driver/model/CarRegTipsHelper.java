/*
 * Wraps a tip view so callers can show it, hide it and check whether it is visible; the view also
 * hides itself when tapped.
 */
package com.nortevex.driver.model;

import android.view.View;

/**
 * 
 * 控制注册新车后提示按钮
 * 
 */
public class CarRegTipsHelper implements View.OnClickListener {
    
    private View tipView;

    public CarRegTipsHelper(View view) {
        this.tipView = view;
        // Registers this helper as the view's only click listener, replacing any listener set
        // earlier on the same view.
        this.tipView.setOnClickListener(this);
    }

    public void show() {
        this.tipView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        this.tipView.setVisibility(View.GONE);
    }
    
    public boolean isShowing() {
        return this.tipView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View view) {
        hide();
    }

}
