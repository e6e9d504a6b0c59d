/*
 * Wraps the WeChat Open SDK to build and send share, payment and mini-program launch requests
 * through the WXApi and WXApiWT singletons. Share methods set a message and scene, tag each
 * request with a transaction id from buildTransaction, and turn thumbnails into JPEG bytes with
 * bmpToByteArray, which may recycle the source bitmap. Payment requests are checked locally before
 * they are sent. The mini-program constants pair original ids with page paths for callers of
 * toWxWTProgram.
 */
package com.nortevex.driver.wxapi;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.nortevex.driver.R;
import com.nortevex.driver.components.income.bean.PaymentBean;
import com.nortevex.driver.components.income.bean.PaymentBean.PaymentParam;
import com.nortevex.driver.util.BitmapUtil;
import com.nortevex.driver.util.DownloadUtil;
import com.nortevex.driver.util.UIUtil;

import java.io.ByteArrayOutputStream;

public class WXUtil {

    public static final String WX_PROGRAM = "ynwxprogram:";
    public static final String WX_UNION = "yncp_";

    /**
     * Prefixes for buildTransaction, so the transaction id of a request shows what kind of content
     * it carried.
     */
    public static final String TRANSACTION_TYPE_WEBPAGE = "webpage";
    public static final String TRANSACTION_TYPE_BUYCAR = "buycar";
    public static final String TRANSACTION_TYPE_IMG = "img";

    /**
     * The user-name constants hold mini-program original ids and the path constants hold page
     * paths with query parameters; callers pass one of each to toWxWTProgram.
     */
    public static final String USER_NAME_WT = "MINI_PROGRAM_ORIGINAL_ID_WT";
    public static final String PATH_SALE_CAR = "pages/home/feature/index?alias=BojdR0X7ZV";
    public static final String USER_NAME_WT_LITE = "MINI_PROGRAM_ORIGINAL_ID_WT_LITE";
    public static final String PATH_WT_NEW = "pages/home/feature/index?alias=VtN65mSzBk";

    public static final String USER_NAME_WT_BIRD = "MINI_PROGRAM_ORIGINAL_ID_WT_BIRD";
    public static final String PATH_WT_INSURANCE = "pages/goods/group/index?alias=ef87bsg81";
    public static final String PATH_BUY_CAR = "pages/index/index?source=34";

    public static final String USER_NAME_WT_UNION = "MINI_PROGRAM_ORIGINAL_ID_WT_UNION";

    private WXUtil() {

    }

    /**
     * 低版本微信
     */
    public static boolean isLowVersion() {
        // True when the API level reported by the installed WeChat is below this fixed threshold.
        return WXApi.getInstance().getWXAppSupportAPI() < 553779201;
    }

    public static boolean handleIntent(Intent data, IWXAPIEventHandler listener) {
        return WXApi.getInstance().handleIntent(data, listener);
    }

    public static String shareUrl(String title, String desc, String imgUrl,
                                  String url, boolean shareToTimeline) {
        // Sets the transaction prefix to "webpage" by default.
        return shareUrl(title, desc, imgUrl, url, shareToTimeline, TRANSACTION_TYPE_WEBPAGE);
    }

    public static String shareUrl(String title, String desc, String imgUrl,
                                  String url, boolean shareToTimeline, String type) {

        WXWebpageObject object = new WXWebpageObject();
        object.webpageUrl = url;

        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        msg.description = desc;

        // If the image cannot be obtained or is already recycled, a bundled thumbnail is used
        // instead, with a separate drawable for each target scene.
        Bitmap bitmap = DownloadUtil.getBitmapByUrl(imgUrl);

        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(UIUtil.getResources(),
                    shareToTimeline ? R.drawable.share_timeline_thumb : R.drawable.share_session_thumb);
        }

        // bmpToByteArray recycles this bitmap, so it must not be used after this line.
        msg.thumbData = bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(type);
        req.message = msg;
        req.scene = shareToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXApi.getInstance().sendReq(req);

        // Returns the same id the request carries, such as "webpage" followed by the current
        // milliseconds.
        return req.transaction;
    }

    public static void shareImgByIWXAPI(boolean shareToTimeline, String imgPath) {
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imgPath);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // If no thumbnail bitmap is produced, the image is sent without thumbData.
        Bitmap bit = BitmapUtil.getSmallBitmap(imgPath, 150);
        if (bit != null) {
            msg.thumbData = bmpToByteArray(bit, true);
            bit.recycle();
        }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(TRANSACTION_TYPE_IMG);
        req.message = msg;
        req.scene = shareToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        WXApi.getInstance().sendReq(req);
    }

    static String buildTransaction(final String type) {
        // The type "img" yields "img" followed by the current millis, and a null type yields the
        // millis digits alone, so two requests in the same millisecond share an id.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // The bitmap is compressed at JPEG quality 75 into the stream before any recycle, so
        // recycling afterwards does not affect the bytes.
        bmp.compress(Bitmap.CompressFormat.JPEG, 75, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; any exception here is only logged.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static void goWXPay(PaymentBean paymentParams) {
        // Copies each field of PaymentParam onto the PayReq, with getPkg going into packageValue.
        PaymentParam param = paymentParams.getPara();
        PayReq request = new PayReq();
        request.appId = param.getAppid();
        request.partnerId = param.getPartnerid();
        request.prepayId = param.getPrepayid();
        request.packageValue = param.getPkg();
        request.nonceStr = param.getNoncestr();
        request.timeStamp = param.getTimestamp();
        request.sign = param.getSign();

        // If checkArgs rejects the request, only a toast is shown and nothing is sent to WeChat.
        if (request.checkArgs()) {
            WXApi.getInstance().sendReq(request);
        } else {
            UIUtil.showToast("参数错误");
        }
    }

    /**
     * 跳转微信小程序
     */
    public static void toWxWTProgram(String toPath, String userName) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = toPath;  // 拉起小程序页面的可带参路径
        req.miniprogramType = 0;// 0 为正式版
        // Launches go through WXApiWT, a different singleton from the WXApi used for sharing and
        // payment.
        WXApiWT.getInstance().sendReq(req);
    }
}
