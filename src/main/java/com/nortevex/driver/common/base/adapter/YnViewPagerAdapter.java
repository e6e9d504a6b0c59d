/*
 * Pages built from a fixed list of views: each page is added to the pager when needed and removed
 * when dropped, and the view itself serves as the page key.
 */
package com.nortevex.driver.common.base.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pages made of the given views.
 */
public class YnViewPagerAdapter extends PagerAdapter {

    private final List<View> views;

    public YnViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // addView throws for a view that already has a parent, so each view must belong to no
        // other layout.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
