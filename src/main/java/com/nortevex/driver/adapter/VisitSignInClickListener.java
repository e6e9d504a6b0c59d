/*
 * Forwards a tap on a pending visit's sign-in button to toVisitDetail with the captured visit id,
 * the same path a completed-visit row tap takes.
 */
package com.nortevex.driver.adapter;

import android.view.View;

class VisitSignInClickListener implements View.OnClickListener {
    private VisitRecyclerAdapter adapter;
    private int vid;

    VisitSignInClickListener(VisitRecyclerAdapter adapter, int vid) {
        this.adapter = adapter;
        this.vid = vid;
    }

    @Override
    public void onClick(View v) {
        adapter.toVisitDetail(vid);
    }

}
