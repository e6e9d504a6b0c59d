// Stand-in for the face-liveness SDK's WelvarexAlertDialog: a platform alert dialog whose buttons
// call View.OnClickListeners.
package com.welvarex.liveness.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class WelvarexAlertDialog {

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public WelvarexAlertDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public WelvarexAlertDialog builder() {
        return this;
    }

    public WelvarexAlertDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public WelvarexAlertDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public WelvarexAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        builder.setNegativeButton(text, forward(listener));
        return this;
    }

    public WelvarexAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, forward(listener));
        return this;
    }

    public void show() {
        dialog = builder.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private static DialogInterface.OnClickListener forward(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
    }
}
