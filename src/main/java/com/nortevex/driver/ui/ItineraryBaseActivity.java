/*
 * Drives the sign-off screens for an itinerary's orders: marking an order as received, as not
 * received, or as checked in, and sending each result through the shared ItineraryControl.
 * signOkFlow picks a flow from the order's deal type, and each flow may show a reason dialog, a
 * sign-code check, a confirm dialog or the camera before it ends in callReceiptAlreadyApi. A photo
 * is taken in CameraActivity, and its result comes back through onActivityResult, which rebuilds
 * the request from the returned extras. Each request sets a busy flag on the order bean that is
 * cleared on any response, and then hands the response to a listener from the subclass or the
 * caller.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.lidroid.xutils.BitmapUtils;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.widget.UploadProgressDialog;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.datacenter.conctrol.ItineraryControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.aspectj.ArrangementLogAspect;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.DialogUtil.IConfirmCallback;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.components.common.camera.CameraUIConfig;
import com.nortevex.driver.components.common.camera.ui.CameraActivity;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class ItineraryBaseActivity extends ActivityBase {

    /**
     * One control instance per activity, used by every receipt, verification and check-in request
     * made here; callReceiptNotApi reaches it through this. because a parameter there has the same
     * name.
     */
    protected ItineraryControl itineraryControl = new ItineraryControl();
    /**
     * Request code for the camera screen; onActivityResult matches it to send the photo path on to
     * signing.
     */
    public static final int RC_TAKE_PHOTO = 0xffff;

    // join point handed to the arrangement log aspect by collectNotReceiptLog
    private static JoinPoint.StaticPart collectNotReceiptLogPart = null;

    static {
        // Builds the static join point once per class load, describing collectNotReceiptLog's
        // parameter types and names, so each log call only has to attach this activity and the
        // argument values.
        Factory factory = new Factory("ItineraryBaseActivity.java", ItineraryBaseActivity.class);
        collectNotReceiptLogPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "collectNotReceiptLog", "com.nortevex.driver.ui.ItineraryBaseActivity",
                        "int:long:java.lang.String:long", "transId:id:dpContactName:itineraryId", "", "void"), 135);
    }

    /**
     * Sets an application-wide flag rather than touching any screen, so any component that reads
     * it can reload arrangements later; it is called after every receipt and not-receipt response.
     */
    public static void setRefreshArrangementActivity() {
        DriverApplication.setRefreshArrangements(true);
    }

    private BitmapUtils bitmapUtils;

    /**
     * 显示图片
     *
     * @param url
     * @param imgView
     */
    public void displayImage(String url, ImageView imgView) {
        // The loader is created on first use and kept for the activity's lifetime, so the failure
        // and loading images are set only once.
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(this);
            // 加载失败显示的图片
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.ic_loading_img_failed);
            // 加载中显示的图片
            bitmapUtils.configDefaultLoadingImage(R.drawable.ic_default_load_image);
        }
        bitmapUtils.display(imgView, url);
    }

    /**
     * Shows the shared reason dialog and then inserts the not_receive_view layout above the reason
     * panel, growing the dialog's bottom padding so the extra view does not cover its content.
     */
    protected void showSignReceiptNotDialog(String[] receiveReason, final DialogUtil.IConfirmCallback iConfirmCallback) {
        final InfoDialog infoDialog = DialogUtil.showSignReceiptReasonDialog(this, getString(R.string.dialog_reason_receiptnot_title),
                receiveReason, iConfirmCallback);

        try {
            if (infoDialog != null) {
                final View dialogView = infoDialog.getDialogView();
                if (dialogView != null) {
                    final View reasonPanel = dialogView.findViewById(R.id.reason_panel);
                    // The extra view is added only when the panel exists and sits in a ViewGroup;
                    // otherwise the plain reason dialog is shown unchanged.
                    if (reasonPanel != null && reasonPanel.getParent() instanceof ViewGroup) {
                        final ViewGroup parent = (ViewGroup) reasonPanel.getParent();
                        View inflateView = LayoutInflater.from(this).inflate(R.layout.not_receive_view, parent, false);
                        // Index 0 puts the inflated view first in the panel's parent, ahead of the
                        // reason list.
                        parent.addView(inflateView, 0);
                        // The parent height is not known until layout, so padding is applied in a
                        // pre-draw pass instead of straight after addView.
                        parent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Waits for a real measurement; the listener is removed on the
                                // first pass with a positive height, so padding is set at most
                                // once.
                                if (parent.getMeasuredHeight() > 0) {
                                    parent.getViewTreeObserver().removeOnPreDrawListener(this);
                                    View inflateViewLay = dialogView.findViewById(R.id.info_dialog_layout);
                                    // Bottom padding becomes the measured height plus 10 pixels: a
                                    // parent measured at 300 px gives 310 px of padding.
                                    inflateViewLay.setPadding(inflateViewLay.getPaddingLeft(), inflateViewLay.getPaddingTop(), inflateViewLay.getPaddingRight(),
                                            parent.getMeasuredHeight() + 10);
                                }
                                // Returning false cancels the current draw pass, on every call
                                // including the one that removes the listener.
                                return false;
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while adjusting the layout is printed and ignored, so the dialog stays
            // usable even when the extra view could not be added.
            e.printStackTrace();
        }
    }

    /**
     * 未回签
     *
     * @param transId
     * @param itineraryId
     * @param itineraryOrderBean
     * @param receiveReason
     * @param itineraryControl
     */
    protected void showSignReceiptNotDialog(final int transId, final long itineraryId, final ItineraryOrderBean itineraryOrderBean, String[] receiveReason, final NetListener itineraryControl) {
        // The chosen reason is passed on as text and triggers the not-received request; the
        // NetListener parameter named itineraryControl is the one that gets the response, not the
        // field.
        showSignReceiptNotDialog(receiveReason, new IConfirmCallback() {
            @Override
            public void confirmCallback(InfoDialog dialog, Object obj) {
                // String.valueOf turns a null choice into the text "null" instead of throwing.
                String s = String.valueOf(obj);
                callReceiptNotApi(transId, s, itineraryId, itineraryOrderBean, itineraryControl);
            }
        });
    }

    /**
     * 未签收
     *
     * @param transId
     * @param s
     * @param itineraryId
     * @param itineraryOrderBean
     * @param itineraryControl
     */
    protected void callReceiptNotApi(final int transId, String s, final long itineraryId, final ItineraryOrderBean itineraryOrderBean, final NetListener itineraryControl) {
        // Marks the order as busy before the request; the flag is cleared when any response
        // arrives, successful or not.
        itineraryOrderBean.setIsOperateReceiptNot(true);
        // Uses the field through this. because the parameter named itineraryControl shadows it
        // inside this method.
        this.itineraryControl.receiptCheckNot(itineraryId, itineraryOrderBean.getId(),
                s, new NetListener(this) {

                    @Override
                    public void onControlResponse(ResponseData response) {
                        // The busy flag is cleared before the caller's listener runs, so the
                        // caller already sees the order as idle; the response is then forwarded, a
                        // refresh is flagged and the log entry is sent, in that order.
                        itineraryOrderBean.setIsOperateReceiptNot(false);
                        itineraryControl.onControlResponse(response);
                        setRefreshArrangementActivity();
                        collectNotReceiptLog(transId, itineraryOrderBean.getId(), itineraryOrderBean.getDpContactName(), itineraryId);
                    }

                    // Empty because all handling is done in onControlResponse, which runs for
                    // every response.
                    @Override
                    protected void onControlResponseOk(ResponseData response) {
                    }
                });
    }

    /**
     * 记录 未签收 日志
     *
     * @param transId
     * @param id
     * @param dpContactName
     * @param itineraryId
     */
    final void collectNotReceiptLog(int transId, long id, String dpContactName, long itineraryId) {
        // Boxes the four arguments with the AspectJ conversions and passes them with the prepared
        // static part, so the aspect sees the same join point as a normal method execution; the
        // aspect call is all this method does.
        JoinPoint joinPoint = Factory.makeJP(collectNotReceiptLogPart, this, this,
                new Object[] { Conversions.intObject(transId), Conversions.longObject(id), dpContactName, Conversions.longObject(itineraryId) });
        ArrangementLogAspect.aspectOf().collectNotReceiptLog(joinPoint);
    }

    /**
     * 已签收
     *
     * @param itineraryId
     * @param itineraryBean
     * @param itineraryOrderBean
     */
    protected void signOkFlow(final long itineraryId, final ItineraryBean itineraryBean, final ItineraryOrderBean itineraryOrderBean) {

        // Reads both reason settings once from the itinerary and passes them down to whichever
        // flow is chosen.
        final boolean isDeliverOkReasonOpen = itineraryBean.isDeliverOkReasonOpen();
        final String[] receiveReason = itineraryBean.getReceiveReason();

        // Orders added locally skip the deal-type switch and go to the generic flow, whatever
        // their deal type.
        if (ItineraryOrderBean.isLocalAddObj(itineraryOrderBean)) {
            signOkInternal(itineraryId, itineraryOrderBean, receiveReason, isDeliverOkReasonOpen);
        } else {
            // Deal type 10 goes to the POD flow, 20 to the sign-code flow, 30 to the photo flow,
            // 40 to the other flow, and any other value to the generic flow.
            switch (itineraryOrderBean.getDealType()) {
            case 10:
                podFlow(itineraryBean, itineraryOrderBean, receiveReason, isDeliverOkReasonOpen);
                break;
            case 20:
                smsFlow(itineraryId, itineraryOrderBean, receiveReason, isDeliverOkReasonOpen);
                break;
            case 30:
                photoFlow(itineraryId, itineraryOrderBean, receiveReason, isDeliverOkReasonOpen);
                break;
            case 40:
                otherFlow(itineraryId, itineraryOrderBean, receiveReason, isDeliverOkReasonOpen);
                break;
            default:
                signOkInternal(itineraryId, itineraryOrderBean, receiveReason, isDeliverOkReasonOpen);
                break;
            }
        }

    }

    /**
     * POD
     *
     * @param itineraryBean
     * @param itineraryOrderBean
     * @param receiveReason
     * @param isDeliverOkReasonOpen
     */
    private void podFlow(final ItineraryBean itineraryBean, final ItineraryOrderBean itineraryOrderBean, String[] receiveReason,
            boolean isDeliverOkReasonOpen) {
        // With reasons turned on, the driver picks a reason first and it is sent to the payment
        // screen; otherwise the payment screen opens with a null reason.
        if (isDeliverOkReasonOpen) {
            DialogUtil.showSignReceiptReasonDialog(this, getString(R.string.dialog_title_sign_available), receiveReason,
                    new IConfirmCallback() {
                        @Override
                        public void confirmCallback(InfoDialog dialog, Object obj) {
                            String customerObj = (String) obj;
                            podAction(itineraryBean, itineraryOrderBean, customerObj);
                        }
                    });
        } else {
            podAction(itineraryBean, itineraryOrderBean, null);
        }
    }

    final void podAction(final ItineraryBean itineraryBean, final ItineraryOrderBean itineraryOrderBean, String customerObj) {

        // Order status 450 opens the fund detail screen, and any other status opens the fund
        // amount screen; either way the itinerary, the order and the reason are handed over.
        switch (itineraryOrderBean.getOrderStatus()) {
        case 450:
            AgentFundDetailActivity.lauchActivity(this, itineraryBean, itineraryOrderBean, customerObj);
            break;
        default:
            AgentFundAmountActivity.lauchActivity(this, itineraryBean, itineraryOrderBean, customerObj);
            break;
        }

    }

    /**
     * 验证签收码
     *
     * @param itineraryId
     * @param itineraryOrderBean
     * @param receiveReason
     * @param isDeliverOkReasonOpen
     */
    private void smsFlow(final long itineraryId, final ItineraryOrderBean itineraryOrderBean, final String[] receiveReason, final boolean isDeliverOkReasonOpen) {

        // An order whose sign code is already verified goes straight to the reason step or the
        // receipt request; otherwise the driver must enter the code first.
        if (itineraryOrderBean.isSignCodeVerified()) {
            if (isDeliverOkReasonOpen) {
                DialogUtil.showSignReceiptReasonDialog(ItineraryBaseActivity.this, getString(R.string.dialog_title_sign_available),
                        receiveReason, new IConfirmCallback() {
                            @Override
                            public void confirmCallback(InfoDialog dialog, Object obj) {
                                String customerObj = (String) obj;
                                callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, customerObj, getCallSignApiControlListener(itineraryOrderBean));
                            }
                        });
            } else {
                callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, null, getCallSignApiControlListener(itineraryOrderBean));
            }
        } else {
            // The entered code is sent to the server, and signing goes on only from the success
            // callback, so a failed check never reaches the receipt request.
            DialogUtil.showSignVerifyCodeDialog(ItineraryBaseActivity.this, new IConfirmCallback() {

                @Override
                public void confirmCallback(InfoDialog dialog, Object obj) {
                    String signCode = (String) obj;
                    itineraryControl.verifySignCode(itineraryId, itineraryOrderBean.getId(), signCode, new NetListener(ItineraryBaseActivity.this) {

                        @Override
                        protected void onControlResponseOk(ResponseData response) {
                            // Sets tag 1 on the order once the code check succeeds, before the
                            // reason dialog or receipt request.
                            itineraryOrderBean.setTag(1);

                            if (isDeliverOkReasonOpen) {
                                DialogUtil.showSignReceiptReasonDialog(ItineraryBaseActivity.this, getString(R.string.dialog_title_sign_available),
                                        receiveReason, new IConfirmCallback() {
                                            @Override
                                            public void confirmCallback(InfoDialog dialog, Object obj) {
                                                String customerObj = (String) obj;
                                                callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, customerObj, getCallSignApiControlListener(itineraryOrderBean));
                                            }
                                        });
                            } else {
                                callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, null, getCallSignApiControlListener(itineraryOrderBean));
                            }

                        }
                    });
                }
            });
        }
    }

    /**
     * 拍照
     * 
     * @param itineraryId
     * @param itineraryOrderBean
     * @param receiveReason
     * @param isDeliverOkReasonOpen
     */
    private void photoFlow(final long itineraryId, final ItineraryOrderBean itineraryOrderBean, String[] receiveReason, boolean isDeliverOkReasonOpen) {
        // The reason, when turned on, is chosen before the camera opens and is carried through the
        // camera round trip with the photo.
        if (isDeliverOkReasonOpen) {
            InfoDialog dialog = DialogUtil.showSignReceiptReasonDialog(this, getString(R.string.dialog_title_sign_available),
                    receiveReason, new IConfirmCallback() {
                        @Override
                        public void confirmCallback(InfoDialog dialog, Object obj) {
                            String customerObj = (String) obj;
                            takeSignReceiptImg(itineraryId, itineraryOrderBean, customerObj);
                        }
                    });
            // The buttons are changed only when a dialog was returned; a null dialog is skipped.
            if (dialog != null) {
                dialog.setButton(R.string.btn_cancel, 2131231444);
            }
        } else {
            takeSignReceiptImg(itineraryId, itineraryOrderBean, null);
        }
    }

    /**
     * 其它
     * 
     * @param itineraryId
     * @param itineraryOrderBean
     * @param receiveReason
     * @param isDeliverOkReasonOpen
     */
    private void otherFlow(final long itineraryId, final ItineraryOrderBean itineraryOrderBean, String[] receiveReason, boolean isDeliverOkReasonOpen) {
        // With reasons on, the chosen reason signs the order directly with no confirm step; with
        // reasons off, the driver must confirm arrival in a dialog first.
        if (isDeliverOkReasonOpen) {
            DialogUtil.showSignReceiptReasonDialog(this, getString(R.string.dialog_title_sign_available), receiveReason, new IConfirmCallback() {
                @Override
                public void confirmCallback(InfoDialog dialog, Object obj) {
                    String customerObj = (String) obj;
                    callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, customerObj, getCallSignApiControlListener(itineraryOrderBean));
                }
            });
        } else {
            WithImageDialogUtil.showConfirmDialog(this, null, getString(R.string.remind_agree_arrived_dest),
                    R.string.btn_sign, R.string.btn_cancel, new DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, null, getCallSignApiControlListener(itineraryOrderBean));
                        }

                        // Cancelling the confirm dialog leaves the order unsigned and sends no
                        // request.
                        @Override
                        public void cancelCallback(WithImageDialog dialog) {

                        }
                    });
        }

    }

    /**
     * 签收码模式：已验证则直接签收（开启原因码时先选原因），未验证则先验证签收码；
     * 否则：开启原因码时先选原因，再拍照或签收；关闭时拍照或确认送达后签收
     *
     * @param itineraryId
     * @param itineraryOrderBean
     * @param receiveReason
     * @param isDeliverOkReasonOpen
     */
    private void signOkInternal(final long itineraryId, final ItineraryOrderBean itineraryOrderBean, String[] receiveReason, boolean isDeliverOkReasonOpen) {
        // The sign-code branches here repeat those of smsFlow, and the other branches depend on
        // whether the subclass asks for a photo.
        if (itineraryOrderBean.isSignCodeVerifyMode()) {
            if (itineraryOrderBean.isSignCodeVerified()) {
                if (isDeliverOkReasonOpen) {
                    DialogUtil.showSignReceiptReasonDialog(ItineraryBaseActivity.this, getString(R.string.dialog_title_sign_available),
                            receiveReason, new IConfirmCallback() {
                                @Override
                                public void confirmCallback(InfoDialog dialog, Object obj) {
                                    String customerObj = (String) obj;
                                    callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, customerObj, getCallSignApiControlListener(itineraryOrderBean));
                                }
                            });
                } else {
                    callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, null, getCallSignApiControlListener(itineraryOrderBean));
                }
            } else {
                DialogUtil.showSignVerifyCodeDialog(ItineraryBaseActivity.this, new IConfirmCallback() {

                    @Override
                    public void confirmCallback(InfoDialog dialog, Object obj) {
                        String signCode = (String) obj;
                        itineraryControl.verifySignCode(itineraryId, itineraryOrderBean.getId(), signCode, new NetListener(ItineraryBaseActivity.this) {

                            @Override
                            protected void onControlResponseOk(ResponseData response) {
                                itineraryOrderBean.setTag(1);

                                if (isDeliverOkReasonOpen) {
                                    DialogUtil.showSignReceiptReasonDialog(ItineraryBaseActivity.this, getString(R.string.dialog_title_sign_available),
                                            receiveReason, new IConfirmCallback() {
                                                @Override
                                                public void confirmCallback(InfoDialog dialog, Object obj) {
                                                    String customerObj = (String) obj;
                                                    callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, customerObj, getCallSignApiControlListener(itineraryOrderBean));
                                                }
                                            });
                                } else {
                                    callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, null, getCallSignApiControlListener(itineraryOrderBean));
                                }

                            }
                        });
                    }
                });
            }
        } else {
            if (isDeliverOkReasonOpen) {
                InfoDialog dialog = DialogUtil.showSignReceiptReasonDialog(ItineraryBaseActivity.this, getString(R.string.dialog_title_sign_available),
                        receiveReason, new IConfirmCallback() {
                            @Override
                            public void confirmCallback(InfoDialog dialog, Object obj) {
                                String customerObj = (String) obj;
                                // isSignFormImg is checked at confirm time, so the subclass
                                // decides between opening the camera and signing with no photo.
                                if (isSignFormImg()) {
                                    takeSignReceiptImg(itineraryId, itineraryOrderBean, customerObj);
                                } else {
                                    callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, customerObj, getCallSignApiControlListener(itineraryOrderBean));
                                }
                            }
                        });
                // The buttons are changed only for the photo variant, and only when the dialog is
                // not null.
                if (dialog != null && isSignFormImg()) {
                    dialog.setButton(R.string.btn_cancel, 2131231444);
                }
            } else {
                // With no reason step, a photo subclass opens the camera at once, and others first
                // ask the driver to confirm arrival.
                if (isSignFormImg()) {
                    takeSignReceiptImg(itineraryId, itineraryOrderBean, null);
                } else {
                    WithImageDialogUtil.showConfirmDialog(ItineraryBaseActivity.this, null, getString(R.string.remind_agree_arrived_dest),
                            R.string.btn_sign, R.string.btn_cancel, new DialogCallback() {
                                @Override
                                public void confirmCallback(WithImageDialog dialog) {
                                    callReceiptAlreadyApi(null, itineraryId, itineraryOrderBean, null, getCallSignApiControlListener(itineraryOrderBean));
                                }

                                @Override
                                public void cancelCallback(WithImageDialog dialog) {

                                }
                            });

                }
            }
        }
    }

    /**
     * Starts the camera for a result and puts the itinerary id, the order and the reason into the
     * intent so they can be read back when the photo returns.
     */
    final void takeSignReceiptImg(long itineraryId, ItineraryOrderBean itineraryOrderBean, String customerObj) {
        // Starts from the default camera settings and changes only the bottom tip text.
        CameraUIConfig uiConfig = CameraUIConfig.getDefaultConfig();
        uiConfig.setBottomTip(getString(R.string.bottom_tip_receipt));

        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("camera_ui_config", uiConfig);
        // These extra keys must match the ones read in takeSignReceiptImgResult; a changed key
        // there gives a default id or a null order.
        intent.putExtra("extra_id", itineraryId);
        intent.putExtra("extra_data", itineraryOrderBean);
        intent.putExtra("EXTRA_CUSTOMER_OBJ", customerObj);
        startActivityForResult(intent, RC_TAKE_PHOTO);
    }

    /**
     * Rebuilds the signing request from the bundle returned by the camera; the order bean it signs
     * and flags is the object read back from that bundle.
     */
    private void takeSignReceiptImgResult(String path, Bundle bundle) {
        long itineraryId = bundle.getLong("extra_id");
        ItineraryOrderBean itineraryOrderBean = (ItineraryOrderBean) bundle.getSerializable("extra_data");
        String customerObj = bundle.getString("EXTRA_CUSTOMER_OBJ");
        // Sends the photo as a one-element path array; flows without a photo pass null instead.
        callReceiptAlreadyApi(new String[] { path }, itineraryId, itineraryOrderBean, customerObj, getCallSignApiControlListener(itineraryOrderBean));

    }

    /**
     * 回签
     * 
     * @param path
     * @param itineraryId
     * @param itineraryOrderBean
     * @param customerObj
     * @param listener
     */
    protected void callReceiptAlreadyApi(final String[] path, final long itineraryId, final ItineraryOrderBean itineraryOrderBean,
            String customerObj, final NetListener listener) {
        // Marks the order as busy before the upload or request; SignFormControlListener also shows
        // and hides the upload progress dialog around it.
        itineraryOrderBean.setIsOperateReceiptAlready(true);
        // Passes this activity to the control along with the path array, which may be null when
        // there is no photo.
        itineraryControl.receiptCheckAlread(this, itineraryId, itineraryOrderBean.getId(), customerObj, path, new SignFormControlListener(this) {

            @Override
            public void onControlResponse(ResponseData response) {
                // Clears the busy flag, hands the response to the subclass listener and flags an
                // arrangement refresh, for any response; unlike the not-received path, nothing is
                // logged.
                itineraryOrderBean.setIsOperateReceiptAlready(false);
                listener.onControlResponse(response);
                setRefreshArrangementActivity();
            }

        });
    }

    /**
     * Check-in follows the same busy-flag pattern as the receipt calls, but it flags no
     * arrangement refresh.
     */
    protected void checkInOperate(long itineraryId, final ItineraryOrderBean itineraryOrderBean, final NetListener listener) {
        itineraryOrderBean.setIsCheckingIn(true);
        itineraryControl.checkIn(itineraryId, itineraryOrderBean.getId(), new NetListener(this) {

            @Override
            public void onControlResponse(ResponseData response) {
                // The flag is cleared on every response before the caller's listener is called.
                itineraryOrderBean.setIsCheckingIn(false);
                listener.onControlResponse(response);
            }

            @Override
            protected void onControlResponseOk(ResponseData response) {
            }
        });
    }

    /**
     * 是否为需要拍摄的phone
     * 
     * @return
     */
    protected abstract boolean isSignFormImg();


    /**
     * Only the camera request code is handled here; all other codes go to the parent class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult");
        switch (requestCode) {
        case RC_TAKE_PHOTO:
            LogUtil.d("onActivityResult.take_photo");
            // A cancelled or failed camera result is ignored, so the order stays unsigned and no
            // request is sent.
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.d("onActivityResult.take_photo.result_ok");
                // Needs the result intent to carry the photo path under img_local_path and the
                // original request extras as a bundle under extra_rq_params.
                takeSignReceiptImgResult(data.getStringExtra("img_local_path"),
                        data.getBundleExtra("extra_rq_params"));
            }
            break;

        default:
            super.onActivityResult(requestCode, resultCode, data);
            break;
        }
    }

    /**
     * 回签实现
     * 
     * @param itineraryOrderBean
     * @return
     */
    protected abstract NetListener getCallSignApiControlListener(ItineraryOrderBean itineraryOrderBean);

    /**
     * Receipt listener that also handles upload events; being static, it keeps its own reference
     * to the activity for building the progress dialog.
     */
    public abstract static class SignFormControlListener extends NetListener implements ItineraryControl.SignFormControlListener {

        /**
         * Holds the progress dialog from onPreUpload until onUploadFinish, and is null outside an
         * upload.
         */
        UploadProgressDialog uploadProgressDialog;
        Activity activity;

        public SignFormControlListener(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        /**
         * Empty because callers override onControlResponse to handle every response.
         */
        @Override
        protected void onControlResponseOk(ResponseData response) {
        }

        /**
         * Upload callbacks may come from a worker thread, so each dialog change is posted to the
         * UI thread.
         */
        @Override
        public void onPreUpload() {
            AppUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // Reuses an existing dialog if one is left from an earlier call, and makes a
                    // new one otherwise; touches outside it do not cancel it.
                    if (uploadProgressDialog == null) {
                        uploadProgressDialog = new UploadProgressDialog(activity, activity.getString(R.string.text_net_uploading));
                        uploadProgressDialog.setCanceledOnTouchOutside(false);
                    }
                    uploadProgressDialog.show();
                }
            });
        }

        /**
         * Progress numbers are ignored; the dialog shows only the tip text.
         */
        @Override
        public void onProgress(int progress) {
        }

        @Override
        public void onUploadTipChanged(final String tipMsg) {
            AppUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // Tip updates are dropped when no dialog is showing, such as before
                    // onPreUpload or after the upload finishes.
                    if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
                        uploadProgressDialog.setTipMsg(tipMsg);
                    }
                }
            });
        }

        @Override
        public void onUploadFinish() {
            AppUtil.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // Dismisses the dialog and clears the reference, so the next upload builds a
                    // fresh dialog; a second finish call does nothing.
                    if (uploadProgressDialog != null) {
                        uploadProgressDialog.dismiss();
                        uploadProgressDialog = null;
                    }
                }
            });
        }
    }
}
