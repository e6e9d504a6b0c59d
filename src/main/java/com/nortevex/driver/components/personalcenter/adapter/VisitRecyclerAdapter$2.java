package com.nortevex.driver.components.personalcenter.adapter;

import android.view.View;

/**
 * Whole-row click for modes other than 0. It opens the detail for the captured vid.
 */
class VisitRecyclerAdapter$2 implements View.OnClickListener {
    final VisitRecyclerAdapter adapter;
    final int vid;

    VisitRecyclerAdapter$2(VisitRecyclerAdapter adapter, int vid) {
        this.adapter = adapter;
        this.vid = vid;
    }

    @Override
    public void onClick(View v) {
        adapter.toVisitDetail(vid);
    }
}
