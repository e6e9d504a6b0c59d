package com.nortevex.driver.components.personalcenter.adapter;

import android.view.View;

/**
 * Sign-in button click for mode 0 rows. It opens the detail for the captured vid.
 */
class VisitRecyclerAdapter$1 implements View.OnClickListener {
    final VisitRecyclerAdapter adapter;
    final int vid;

    VisitRecyclerAdapter$1(VisitRecyclerAdapter adapter, int vid) {
        this.adapter = adapter;
        this.vid = vid;
    }

    @Override
    public void onClick(View v) {
        adapter.toVisitDetail(vid);
    }
}
