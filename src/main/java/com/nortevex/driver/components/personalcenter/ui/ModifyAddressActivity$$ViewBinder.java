/*
 * Wires ModifyAddressActivity's layout to the activity: bind looks up each required view in
 * source, stores four of them into the target's fields and attaches click listeners that forward
 * to the target's handler methods, while unbind clears those fields again. bind needs the layout
 * already inflated, since every lookup is required.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class ModifyAddressActivity$$ViewBinder<T extends ModifyAddressActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id, naming the field or method from the quoted
        // description in its error; castView then gives the TextView type the field expects.
        view = finder.findRequiredView(source, R.id.tv_city_district, "field 'tvCityDistrict'");
        target.tvCityDistrict = finder.castView(view, R.id.tv_city_district, "field 'tvCityDistrict'");
        view = finder.findRequiredView(source, R.id.tv_addr_detail, "field 'tvAddrDetail'");
        target.tvAddrDetail = finder.castView(view, R.id.tv_addr_detail, "field 'tvAddrDetail'");
        view = finder.findRequiredView(source, R.id.tv_dev, "field 'tvDev'");
        target.tvDev = finder.castView(view, R.id.tv_dev, "field 'tvDev'");
        view = finder.findRequiredView(source, R.id.loca_disableTip, "field 'locaDisableTip'");
        // locaDisableTip is a plain View, so it is stored without a cast.
        target.locaDisableTip = view;
        view = finder.findRequiredView(source, R.id.address_select_map, "method 'choseAddrByMap'");
        // Each of the four click bindings uses DebouncingOnClickListener, which drops rapid
        // repeated clicks, and passes the clicked view on to the handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choseAddrByMap(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.close, "method 'closeActivity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeActivity(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_city_district, "method 'selectCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCity(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_bind, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on their views.
        target.tvCityDistrict = null;
        target.tvAddrDetail = null;
        target.tvDev = null;
        target.locaDisableTip = null;
    }
}
