/*
 * Drives the on-site receipt photo flow for one order. Photos are taken through the host's camera,
 * collected on the order's sign-image list, and shown as thumbnails in a confirm dialog. The host
 * starts each activity through IPhotoReceiptListener and reports back by calling
 * takeMoreSignReceiptImgResult after a capture and deleteSignReceiptImgResult after a preview
 * deletion. Both calls find the order through the tag on receiptDialogContainer. That tag is only
 * set by initDialogView, so a dialog view must be prepared before results can be applied. Each
 * result redraws the thumbnails and creates the dialog on first use.
 */
package com.nortevex.driver.components.map.helper;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.utils.ImageLoaderByFresco;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.InfoDialog.InfoDialogCallback;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.ui.PreviewPhotoActivity;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.components.personalcenter.bean.YnImageBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.UIUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 现场回单
 */
public class PhotoReceiptHelper {

    /**
     * Inflated receipt layout that initDialogView builds and the dialog embeds; it is replaced on
     * each initDialogView call.
     */
    private View dialogView;

    /**
     * Add-photo button inside dialogView; it is hidden once three thumbnails are shown.
     */
    private View addReceipt;

    /**
     * Thumbnail row whose tag holds the order being edited; the result callbacks read the order
     * back from this tag, and cancel or release set the field to null so later results are
     * ignored.
     */
    LinearLayout receiptDialogContainer;

    /**
     * Host callbacks; set to null by release, after which takeSignReceiptImg and confirm do
     * nothing.
     */
    IPhotoReceiptListener receiptListener;

    /**
     * Weak reference so the helper does not keep the activity alive; methods that need a context
     * return early once it has been collected.
     */
    final WeakReference<Activity> mWeakRefActivity;

    /**
     * The current receipt dialog, or null when none has been built; handleReceiptSignImage builds
     * one when this is null.
     */
    InfoDialog dialog;

    public PhotoReceiptHelper(WeakReference<Activity> weakRefActivity, IPhotoReceiptListener receiptListener) {
        this.receiptListener = receiptListener;
        this.mWeakRefActivity = weakRefActivity;
    }

    /**
     *
     * @param receiptAvailable true 直接拍照，false 先初始化回单弹框再拍照
     */
    public void takeSignReceiptImgType(boolean receiptAvailable, ItineraryOrderBean plan) {
        // With true, only the camera is opened and any previously prepared container and order
        // stay in use.
        if (receiptAvailable) {
            takeSignReceiptImg();
        } else {
            // The view must be inflated and tagged with the order before the camera opens, so the
            // capture result can be attached to this order.
            initDialogView(plan);
            takeSignReceiptImg();
        }
    }

    /**
     * 拍照回单场景
     */
    final void takeSignReceiptImg() {
        Activity activity = mWeakRefActivity.get();
        // Quietly does nothing if the activity is gone or release has cleared the listener.
        if (activity == null || receiptListener == null ) {
            return;
        }

        // The default camera config gets a sign-receipt tip and travels under the
        // "camera_ui_config" extra; the host launches it, so the host is the one that receives the
        // capture result.
        CameraUIConfig config = CameraUIConfig.getDefaultConfig();
        config.setTopTip(activity.getString(R.string.camera_sign_receipt));
        Intent intentCamera = new Intent(activity, CameraActivity.class);
        intentCamera.putExtra("camera_ui_config", config);
        receiptListener.startCameraActivity(intentCamera);
    }

