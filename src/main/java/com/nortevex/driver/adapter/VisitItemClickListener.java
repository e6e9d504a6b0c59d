/*
 * Forwards a tap on a completed-visit row to the adapter's toVisitDetail, passing the visit id
 * captured when the row was bound.
 */
package com.nortevex.driver.adapter;

import android.view.View;

class VisitItemClickListener implements View.OnClickListener {
    private VisitRecyclerAdapter adapter;
    private int vid;

    VisitItemClickListener(VisitRecyclerAdapter adapter, int vid) {
        this.adapter = adapter;
        this.vid = vid;
    }

    @Override
    public void onClick(View v) {
        adapter.toVisitDetail(vid);
    }

}
