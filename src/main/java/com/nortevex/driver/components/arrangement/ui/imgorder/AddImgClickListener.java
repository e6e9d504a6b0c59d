/*
 * Click handler for the grid's add tile: each click goes straight to the activity's camera launch
 * through showGetImgDialog.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.view.View;

class AddImgClickListener implements View.OnClickListener {
    final ImgStatusAdapter adapter;

    AddImgClickListener(ImgStatusAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showGetImgDialog();
    }
}
