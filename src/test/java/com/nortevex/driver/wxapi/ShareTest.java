package com.nortevex.driver.wxapi;

import static com.nortevex.driver.components.income.IncomeTestSupport.open;
import static com.nortevex.driver.components.income.IncomeTestSupport.startLoggedIn;
import static com.nortevex.driver.components.income.IncomeTestSupport.waitFor;
import static com.nortevex.driver.components.tegral.PointsTest.click;
import static com.nortevex.driver.components.tegral.PointsTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.calterel.android.baseutils.push.PushUtil;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.components.welfare.purchasecar.FillOrderActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sharing a page to QQ and WeChat, the WeChat callback reporting the share for points, the WeChat pay result. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * Started in setUp and stopped in tearDown, so every test works against its own backend.
     */
    private AppBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = startLoggedIn();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void pageSharedToQQEarnsSharePoints() throws Exception {
        NormalShareDialogActivity.launch(Robolectric.buildActivity(Activity.class).setup().get(),
                "", "标题", "内容", "127.0.0.1/page");
        // Builds the sheet from the intent that launch started.
        NormalShareDialogActivity share = open(NormalShareDialogActivity.class, next(NormalShareDialogActivity.class));
        assertEquals(View.GONE, share.tvShareQQ.getVisibility());
        assertEquals("http://127.0.0.1/page", share.getShareUrl());

        // Reopening the same intent rebuilds the sheet so that it sees the packages just
        // registered.
        install("com.tencent.mm");
        install("com.tencent.mobileqq");
        share = open(NormalShareDialogActivity.class, share.getIntent());
        assertEquals(View.VISIBLE, share.tvShareQQ.getVisibility());
        // Tapping QQ here ends in a toast that begins with the share-failure text; the share's
        // result arrives separately below.
        click(share.tvShareQQ);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.share_failure)));

        // QQ answers the share: the points for sharing are asked for and the sheet closes
        share.onActivityResult(10103, Activity.RESULT_OK, null);
        waitFor(share::isFinishing);
        // Driver 10001's balance as the backend stores it after the share is reported; the WeChat
        // test expects 1220 instead for its buy-car share.
        assertEquals(1210, backend.server.find("bonus_points", "did", 10001).getIntValue("point"));
    }

    @Test
    public void weChatCallbackReportsABuyCarShareAndIgnoresACancel() throws Exception {
        // A cancel shows the cancel toast and closes the entry at once, with no report to the
        // backend.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = SendMessageToWX.Resp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(cancelled);
        assertEquals(app.getString(R.string.share_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());

        WXEntryActivity shared = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendMessageToWX.Resp ok = new SendMessageToWX.Resp();
        ok.errCode = SendMessageToWX.Resp.ErrCode.ERR_OK;
        // The transaction tag built from the buy-car type is what marks this response as a buy-car
        // share.
        ok.transaction = WXUtil.buildTransaction(WXUtil.TRANSACTION_TYPE_BUYCAR);
        shared.onResp(ok);
        // Waits for the entry to finish before reading the balance.
        waitFor(shared::isFinishing);
        assertEquals(1220, backend.server.find("bonus_points", "did", 10001).getIntValue("point"));
    }

    @Test
    public void weChatPayResultReachesThePayingScreen() throws Exception {
        // a fresh app: paying screens that earlier tests left open (the bus is static) don't hear this result
        PushUtil.getInstance().clearAllSub();
        open(FillOrderActivity.class);
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        // Runs what the entry posted to the main looper, so the paying screen's toast exists
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.txt_pay_failed), ShadowToast.getTextOfLatestToast());

        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        entry.onResp(paid);
        shadowOf(Looper.getMainLooper()).idle();
        // A successful payment closes the entry, and the latest dialog is left showing.
        assertTrue(entry.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Records only a package entry with Robolectric's package manager; no APK or app code is
     * added.
     */
    private void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