    private void showSignReceiptImgDialog(final ItineraryOrderBean bean) {
        Activity activity = mWeakRefActivity.get();
        if (null == activity) {
            return;
        }

        // Builds a fresh dialog around dialogView with cancel and confirm buttons; auto-dismiss
        // and outside-touch cancel are turned off so taps cannot drop the collected photos.
        dialog = new InfoDialog(activity);
        dialog.setTitle(activity.getString(R.string.sign_receipt));
        dialog.addMyView(dialogView);
        dialog.setAutoDismiss(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButton(R.string.cancel, R.string.confirm);
        dialog.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling drops the container and dialog references and empties the order's own
                // image list, so a later attempt starts with no photos.
                receiptDialogContainer = null;
                PhotoReceiptHelper.this.dialog = null;
                bean.getSignImages().clear();
            }
        });

        dialog.setCallback(new InfoDialogCallback() {

            @Override
            public void confirmCallback(InfoDialog dialog) {
                // Confirm passes the photos on only when at least one exists, converting the list
                // to an array; with none it shows a toast and leaves the dialog open.
                if (bean.getSignImages().size() > 0) {
                    if (receiptListener == null) return;
                    receiptListener.confirmReceipt(StringUtil.list2Array(bean.getSignImages()), bean);
                }else {
                    UIUtil.showToast(R.string.receipt_empty);
                }
            }

            @Override
            public void cancelCallback(InfoDialog dialog) {
                // The cancel button cancels the dialog, which also runs the cancel listener above.
                dialog.cancel();
                PhotoReceiptHelper.this.dialog = null;
            }
        });

        // The dialog field is set by now, so this call draws the thumbnails instead of coming back
        // here; if the activity was gone, the method returned before this and no dialog exists.
        handleReceiptSignImage(receiptDialogContainer, bean.getSignImages(), bean);
    }

    private void initDialogView(final ItineraryOrderBean bean) {
        Activity activity = mWeakRefActivity.get();
        if (null == activity) {
            return;
        }
        dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_photo_receipt, null);
        // Local variable shadows the field until it is assigned below.
        LinearLayout receiptDialogContainer = (LinearLayout) dialogView.findViewById(R.id.container_receipt_dialog);
        addReceipt = dialogView.findViewById(R.id.add_receipt);

        // Each extra photo goes through the same camera path as the first one.
        addReceipt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                takeSignReceiptImg();
            }
        });

        this.receiptDialogContainer = receiptDialogContainer;
        // The order is stored on the container so the result callbacks can find it without holding
        // another reference.
        receiptDialogContainer.setTag(bean);
    }

    private void handleReceiptSignImage(LinearLayout container, List<String> signImages, final ItineraryOrderBean plan) {
        // On the first result no dialog exists yet, so one is built first; building it calls back
        // here to draw.
        if (null == dialog) {
            showSignReceiptImgDialog(plan);
            return;
        }

        // Nothing is drawn when cancel has cleared the container or the order has no image list.
        if (null == container || null == signImages) {
            return;
        }

        // The whole row is rebuilt from the list each time, so additions and deletions are both
        // handled by a full redraw.
        container.removeAllViews();
        int count = signImages.size();
        for (int i = 0; i < count; i++) {
            SimpleDraweeView sdv = new SimpleDraweeView(mWeakRefActivity.get());
            // Each thumbnail is 60dp square with an 8dp right margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(UIUtil.dip2px(60), UIUtil.dip2px(60));
            layoutParams.rightMargin = UIUtil.dip2px(8);
            sdv.setLayoutParams(layoutParams);
            container.addView(sdv, layoutParams);
            sdv.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mWeakRefActivity.get(), PreviewPhotoActivity.class);
                    YnImageBean bean = new YnImageBean();
                    bean.setAddrType(0);
                    // The image path stored in the view's tag becomes the local address for the
                    // preview; can_deleted lets the preview delete it, and that path comes back
                    // through deleteSignReceiptImgResult.
                    bean.setLocalAddr((String) v.getTag());
                    intent.putExtra("can_deleted", true);
                    intent.putExtra("extra_data", bean);
                    receiptListener.startPreviewActivity(intent);
                }
            });
            String imagePath = signImages.get(i);
            sdv.setTag(imagePath);
            ImageLoaderByFresco.getInstance().displayRoundLocalPic(sdv, imagePath, 0, 0);
        }

        // The limit is three photos. For example, with three paths the add button is hidden, and
        // after one is deleted the count is two and the button shows again.
        if (container.getChildCount() >= 3) {
            addReceipt.setVisibility(View.GONE);
        } else {
            addReceipt.setVisibility(View.VISIBLE);
        }
    }

    public void takeMoreSignReceiptImgResult(String fileReal) {
        // Ignored unless a container prepared by initDialogView is still held and tagged with an
        // order.
        if (receiptDialogContainer != null && receiptDialogContainer.getTag() instanceof ItineraryOrderBean) {
            ItineraryOrderBean tag = (ItineraryOrderBean) receiptDialogContainer.getTag();
            // The new path is appended to the order's list itself, so confirm later sends the same
            // list.
            tag.getSignImages().add(fileReal);
            handleReceiptSignImage(receiptDialogContainer, tag.getSignImages(), tag);
        }
    }

    public void deleteSignReceiptImgResult(String localAddr) {
        if (receiptDialogContainer != null && receiptDialogContainer.getTag() instanceof ItineraryOrderBean) {
            ItineraryOrderBean tag = (ItineraryOrderBean) receiptDialogContainer.getTag();
            // The path is removed by string equality; a path that is not in the list leaves it
            // unchanged but still triggers a redraw.
            tag.getSignImages().remove(localAddr);
            handleReceiptSignImage(receiptDialogContainer, tag.getSignImages(), tag);
        }
    }

    public void dismissSignReceiptImgDialog() {
        // A dialog that was built but is not showing is kept.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Call when the host is torn down: it closes the dialog and drops the container and listener,
     * so later results and camera requests are ignored.
     */
    public void release() {
        dismissSignReceiptImgDialog();
        receiptDialogContainer = null;
        receiptListener = null;
    }

    /**
     * Host side of the flow: it launches the camera and preview activities and receives the
     * confirmed photo paths with their order.
     */
    public interface IPhotoReceiptListener {

        void startCameraActivity(Intent intent);

        void startPreviewActivity(Intent intent);

        void confirmReceipt(String[] imagesReal, ItineraryOrderBean plan);
    }
}
