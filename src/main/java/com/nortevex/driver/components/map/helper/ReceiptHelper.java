/*
 * Drives how a driver closes out an order on the current trip: confirming it as received (with an
 * optional reason, SMS code or receipt photo), recording it as not received, or adding a manual
 * order in either state. Trip data is copied from a temp session entry when the helper is built
 * and again on resetTempSession. Each public entry point picks a branch and shows dialogs, and
 * each confirmed dialog ends in callReceiptAlreadyApi or callReceiptNotApi, which call
 * ItineraryControl. The shared listeners then update the order bean, notify IReceiptView, set the
 * arrangement refresh flag and post a refresh message. The activity is held weakly, and most steps
 * stop quietly once it has been collected.
 */
package com.nortevex.driver.components.map.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calterel.android.baseutils.push.PushMsg;
import com.calterel.android.baseutils.push.PushUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.components.arrangement.api.ItineraryControl;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean;
import com.nortevex.driver.components.arrangement.bean.ItineraryBean.ItineraryOrderBean;
import com.nortevex.driver.components.arrangement.bean.UnSignedReason;
import com.nortevex.driver.components.arrangement.ui.AgentFundAmountActivity;
import com.nortevex.driver.components.arrangement.ui.AgentFundDetailActivity;
import com.nortevex.driver.components.map.base.SignFormControlListener;
import com.nortevex.driver.components.map.inter.api.IReceiptView;
import com.nortevex.driver.components.map.session.ItineraryBeanStatuSession;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.aspectj.BeeperAspectHelper;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.DialogUtil.IConfirmCallback;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.lang.ref.WeakReference;

/**
 * 签收功能：通过mWeakRefActivity 进行UI、dialog展现，调itineraryControl方法进行签收
 */
public class ReceiptHelper {

    /**
     * Held weakly so this helper does not keep the activity from being collected. Methods here
     * that need the activity call get() and stop when it returns null.
     */
    WeakReference<Activity> mWeakRefActivity;
    /**
     * Copied from the session by resetTempSession. addOrderManulPrecondition reads it to decide
     * whether a manual order may be added.
     */
    private int eventStatus; // 当前事件状态

    /**
     * Handles the photo-receipt path and reports back through the listener built in the
     * constructor. release sets it to null.
     */
    private PhotoReceiptHelper photoReceiptHelper;

    /**
     * Trip id sent with every ItineraryControl call in this class and with the not-received log.
     * It is filled from the session.
     */
    long tmsId;
    /**
     * 行程接口
     */
    ItineraryControl itineraryControl;
    /**
     * Host view for camera and preview launches, finished-order updates and error dialogs. release
     * sets it to null, and most uses check for that first.
     */
    IReceiptView iReceiptView;

    /**
     * Trip from the session. It supplies the photo setting, the reason switch, the receipt-mode
     * setting and the receive and reject reason lists. It stays null if no session entry exists,
     * and signOkFlow returns early in that case.
     */
    ItineraryBean itineraryBean;
    /**
     * Used only as the first argument of the not-received log call in callReceiptNotApi.
     */
    int transId; // Beeper记录使用字段

    /**
     * Builds the helper from the activity, the network control and the view, and loads the trip
     * state. It also wires PhotoReceiptHelper so that its confirm step feeds back into
     * callReceiptAlreadyApi.
     */
    public ReceiptHelper(Activity activity, ItineraryControl itineraryControl, IReceiptView iReceiptView) {
        mWeakRefActivity = new WeakReference<Activity>(activity);

        // Must run before any flow, because the flows read the itineraryBean, tmsId, transId and
        // eventStatus values that this call sets.
        resetTempSession();

        // control
        this.itineraryControl = itineraryControl;
        this.iReceiptView = iReceiptView;

        // 拍照签收流程
        photoReceiptHelper = new PhotoReceiptHelper(mWeakRefActivity, new PhotoReceiptHelper.IPhotoReceiptListener() {
            @Override
            public void startCameraActivity(Intent intent) {
                // The camera launch is forwarded only while the view is still attached, so after
                // release it does nothing.
                if (ReceiptHelper.this.iReceiptView != null) {
                    ReceiptHelper.this.iReceiptView.startCameraActivity(intent);
                }
            }

            @Override
            public void startPreviewActivity(Intent intent) {
                ReceiptHelper.this.iReceiptView.startPreviewActivity(intent);
            }

            @Override
            public void confirmReceipt(String[] reasons, ItineraryOrderBean itineraryOrder) {
                // The photo path ends here. Whatever strings PhotoReceiptHelper hands over go out
                // as receiveReason, together with the receipt type that takeSignReceiptImgType
                // stored on the order, and the usual success and error listener.
                callReceiptAlreadyApi(reasons, itineraryOrder, itineraryOrder.getReceiptType(),
                    getCallSignApiControlListener(itineraryOrder));
            }
        });
    }

