/*
 * Runs the two-step "not signed" dialog flow. The first dialog lists reason categories; the chosen
 * index picks that category's reason strings for a second dialog. Confirming there passes the
 * chosen reason to the caller's callback. The back button in the second dialog reopens the
 * category list, so the caller receives a result only on confirm. The second dialog also gets an
 * input view inserted at the top of its content, with the scroll view padded so nothing is hidden
 * beneath it.
 */
package com.nortevex.driver.components.map.helper;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.components.arrangement.bean.UnSignedReason;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.DialogUtil.IConfirmCallback;
import com.nortevex.driver.util.dialog.DialogUtil.IConfirmCallbackV2;

import java.lang.ref.WeakReference;

/**
 * 订单未回单
 */
public class UnReceiptHelper {

    public static void showDialog(final WeakReference<Activity> reference, final UnSignedReason[] reasons,
                                 final IConfirmCallback callback){
        // Category titles line up with the reasons array by index, so the position the dialog
        // returns can index reasons directly.
        String[] items = new String[reasons.length];
        int i = 0;
        int count = items.length;
        while (i < count) {
            items[i] = reasons[i].getTypeTitle();
            i++;
        }
        Activity activity = reference.get();
        if (null == activity) {
            return;
        }

        String tip = activity.getString(R.string.sign_receipt_not);
        DialogUtil.showUnReceiptTypesDialog(activity, tip, items, new IConfirmCallback() {

            @Override
            public void confirmCallback(InfoDialog dialog, Object position) {

                // The category dialog reports its selection as an Integer index.
                int index = (Integer) position;
                showSignReceiptNotDialog(reference, reasons[index].getReasions(), new IConfirmCallbackV2() {

                    @Override
                    public void confirmCallback(InfoDialog dialog, Object reason) {
                        callback.confirmCallback(dialog, reason);
                    }

                    @Override
                    public void cancelCallback(InfoDialog dialog) {
                        // Going back rebuilds the category dialog with the same categories and
                        // callback.
                        showDialog(reference, reasons, callback);
                    }
                });
            }
        });
    }

    /**
     * Returns the reason dialog, or null when the activity is gone.
     */
    static Dialog showSignReceiptNotDialog(final WeakReference<Activity> reference, String[] reasons, final IConfirmCallback callback) {

        Activity activity = reference.get();

        if (null == activity) {
            return null;
        }
        InfoDialog dialog = DialogUtil.showSignReceiptReasonDialog(activity, activity.getString(R.string.sign_receipt_not), reasons, callback);

        if (dialog != null) {
            final InfoDialog infoDialog = dialog;
            infoDialog.setShowCloseBtn(true);
            // The buttons are relabelled back and confirm; the back button's cancelCallback is
            // what returns the user to the category list.
            infoDialog.setButton(R.string.back, R.string.confirm);
            try {
                final View dialogView = infoDialog.getDialogView();
                if (dialogView == null) {
                    return infoDialog;
                }
                View subView = dialogView.findViewById(R.id.layout_info_one);
                if (subView != null && subView.getParent() instanceof ViewGroup) {
                    final ViewGroup parent = (ViewGroup) subView.getParent();
                    // The input view is inflated with the parent for layout params but not
                    // attached, then added as the parent's first child.
                    View selectInputView = LayoutInflater.from(activity).inflate(R.layout.item_select_input_view, parent, false);
                    parent.addView(selectInputView, 0);
                    // The scroll padding needs the parent's measured height, which is not known
                    // until layout has run.
                    parent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        public boolean onPreDraw() {
                            // While the height is still zero the listener stays registered. Once
                            // it is known, the listener removes itself and pads the scroll view's
                            // bottom by that height plus 10; for example, a height of 120 gives a
                            // bottom padding of 130.
                            if(parent.getMeasuredHeight() > 0) {
                                parent.getViewTreeObserver().removeOnPreDrawListener(this);
                                View scrollView = dialogView.findViewById(R.id.scroll_view);
                                scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(), scrollView.getPaddingRight(), parent.getMeasuredHeight() + 10);
                            }
                            // Returning false cancels the current draw pass, so frames are skipped
                            // until the padding has been applied.
                            return false;
                        }
                    });
                }
            } catch (Exception e) {
                // A failure while adjusting the views is only logged; the dialog is still returned
                // without the extra layout.
                e.printStackTrace();
            }
            return infoDialog;
        }

        return dialog;
    }
}
