/*
 * Wraps one tip View and toggles it between VISIBLE and GONE; the constructor registers the helper
 * as the view's click listener, so tapping the tip hides it.
 */
package com.nortevex.driver.datacenter.model;

import android.view.View;

/**
 * 车辆注册提醒控制
 *
 */

public class CarRegTipsHelper implements View.OnClickListener {
    private View tipView;

    public CarRegTipsHelper(View tip) {
        this.tipView = tip;
        tip.setOnClickListener(this);
    }

    /**
     * 显示提醒
     */
    public void show() {
        tipView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏提醒
     */
    public void hide() {
        tipView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        // INVISIBLE and GONE both count as not showing.
        return View.VISIBLE == tipView.getVisibility();
    }

    @Override
    public void onClick(View v) {
        hide();
    }

}
