/*
 * Binds the activity's address list, map view, search box, search overlay list and back view from
 * the inflated layout by their ids, and makes taps on the back view call close(). unbind clears
 * the same five fields so the activity no longer holds those views.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class ChooseAddrMapGDActivity$$ViewBinder<T extends ChooseAddrMapGDActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.lvAddr = finder.castView(
                (View)finder.findRequiredView(source, R.id.ll_choose_addr_map_gd_addrs, "field 'lvAddr'"), 
                R.id.ll_choose_addr_map_gd_addrs, "field 'lvAddr'");


        target.mapView = finder.castView(
                (View)finder.findRequiredView(source, R.id.mapView_choose_addr_map_gd, "field 'mapView'"),
                R.id.mapView_choose_addr_map_gd, "field 'mapView'");


        target.searchEdit = finder.castView(
                (View)finder.findRequiredView(source, R.id.acet_choose_addr_map_gd_search, "field 'searchEdit'"),
                R.id.acet_choose_addr_map_gd_search, "field 'searchEdit'");


        target.viewOverlaySearch = finder.castView(
                (View)finder.findRequiredView(source, R.id.lv_overlay_search, "field 'viewOverlaySearch'"), 
                R.id.lv_overlay_search, "field 'viewOverlaySearch'");


        // The back view is both stored and given a click listener. The debouncing listener drops
        // rapid repeat taps before close() runs.
        View view = finder.findRequiredView(source, R.id.back, "field 'ivBack' and method 'close'");
        target.ivBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.close();
            }
        });
       
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so the views can be released after unbinding.
        target.lvAddr = null;
        target.mapView = null;
        target.searchEdit = null;
        target.viewOverlaySearch = null;
        target.ivBack = null;
    }
}