    /**
     * Reloads trip state from the session entry named current_itinerary_session. If no entry is
     * stored, the fields keep their previous values instead of being cleared.
     */
    public void resetTempSession() {
        ItineraryBeanStatuSession itineraryBeanStatuSession =
            (ItineraryBeanStatuSession) Session.getTempValue("current_itinerary_session");
        if (itineraryBeanStatuSession != null) {
            itineraryBean = itineraryBeanStatuSession.getItineraryBean();
            tmsId = itineraryBeanStatuSession.getTmsId();
            transId = itineraryBeanStatuSession.getTransId();
            eventStatus = itineraryBeanStatuSession.getEventStatus();
        }
    }

    /**
     * 根据当前状态判断是否上传回单照片
     *
     * @return T: 需要 F: 不需要
     */
    final boolean isSignFormImg() {
        // True unless the trip has closePhoto set. In signOkInternal's no-code branch it decides
        // whether a receipt photo is requested.
        return !itineraryBean.isClosePhoto();
    }

    /**
     * Resolves a string resource through the live activity. Once the activity has been collected
     * it returns an empty string, so dialog titles built from it may be blank.
     */
    protected String getString(int resource) {
        Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return "";
        }
        return activity.getString(resource);
    }

    /**
     * 调用成功签收上传接口主线程
     */
    final void callReceiptAlreadyApi(String[] receiveReason, ItineraryOrderBean itineraryOrder,
                               String receiptType, final NetListener listener) {
        Activity activity = mWeakRefActivity.get();
        // Without an activity the control calls have no context, so nothing is sent and the
        // caller's listener is never invoked.
        if (activity == null) {
            return;
        }
        if (itineraryOrder != null) {
            // Marks the order as having a confirm request in flight. Both response callbacks below
            // clear the flag again.
            itineraryOrder.setIsOperateReceiptAlready(true);
        }
        if (itineraryControl == null) {
            return;
        }
        // Orders that isLocalAddObj accepts go to the manual-order endpoint, which takes no order
        // id. All other orders are confirmed by their id, along with the trip's order-receipt
        // setting.
        if (ItineraryOrderBean.isLocalAddObj(itineraryOrder)) {
            // 补单
            itineraryControl.addReceiptYesOrderManul(activity, tmsId, receiveReason, receiptType,
                new SignFormControlListener(activity) {
                    // Overrides the whole response hook rather than the separate ok and error
                    // hooks. It clears the in-flight flag before forwarding the data to the
                    // caller's listener, then sets the refresh flag for the arrangement list.
                    @Override
                    public void onControlResponse(ResponseData data) {
                        if (itineraryOrder != null) {
                            itineraryOrder.setIsOperateReceiptAlready(false);
                        }

                        listener.onControlResponse(data);
                        // 通知底层订单列表刷新数据
                        DriverApplication.setRefreshArrangements(true);
                    }
                });
        } else {
            // 非补单
            itineraryControl.receiptCheckAlread(activity, tmsId, itineraryOrder.getId(), receiptType, receiveReason,
                itineraryBean.getIsNeedOrderReceiptInt(), new SignFormControlListener(activity) {
                    @Override
                    public void onControlResponse(ResponseData data) {
                        // Same order of steps as the manual branch: clear the flag, forward the
                        // data, then flag the arrangement list for refresh.
                        itineraryOrder.setIsOperateReceiptAlready(false);
                        listener.onControlResponse(data);
                        // 通知底层订单列表刷新数据
                        DriverApplication.setRefreshArrangements(true);
                    }
                });
        }
    }

    /**
     * Used where there is no order object, such as the manual not-received call in addOrderManul.
     */
    final NetListener getCallSignApiControlListener() {
        return getCallSignApiControlListener(null);
    }

    /**
     * 调用成功签收接口回调，主线程
     */
    final NetListener getCallSignApiControlListener(final ItineraryOrderBean itineraryOrder) {
        // Returns null once the activity has been collected. Otherwise it returns a listener that
        // routes errors to receiptError and successes to receiptSuccess with the given order.
        Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return null;
        }
        return new NetListener(activity) {
            @Override
            protected void onControlResponseError(ResponseData data) {
                receiptError(data);
            }

            @Override
            protected void onControlResponseOk(ResponseData data) {
                receiptSuccess(data, itineraryOrder);
            }
        };
    }

    /**
     * 未签收原因对话框
     */
    public void showUnReceiptTypesDialog(UnSignedReason[] rejectReasons, IConfirmCallback iConfirmCallback) {
        // Delegates to UnReceiptHelper, passing the weak reference itself rather than a resolved
        // activity.
        UnReceiptHelper.showDialog(mWeakRefActivity, rejectReasons, iConfirmCallback);
    }

    /**
     * 决定是否有签收确认弹层 流程分支
     */
    private void signOkFlow(final ItineraryOrderBean itineraryOrder) {
        // Without trip data there are no reason settings to branch on, so the confirm request does
        // nothing.
        if (itineraryBean == null) {
            return;
        }
        // Both values are read once here and passed down, so every branch sees the same reason
        // switch and the same reason list.
        boolean isDeliverOkReasonOpen = itineraryBean.isDeliverOkReasonOpen();
        String[] reasons = itineraryBean.getReceiveReason();
        // Deal type picks the flow: 10 goes to podFlow, 20 to smsFlow, 30 and 40 to otherFlow, and
        // any other value to signOkInternal. For example, an order with deal type 40 goes to
        // otherFlow and is never asked for a code or a photo, even when the trip has photos
        // enabled.
        int pod = itineraryOrder.getDealType();
        switch (pod) {
            case 30:
                // otherFlow
                otherFlow(itineraryOrder, reasons, isDeliverOkReasonOpen);
                break;
            case 10:
                // pod流程
                podFlow(itineraryOrder, reasons, isDeliverOkReasonOpen);
                break;
            case 20:
                // smsFlow
                smsFlow(itineraryOrder, reasons, isDeliverOkReasonOpen);
                break;
            case 40:
                // others
                otherFlow(itineraryOrder, reasons, isDeliverOkReasonOpen);
                break;
            default:
                // 无pod流程
                signOkInternal(itineraryOrder, reasons, isDeliverOkReasonOpen);
                break;
        }
    }

    /**
     * 默认签收确认操作及流程分支
     */
    private void signOkInternal(final ItineraryOrderBean itineraryOrder, final String[] reasons,
                                boolean isDeliverOkReasonOpen) {
        Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }
        // There are three cases: code mode already verified, code mode not yet verified, and no
        // code mode. Only the last can route through a receipt photo.
        if (itineraryOrder.isSignCodeVerifyMode()) {
            // 验证码验证
            if (itineraryOrder.isSignCodeVerified()) {
                // 已验证流程
                if (isDeliverOkReasonOpen) {
                    // The chosen reason comes back as data and is sent as the receipt type. No
                    // receiveReason is sent.
                    DialogUtil.showSignReceiptReasonDialog(activity,
                        getString(R.string.text_reason_sign_receipt_title), reasons, new IConfirmCallback() {
                            @Override
                            public void confirmCallback(InfoDialog dialog, Object data) {
                                // 不需要图片
                                callReceiptAlreadyApi(null, itineraryOrder, (String) data,
                                    getCallSignApiControlListener(itineraryOrder));
                            }
                        });
                } else {
                    // The code is verified and no reason is asked for, so the order is confirmed
                    // at once with a null receipt type.
                    callReceiptAlreadyApi(null, itineraryOrder, null, getCallSignApiControlListener(itineraryOrder));
                }
            } else {
                // 未验证流程
                DialogUtil.showSignVerifyCodeDialog(activity, new IConfirmCallback() {
                    // Asks for the SMS code and checks it with the server before any confirmation
                    // is sent.
                    @Override
                    public void confirmCallback(InfoDialog dialog, Object data) {
                        if (itineraryControl == null) {
                            return;
                        }
                        String smsCode = (String) data;
                        itineraryControl.verifySignCode(tmsId, itineraryOrder.getId(), smsCode, new NetListener(
                            activity) {

                            @Override
                            protected void onControlResponseOk(ResponseData data) {
                                // Once the code is accepted, tag 1 is set on the order, and the
                                // flow then continues exactly like the verified branch above.
                                itineraryOrder.setTag(1);
                                if (isDeliverOkReasonOpen) {
                                    DialogUtil.showSignReceiptReasonDialog(activity,
                                        getString(R.string.text_reason_sign_receipt_title), reasons,
                                        new IConfirmCallback() {

                                            @Override
                                            public void confirmCallback(InfoDialog dialog, Object data) {
                                                callReceiptAlreadyApi(null, itineraryOrder, (String) data,
                                                    getCallSignApiControlListener(itineraryOrder));
                                            }

                                        });
                                } else {
                                    callReceiptAlreadyApi(null, itineraryOrder, null,
                                        getCallSignApiControlListener(itineraryOrder));
                                }
                            }
                        });
                    }
                });
            }
        } else {
            // 无校验码流程
            if (isDeliverOkReasonOpen) {
                // The returned dialog is kept so its buttons can be relabelled below.
                InfoDialog dialog = DialogUtil.showSignReceiptReasonDialog(activity,
                    getString(R.string.text_reason_sign_receipt_title), reasons, new IConfirmCallback() {
                        @Override
                        public void confirmCallback(InfoDialog dialog, Object data) {
                            // When a photo is required, the chosen reason is stored as the receipt
                            // type and the photo helper takes over. Otherwise the order is
                            // confirmed directly.
                            if (isSignFormImg()) {
                                takeSignReceiptImgType(false, itineraryOrder, (String) data);
                            } else {
                                callReceiptAlreadyApi(null, itineraryOrder, (String) data,
                                    getCallSignApiControlListener(itineraryOrder));
                            }
                        }
                    });
                // 增加上传照片方式
                if ((dialog != null) && isSignFormImg()) {
                    // Relabels the buttons to offer photo upload. This happens only when the
                    // dialog was created and a photo is required at the moment it is shown.
                    dialog.setButton(R.string.ok, R.string.text_take_signsign_formimg_button);
                }
            } else {
                if (isSignFormImg()) {
                    // A photo is required but no reason is asked for, so the photo helper starts
                    // with a null receipt type.
                    takeSignReceiptImgType(false, itineraryOrder, null);
                } else {
                    // 简单签收
                    WithImageDialogUtil.showConfirmDialog(activity, null,
                        getString(R.string.text_alreadyreceipt_checkout_title), R.string.text_signok_button,
                        R.string.ok, new DialogCallback() {
                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                // 不需要图片
                                callReceiptAlreadyApi(null, itineraryOrder, null,
                                    getCallSignApiControlListener(itineraryOrder));
                            }

                            // Cancelling sends nothing and leaves the order flags unchanged.
                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                            }
                        });
                }
            }
        }
    }

    /**
     * 拍照签收确认方式对话框
     */
    final void takeSignReceiptImgType(boolean isModified, final ItineraryOrderBean itineraryOrder, String receiptType) {
        // Stores the receipt type on the order so that the later confirm, from
        // PhotoReceiptHelper's listener or from takeSignReceiptImgResult, reads it back through
        // getReceiptType. A null order skips this step but is still passed to the photo helper.
        if (itineraryOrder != null) {
            itineraryOrder.setReceiptType(receiptType);
        }
        photoReceiptHelper.takeSignReceiptImgType(isModified, itineraryOrder);
    }

    /**
     * POD流程
     */
    private void podFlow(final ItineraryOrderBean itineraryOrder, String[] reasons, boolean isDeliverOkReasonOpen) {
        Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }
        // If a reason is asked for, it is only carried into podAction as the receipt type. Nothing
        // is sent to the server from this method.
        if (isDeliverOkReasonOpen) {
            DialogUtil.showSignReceiptReasonDialog(activity, getString(R.string.text_reason_sign_receipt_title),
                reasons, new IConfirmCallback() {
                    @Override
                    public void confirmCallback(InfoDialog dialog, Object data) {
                        String receiptType = (String) data;
                        podAction(itineraryBean, itineraryOrder, receiptType);
                    }
                });
        } else {
            podAction(itineraryBean, itineraryOrder, null);
        }

    }

    /**
     * 代收货款
     */
    final void podAction(ItineraryBean itineraryBean, final ItineraryOrderBean itineraryOrder, String receiptType) {
        Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }
        // Order status decides the screen: any status other than 450 opens
        // AgentFundAmountActivity, and 450 opens AgentFundDetailActivity. Both screens receive the
        // trip, the order and the receipt type.
        if (itineraryOrder.getOrderStatus() != 450) {
            // 待编辑状态
            AgentFundAmountActivity.launchActivity(activity, itineraryBean, itineraryOrder, receiptType);
        } else {
            // 已编辑状态
            AgentFundDetailActivity.launchActivity(activity, itineraryBean, itineraryOrder, receiptType);
        }
    }

    /**
     * SMS流程
     */
    private void smsFlow(final ItineraryOrderBean itineraryOrder, final String[] reasons,
                         final boolean isDeliverOkReasonOpen) {
        Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }
        // Unlike signOkInternal, this does not check isSignCodeVerifyMode, so a deal-type-20 order
        // always needs a verified code before it is confirmed.
        if (itineraryOrder.isSignCodeVerified()) {
            if (isDeliverOkReasonOpen) {
                DialogUtil.showSignReceiptReasonDialog(activity,
                    getString(R.string.text_reason_sign_receipt_title), reasons, new IConfirmCallback() {
                        @Override
                        public void confirmCallback(InfoDialog dialog, Object data) {
                            // 不需要图片
                            callReceiptAlreadyApi(null, itineraryOrder, (String) data,
                                getCallSignApiControlListener(itineraryOrder));
                        }
                    });
            } else {
                callReceiptAlreadyApi(null, itineraryOrder, null, getCallSignApiControlListener(itineraryOrder));
            }
        } else {
            // An unverified order goes through checkSmsCode, which repeats the verify-then-confirm
            // sequence used in signOkInternal.
            DialogUtil.showSignVerifyCodeDialog(activity, new IConfirmCallback() {
                @Override
                public void confirmCallback(InfoDialog dialog, Object data) {
                    String smsCode = (String) data;
                    checkSmsCode(smsCode, itineraryOrder, isDeliverOkReasonOpen, reasons);
                }
            });
        }
    }

    /**
     * 拍照流程
     */
    private void photoFlow(final ItineraryOrderBean itineraryOrder, String[] reasons, boolean isDeliverOkReasonOpen) {
        Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }
        if (isDeliverOkReasonOpen) {
            InfoDialog dialog = DialogUtil.showSignReceiptReasonDialog(activity,
                getString(R.string.text_reason_sign_receipt_title), reasons, new IConfirmCallback() {
                    @Override
                    public void confirmCallback(InfoDialog dialog, Object data) {
                        takeSignReceiptImgType(false, itineraryOrder, (String) data);
                    }
                });

            // 增加上传照片方式
            if (dialog != null) {
                dialog.setButton(R.string.ok, R.string.text_take_signsign_formimg_button);
            }
        } else {
            takeSignReceiptImgType(false, itineraryOrder, null);
        }
    }

    /**
     * 其他流程
     */
    private void otherFlow(final ItineraryOrderBean itineraryOrder, String[] reasons, boolean isDeliverOkReasonOpen) {
        Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }
        // There is no photo branch here. Both paths confirm directly, with or without a chosen
        // reason.
        if (isDeliverOkReasonOpen) {
            DialogUtil.showSignReceiptReasonDialog(activity, getString(R.string.text_reason_sign_receipt_title),
                reasons, new IConfirmCallback() {
                    @Override
                    public void confirmCallback(InfoDialog dialog, Object data) {
                        // 不需要图片
                        callReceiptAlreadyApi(null, itineraryOrder, (String) data,
                            getCallSignApiControlListener(itineraryOrder));
                    }
                });

        } else {
            // 简单签收
            WithImageDialogUtil.showConfirmDialog(activity, null,
                getString(R.string.text_alreadyreceipt_checkout_title), R.string.text_signok_button, R.string.ok,
                new DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        // 不需要图片
                        callReceiptAlreadyApi(null, itineraryOrder, null,
                            getCallSignApiControlListener(itineraryOrder));
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                    }
                });
        }
    }

    /**
     * 本地签收流程，验证SMS
     */
    final void checkSmsCode(String smsCode, final ItineraryOrderBean itineraryOrder,
                            final boolean isDeliverOkReasonOpen, final String[] reasons) {
        // The activity is needed up front as context for the verify call. The success callback
        // fetches it again, because the activity may be gone by the time the server answers.
        final Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }
        if (itineraryControl == null) {
            return;
        }
        itineraryControl.verifySignCode(tmsId, itineraryOrder.getId(), smsCode, new NetListener(activity) {
            @Override
            protected void onControlResponseOk(ResponseData data) {
                final Activity activity = mWeakRefActivity.get();
                if (activity == null) {
                    return;
                }

                // Tag 1 is set after a successful verify, as in signOkInternal, before the reason
                // dialog or the direct confirm.
                itineraryOrder.setTag(1);
                if (isDeliverOkReasonOpen) {
                    DialogUtil.showSignReceiptReasonDialog(activity,
                        getString(R.string.text_reason_sign_receipt_title), reasons, new IConfirmCallback() {
                            @Override
                            public void confirmCallback(InfoDialog dialog, Object data) {
                                // 不需要图片
                                callReceiptAlreadyApi(null, itineraryOrder, (String) data,
                                    getCallSignApiControlListener(itineraryOrder));
                            }
                        });
                } else {
                    callReceiptAlreadyApi(null, itineraryOrder, null, getCallSignApiControlListener(itineraryOrder));
                }
            }
        });
    }

    /*
     * 签单照单次拍照结果保存
     */
    public void takeSignReceiptImgResult(String imgPath, Bundle dataBundle) {
        // Reads the order from the bundle's extra_data entry and confirms it directly. The single
        // image path is sent as receiveReason, and the receipt type is read from that order.
        final ItineraryOrderBean itineraryOrder = (ItineraryOrderBean) dataBundle
            .getSerializable("extra_data");
        // 不调用photoReceiptHelper中的方法
        callReceiptAlreadyApi(new String[] { imgPath }, itineraryOrder, itineraryOrder.getReceiptType(),
            getCallSignApiControlListener(itineraryOrder));
    }

    /**
     * 未签收主线程
     */
    public void notReceipt(final ItineraryOrderBean itineraryOrder) {
        // The chosen reject reason is converted with String.valueOf, so a null choice would be
        // sent as the text "null".
        showUnReceiptTypesDialog(itineraryBean.getRejectReason(), new DialogUtil.IConfirmCallback() {
            @Override
            public void confirmCallback(InfoDialog dialog, Object data) {
                // 主线程调用
                String reason = String.valueOf(data);
                // This listener is built without an activity. The activity-bound request listener
                // is created inside callReceiptNotApi.
                callReceiptNotApi(reason, itineraryOrder, new NetListener((Activity) null) {
                    @Override
                    protected void onControlResponseError(ResponseData data) {
                        receiptError(data);
                    }

                    @Override
                    protected void onControlResponseOk(ResponseData data) {
                        UIUtil.showToast(data.getDataMsg());
                        // Stored in seconds: the server-adjusted time is divided by 1000, so
                        // 1,700,000,123,456 becomes 1,700,000,123.
                        itineraryOrder.setSignTime(TimeUtil.getServerTimeByDiff() / 1000L);
                        itineraryOrder.setCustomerOrderStatusNotSigned();
                        if (iReceiptView == null) {
                            return;
                        }
                        // The view hears about the finished order before the refresh message is
                        // posted. If the view was released, neither happens.
                        iReceiptView.orderFinished(itineraryOrder);
                        activityResultOk();
                    }
                });
            }
        });
    }

    /**
     * 通知界面刷新
     */
    final void activityResultOk() {
        // Posts the itinerary refresh message to all PushUtil subscribers on the main thread.
        PushUtil.getInstance().postAllMainThread(new PushMsg(Constant.SUB_MSG_REFRESH_ITINERARY));
    }

    /**
     * 调用未签收上传接口
     */
    final void callReceiptNotApi(String reason, final ItineraryOrderBean itineraryOrder, final NetListener listener) {
        Activity activity = mWeakRefActivity.get();
        if (activity == null) {
            return;
        }
        // Sets the not-received in-flight flag before the control check, in the same way as
        // callReceiptAlreadyApi.
        itineraryOrder.setIsOperateReceiptNot(true);
        if (itineraryControl == null) {
            return;
        }
        // Unlike the confirm path, there is no manual-order branch here, so the order's id is
        // always sent.
        itineraryControl.receiptCheckNot(tmsId, itineraryOrder.getId(), reason, new NetListener(activity) {
            @Override
            public void onControlResponse(ResponseData data) {
                // Runs for any response. It clears the flag, forwards the data to the caller's
                // listener, sets the refresh flag, and then logs the not-received event with the
                // trans id, order id, contact name and trip id.
                itineraryOrder.setIsOperateReceiptNot(false);
                listener.onControlResponse(data);
                // 通知底层订单列表刷新数据
                DriverApplication.setRefreshArrangements(true);
                // 收集未签收log
                BeeperAspectHelper.collectNotReceiptLog(transId, itineraryOrder.getId(),
                    itineraryOrder.getDpContactName(), tmsId);
            }

            // Left empty, because the work is done in onControlResponse above.
            @Override
            protected void onControlResponseOk(ResponseData data) {
            }
        });
    }

    /**
     * 完成订单
     */
    public void alreadyReceipt(final ItineraryOrderBean itineraryOrder) {
        // Public entry for confirming an order. addOrderManul also uses it for a newly created
        // order.
        signOkFlow(itineraryOrder);
    }

    /**
     * 补单前置检查：事件状态及GPS是否打开
     */
    public void addOrderManulPrecondition(final int type) {
        // Zero means the manual order is allowed. Any non-zero value is the message shown instead.
        int messageResId = 0;
        // Only event status 800 allows a manual order. Status 900 gets one message and every other
        // value gets the second one; for example, status 700 falls to the final else branch.
        if (eventStatus == 900) {
            messageResId = R.string.text_status_cant_do_after_done;
        } else if (eventStatus == 800) {
            // 订单进行中，可以补单
        } else {
            // 其他状态不可补单
            messageResId = R.string.text_status_cant_do_after_report_rush_exception;
        }

        if (messageResId != 0) {
            UIUtil.showToast(messageResId);
        } else {
            // 判断Gps是否打开
            final Activity activity = mWeakRefActivity.get();
            if (activity == null) {
                return;
            }
            // With GPS off, the dialog's confirm button opens the GPS setting and its cancel
            // button continues anyway. Only cancel goes on to addOrderManul.
            if (!SystemUtil.isGpsEnable()) {
                WithImageDialogUtil.showGpsOpenDialog(activity, getString(R.string.text_gps_dialog_title),
                    getString(R.string.text_profile_gps_opentip), R.string.ok, R.string.text_profile_gps_open,
                    new DialogCallback() {
                        @Override
                        public void confirmCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                            SystemUtil.setGps(activity);
                        }

                        @Override
                        public void cancelCallback(WithImageDialog dialog) {
                            dialog.dismiss();
                            addOrderManul(type);
                        }
                    });
            } else {
                addOrderManul(type);
            }
        }
    }

    /**
     * @param type 0:补单未签收 / 其他:补单已签收
     */
    final void addOrderManul(final int type) {
        // Type 0 records a manual not-received order straight from a reject reason, with no order
        // object. Any other type builds a new order object and runs the normal confirm flow on it.
        if (type == 0) {
            showUnReceiptTypesDialog(itineraryBean.getRejectReason(), new IConfirmCallback() {
                @Override
                public void confirmCallback(InfoDialog dialog, Object data) {
                    String reason = String.valueOf(data);
                    if (itineraryControl == null) {
                        return;
                    }
                    itineraryControl.addReceiptNotOrderManul(tmsId, reason, getCallSignApiControlListener());
                }
            });
        } else {
            // The new object goes through signOkFlow, so its deal type decides which dialog
            // sequence follows.
            ItineraryOrderBean itineraryOrder = ItineraryOrderBean.createAddObj();
            alreadyReceipt(itineraryOrder);
        }
    }

    /**
     * 调用成功签收上传接口回调，主线程
     */
    final void receiptSuccess(ResponseData data, ItineraryOrderBean itineraryOrder) {
        DriverApplication.setRefreshArrangements(true);
        UIUtil.showToast(data.getDataMsg());
        // A locally added order only tells the view that an order was added. An existing order is
        // given a sign time, sign status 1 and order status 500 before the view is told it
        // finished.
        if (ItineraryOrderBean.isLocalAddObj(itineraryOrder)) {
            // If the view was released, this returns before posting the refresh message and before
            // the photo dialog is dismissed.
            if (iReceiptView == null) {
                return;
            }
            iReceiptView.addLocalOrderSuccess();
            activityResultOk();
        } else {
            itineraryOrder.setSignTime(TimeUtil.getServerTimeByDiff() / 1000L);
            itineraryOrder.setSignStatus(1);
            itineraryOrder.setOrderStatus(500);
            if (iReceiptView == null) {
                return;
            }
            iReceiptView.orderFinished(itineraryOrder);
            activityResultOk();
        }
        // 关闭拍照
        photoReceiptHelper.dismissSignReceiptImgDialog();
    }

    /**
     * Shows the server message in the view's confirm dialog. Once the view has been released, the
     * message is dropped.
     */
    final void receiptError(ResponseData data) {
        if (iReceiptView == null) {
            return;
        }
        iReceiptView.showConfirmDialog(data.getDataMsg());
    }

    /*
     * 签单照追加拍照
     */
    public void takeMoreSignReceiptImgResult(String imgPath) {
        // Photo add and delete results are passed straight to PhotoReceiptHelper.
        photoReceiptHelper.takeMoreSignReceiptImgResult(imgPath);
    }

    /*
     * 签单照删除照片
     */
    public void deleteSignReceiptImgResult(String imgPath) {
        photoReceiptHelper.deleteSignReceiptImgResult(imgPath);
    }

    /**
     * Detaches the photo helper and the view. After this, callbacks that check the view for null
     * do nothing.
     */
    public void release() {
        // 拍照签收流程
        if (photoReceiptHelper != null) {
            photoReceiptHelper.release();
            photoReceiptHelper = null;
        }
        if (iReceiptView != null) {
            iReceiptView = null;
        }
    }

}
