/*
 * Forwards a debounced click on the preview screen's delete view to the activity's onDeleted
 * handler, passing the clicked view along.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DeleteClickListener extends DebouncingOnClickListener {
    final PreviewPhotoActivity target;
    final PreviewPhotoActivity_ViewBinding binding;

    DeleteClickListener(PreviewPhotoActivity_ViewBinding binding, PreviewPhotoActivity target) {
        this.binding = binding;
        this.target = target;
    }

    /**
     * The base class calls this in place of onClick and drops taps that arrive while an earlier
     * click is still pending.
     */
    @Override
    public void doClick(View view) {
        target.onDeleted(view);
    }
}
