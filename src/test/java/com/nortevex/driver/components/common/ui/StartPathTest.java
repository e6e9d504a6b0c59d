/*
 * Drives the app's start and login screens under Robolectric against an AppBackend that each test
 * starts on the application and stops afterwards. Robolectric only records the intents an activity
 * starts, so each step waits with awaitStarted for the next intent and builds the next activity
 * from it by hand. Network calls run on background threads while the main looper is paused, so the
 * waiting helpers alternate a 100 ms looper idle with a 50 ms real sleep until a condition holds
 * or the rounds run out. Tests share the server's seeded records, the Session store and Globals,
 * and reach them only through the calls shown.
 */
package com.nortevex.driver.components.common.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static com.nortevex.driver.Tap.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.HttpTool;
import com.nortevex.backend.AppBackend;
import com.nortevex.backend.BackendServer;
import com.nortevex.driver.R;
import com.nortevex.driver.components.common.helper.ServerEnvHelper;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.components.task.ui.TaskHallFragment;
import com.nortevex.driver.datacenter.model.Session;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.URL;
import java.security.MessageDigest;
import java.time.Duration;

import okhttp3.HttpUrl;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start path against the backend stand-in: launcher to the guide on a first run, then login,
 * a later start while logged in to home, the production setting's switch to the backup line and
 * back, login of the stored driver to home, a wrong password, the register page, a newer version offered
 * on start and its verified download handed to the installer, a yndriver:// link, the local
 * page a web page that fails to load falls back to, and a web page's link to another site and its payment request.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /** The driver stored in backend-seed.json. */
    private static final String MOBILE = "13800000001";
    /**
     * Must match the seeded driver's password for the successful login; the wrong-password and
     * reset tests use 654321 instead.
     */
    private static final String PASSWORD = "123456";

    /**
     * A fresh backend per test, so records changed by one test, such as a reset password or an
     * added app version, do not carry into the next.
     */
    private AppBackend backend;

    @Before
    public void startBackend() throws Exception {
        // Started before any activity is built, so the first request from a screen already finds
        // the server listening.
        backend = AppBackend.start(RuntimeEnvironment.getApplication());
        // These permissions count as granted in every test, so the start runs without permission
        // prompts; the permission test denies the camera again on its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stopBackend() throws Exception {
        // Paired with the start in @Before; a test that fails midway still stops the server here.
        backend.stop();
    }

    @Test
    public void firstRunShowsTheGuideThenLoginAndTheNextStartLoginAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built like the home screen's launch intent, so the manifest decides which activity
        // answers it.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo found = app.getPackageManager().resolveActivity(launcher, 0);
        // The manifest must route the launcher intent to LoadingActivity; the rest of the path
        // hangs on that entry.
        assertEquals(LoadingActivity.class.getName(), found.activityInfo.name);

        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        // The returned intent builds the guide, because Robolectric records the start but never
        // launches it.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, awaitStarted(loading, GuideActivity.class)).setup().get();
        // The loading screen finishes itself once it hands over to the guide.
        assertTrue(loading.isFinishing());
        // The skip button's background must be a BitmapDrawable.
        assertTrue("the skip is the image with its word", guide.skipBtn.getBackground() instanceof android.graphics.drawable.BitmapDrawable);
        tap(guide.skipBtn);
        // No session is stored, so skipping the guide leads to login.
        awaitStarted(guide, LoginActivity.class);

        // A second start inside the same test goes straight to login, showing that the guide is
        // passed over once it has been seen.
        awaitStarted(Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get(), LoginActivity.class);
    }

    @Test
    public void permissionDialogsButtonsSayWhatTheyDo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Denying the camera and reporting that a rationale should show makes the loading screen
        // open its permission dialog, the latest dialog read below.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("去开启", ((TextView) dialog.findViewById(R.id.btnDialogConfirm)).getText().toString());
        TextView without = dialog.findViewById(R.id.btnDialogCancel);
        // The cancel button's label is checked by exact text, as the confirm label above.
        assertEquals("暂不开启", without.getText().toString());
        tap(without);
        // Declining still lets the start continue to the guide.
        awaitStarted(loading, GuideActivity.class);
    }

    @Test
    public void theNextStartWhileLoggedInGoesHome() throws Exception {
        JSONObject driver = backend.server.find("drivers", "mobile", MOBILE);
        // Logs the seeded driver in on the server and stores its id and token, so the start finds
        // a valid session.
        Session.updateCurSession(driver.getIntValue("did"), backend.server.login(driver));
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoadingActivity first = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, awaitStarted(first, GuideActivity.class)).setup().get();
        tap(guide.skipBtn);
        // With a valid session, skipping the guide leads home rather than to login.
        awaitStarted(guide, MainActivity.class);
        // the first start stored the ads answer, which holds no ad
        assertNotNull(Session.getGlobalObject("ad_img_obj"));

        // A later start with the guide already seen goes home directly.
        awaitStarted(Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get(), MainActivity.class);
    }

    @Test
    public void onTheProductionLinesAFailingMainSwitchesToTheBackupAndBack() throws Exception {
        JSONObject driver = backend.server.find("drivers", "mobile", MOBILE);
        Session.updateCurSession(driver.getIntValue("did"), backend.server.login(driver));
        // the production setting; the stand-in on loopback serves every request, with the main line down at first
        Session.putGlobalString(ServerEnvHelper.API_URL, Globals.SERVER_PRODUCT);
        // Re-reads the stored API_URL so the app's current line becomes the production one.
        ServerEnvHelper.initServerEnv();
        HttpUrl standIn = HttpUrl.parse(backend.server.url());
        // A one-element array, so the interceptor lambda sees the flag change the test makes
        // later.
        boolean[] mainDown = {true};
        // Requests to the production line fail with ConnectException while the flag is set; every
        // other request, backup line included, is rewritten to http on the local server's host and
        // port.
        HttpTool.interceptors().add(chain -> {
            HttpUrl url = ((Request) chain.getRequest()).url();
            if (mainDown[0] && url.toString().startsWith(Globals.SERVER_PRODUCT)) {
                throw new ConnectException("main line down");
            }
            return chain.proceed(((Request) chain.getRequest()).newBuilder()
                    .url(url.newBuilder().scheme("http").host(standIn.host()).port(standIn.port()).build()).build());
        });

        Robolectric.buildActivity(LoadingActivity.class).setup();
        // The first start meets the failing main line and must end with Globals.ServerURL on the
        // backup line, within 100 rounds.
        awaitLine(Globals.SERVER_PRODUCT_BACKUP);
        // The switch is also stored in API_URL, not just held in Globals.
        assertEquals(Globals.SERVER_PRODUCT_BACKUP, Session.getGlobalString(ServerEnvHelper.API_URL, null));
        mainDown[0] = false;
        // With the main line up again, a new start must move the app back to the production line.
        Robolectric.buildActivity(LoadingActivity.class).setup();
        awaitLine(Globals.SERVER_PRODUCT);
    }

    @Test
    public void storedDriverLogsInToHomeWithItsTabsAndItsConfigsCenterRows() throws Exception {
        // the driver's config turns on the center's leave and line-up sign-in rows
        backend.server.object("config").fluentPut("is_thunderbird_driver", 1).put("is_open_driver_line_up", 1);
        // Both config flags are set before login, so the home screen reads them from the server.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((TextView) login.findViewById(R.id.tv_developer_model)).getText().toString().contains("3.16.0"));
        Spanned terms = (Spanned) ((TextView) login.findViewById(R.id.tv_link)).getText();
        // Every coloured span of the terms text, in order; index 1 is the second one.
        ForegroundColorSpan[] links = terms.getSpans(0, terms.length(), ForegroundColorSpan.class);
        // The second coloured span must cover exactly the bracketed title given.
        assertEquals("《隐私政策》", terms.subSequence(terms.getSpanStart(links[1]), terms.getSpanEnd(links[1])).toString());
        ((EditText) login.findViewById(R.id.phone_number)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        tap(login.findViewById(R.id.login));

        Intent home = awaitStarted(login, MainActivity.class);
        // A successful login stores a session that counts as valid.
        assertTrue(Session.isCurSessionIdValid());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Lets the home screen's first posted work run before the tabs are checked.
        idle();
        for (int tab : new int[]{R.id.radio_task_hall, R.id.radio_arrange, R.id.radio_welfare,
                R.id.radio_my_income, R.id.radio_mine}) {
            assertEquals(View.VISIBLE, main.findViewById(tab).getVisibility());
        }
        // The first tab code of the driver is 1000
        assertTrue(((RadioButton) main.findViewById(R.id.radio_task_hall)).isChecked());
        // The fragment shown for the first tab must be the task hall.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.tab_content) instanceof TaskHallFragment);

        tap(main.findViewById(R.id.radio_mine));
        // Polls up to 100 rounds, since the leave row only shows once the data behind the mine tab
        // has arrived.
        for (int i = 0; i < 100 && !main.findViewById(R.id.rlayout_leave).isShown(); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(main.findViewById(R.id.rlayout_leave).isShown());
        // The second row turned on by the config must show as well.
        assertTrue(main.findViewById(R.id.rlayout_enter_waiting).isShown());
    }

    @Test
    public void registerOpensFromTheLoginScreenWithItsPage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_register));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                awaitStarted(login, RegisterActivity.class)).setup().get();
        // The register page loads in the WebView with a query marking the android origin.
        assertTrue(shadowOf((WebView) register.findViewById(R.id.register_view)).getLastLoadedUrl().contains("/register?from=android"));

        tap(register.findViewById(R.id.iv_back));
        // The back arrow finishes the register screen.
        assertTrue(register.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedOnStartAndLaterGoesOnToTheGuide() throws Exception {
        // The version code is the largest int, so no installed version code can exceed it; force
        // is 0 for this entry.
        backend.server.list("app_versions").add(JSONObject.parseObject(
                "{\"vc\":2147483647,\"desc\":\"修复问题\",\"uri\":\"http://127.0.0.1/driver.apk\",\"force\":0}"));
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Waits until a dialog both exists and is showing, for up to 100 rounds.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            idle();
            Thread.sleep(50);
        }
        Dialog update = ShadowDialog.getLatestDialog();
        // The offered version's description must appear as the exact text of some view in the
        // dialog.
        assertTrue(contains(update.getWindow().getDecorView(), "修复问题"));

        tap(update.findViewById(R.id.btn_cancel));
        assertTrue(!update.isShowing());
        // After the offer is cancelled, the start goes on to the guide as on a plain first run.
        awaitStarted(loading, GuideActivity.class);
    }

    @Test
    public void verifiedUpdateDownloadOpensTheInstaller() throws Exception {
        // the package as the stand-in serves it, one whose MD5 begins with 0
        backend.server.open("/driver.apk", c -> BackendServer.whole(new JSONObject().fluentPut("n", c.param("n"))));
        String uri = null;
        String md5 = "";
        // Tries n = 0, 1, 2 and so on until the digest's hex begins with 0, about one body in
        // sixteen.
        for (int n = 0; !md5.startsWith("0"); n++) {
            uri = backend.server.url() + "/driver.apk?n=" + n;
            try (InputStream in = new URL(uri).openStream()) {
                // BigInteger drops leading zero digits, so the %032x format pads back to 32 hex
                // digits; without it a digest whose first byte is 0x0a would read "a…" rather than
                // "0a…".
                md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(in.readAllBytes())));
            }
        }
        // the app names its download folder once a JVM: this test's storage stands where it points
        File storage = new File(Constant.DIR).getParentFile();
        // The folder must exist before it becomes the external storage root.
        storage.mkdirs();
        // Points external storage at the folder that contains Constant.DIR, so the app's download
        // path lies inside it.
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        backend.server.list("app_versions").add(new JSONObject().fluentPut("vc", Integer.MAX_VALUE)
                .fluentPut("desc", "修复问题").fluentPut("uri", uri).fluentPut("package_md5", md5));
        Robolectric.buildActivity(LoadingActivity.class).setup();
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()); i++) {
            idle();
            Thread.sleep(50);
        }
        // The confirm button starts the download.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));

        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            idle();
            Thread.sleep(50);
            // Polls the application, not one activity, for the started intent.
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no installer opened", install);
        assertEquals("android.intent.action.INSTALL_PACKAGE", install.getAction());
        // The installer receives a content URI for the downloaded file, named by its MD5 with an
        // .apk suffix.
        assertEquals("content://com.nortevex.driver.file.path/external/calterel/" + md5 + ".apk", install.getData().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number)).setText(MOBILE);
        ((EditText) login.findViewById(R.id.password)).setText("654321");
        tap(login.findViewById(R.id.login));

        // The message may arrive in a toast or in a view of the window, and shows checks both.
        for (int i = 0; i < 100 && !shows(login, "手机号或密码错误"); i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(shows(login, "手机号或密码错误"));
        // A failed login starts no activity.
        assertEquals(null, shadowOf(login).getNextStartedActivity());
        // No session is stored after the rejected password.
        assertTrue(!Session.isCurSessionIdValid());
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCaptcha() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_number)).setText(MOBILE);
        tap(login.findViewById(R.id.tv_forget_pw));
        // Tapping forgotten password starts the reset screen; its intent builds that screen.
        Intent forget = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup().get();
        ((EditText) reset.findViewById(R.id.et_phone)).setText(MOBILE);
        tap(reset.findViewById(R.id.btn_get_verify));
        // Polls until the server holds a captcha record for this mobile number, created by the
        // get-verify tap.
        for (int i = 0; i < 100 && backend.server.find("captchas", "mobile", MOBILE) == null; i++) {
            idle();
            Thread.sleep(50);
        }
        ((EditText) reset.findViewById(R.id.et_verify)).setText(backend.server.find("captchas", "mobile", MOBILE).getString("captcha"));
        ((EditText) reset.findViewById(R.id.et_password)).setText("654321");
        ((EditText) reset.findViewById(R.id.et_re_password)).setText("654321");
        tap(reset.findViewById(R.id.btn_ok));
        for (int i = 0; i < 100 && !reset.isFinishing(); i++) {
            idle();
            Thread.sleep(50);
        }
        // A successful reset closes the reset screen.
        assertTrue(reset.isFinishing());
        // The server's stored password now holds the new value.
        assertEquals("654321", backend.server.find("drivers", "mobile", MOBILE).getString("pass"));
    }

    @Test
    public void taskLinkOpensTheTaskDetail() throws Exception {
        JSONObject driver = backend.server.find("drivers", "mobile", MOBILE);
        Session.updateCurSession(driver.getIntValue("did"), backend.server.login(driver));
        // A view intent for the app's own link scheme, with the task id in its query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("yndriver://calterel.cn/?task_id=12"));
        ResolveInfo found = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        // The manifest routes this link to MainActivity.
        assertEquals(MainActivity.class.getName(), found.activityInfo.name);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent detail = awaitStarted(main, TaskAndBidDetailActivity.class);
        // The task id from the query, 12, reaches the detail screen as an int extra; the default 0
        // would show it was missing.
        assertEquals(12, detail.getIntExtra("task_id", 0));
    }

    @Test
    public void aPageThatFailsToLoadFallsBackToTheLocalPage() throws Exception {
        String page = backend.server.url() + "/no_such_page";
        // The page URL travels as the extra_data extra, and the path does not exist on the server.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("extra_data", page)).setup().get();
        // the WebView reports that the page failed to load, then that it ended
        WebViewClient client = shadowOf(web.mWebView).getWebViewClient();
        // A proxy request whose boolean methods answer true and whose other methods answer the
        // page's Uri, which getUrl needs.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> m.getReturnType() == boolean.class ? true : Uri.parse(page));
        client.onReceivedError(web.mWebView, request, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_FILE_NOT_FOUND;
            }

            @Override
            public CharSequence getDescription() {
                return "404";
            }
        });
        // The error is reported before the page ends, the order in which the WebView reports a
        // failed load.
        client.onPageFinished(web.mWebView, page);
        // After the failure the WebView loads the bundled local page.
        assertEquals("file:///android_asset/privacyagreement.html", shadowOf(web.mWebView).getLastLoadedUrl());
        // Opening the asset throws if the file is absent, so this proves the local page ships with
        // the app.
        web.getAssets().open("privacyagreement.html").close();
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserNotTheBridgePage() throws Exception {
        String site = backend.server.url();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("extra_data", site + "/driver/point")).setup().get();
        WebViewClient client = shadowOf(web.mWebView).getWebViewClient();
        // A link on the same site loads inside the WebView.
        client.shouldOverrideUrlLoading(web.mWebView, site + "/driver/abnormal");
        assertEquals(site + "/driver/abnormal", shadowOf(web.mWebView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web.mWebView, "http://other.example/page");
        // A link to another site leaves the WebView where it was.
        assertEquals(site + "/driver/abnormal", shadowOf(web.mWebView).getLastLoadedUrl());
        // That link goes out through a started activity carrying its URI.
        assertEquals(Uri.parse("http://other.example/page"), shadowOf(web).getNextStartedActivity().getData());
    }

    @Test
    public void aPagesPaymentRequestOpensThePayDialog() throws Exception {
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("extra_data", backend.server.url() + "/driver/point")).setup().get();
        // The page script reaches this object under the name calteRelPay.
        JsInvokeClass bridge = (JsInvokeClass) shadowOf(web.mWebView).getJavascriptInterface("calteRelPay");
        // the WebView calls a page's script bridge on its own thread
        HandlerThread javaBridge = new HandlerThread("JavaBridge");
        javaBridge.start();
        // Calls the bridge off the main thread, as a page's script call arrives.
        new Handler(javaBridge.getLooper()).post(() -> bridge.requestPayment("12", "30.00"));
        // Waits up to 100 rounds for the pay dialog to be created and showing.
        for (int i = 0; i < 100 && (web.payDialog == null || !web.payDialog.isShowing()); i++) {
            idle();
            Thread.sleep(50);
        }
        // quitSafely lets the posted call finish before the thread stops.
        javaBridge.quitSafely();
        // shown on the main thread, with the screen's other views
        assertEquals(Looper.getMainLooper(), web.payDialog.getWindow().getDecorView().getHandler().getLooper());
        tap(web.payDialog.findViewById(R.id.tvCancel));
        // Cancel closes the pay dialog.
        assertTrue(!web.payDialog.isShowing());
    }

    private static void idle() {
        // Advances the paused main looper's clock by 100 ms and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper while requests run in the background, until the app's server is the line. */
    private static void awaitLine(String line) throws InterruptedException {
        // Up to 100 rounds of about 150 ms each before the assertion below fails.
        for (int i = 0; i < 100 && !line.equals(Globals.ServerURL); i++) {
            idle();
            Thread.sleep(50);
        }
        assertEquals(line, Globals.ServerURL);
    }

    /** Runs the main looper while requests run in the background, until activity starts target. */
    static Intent awaitStarted(Activity activity, Class<? extends Activity> target) throws InterruptedException {
        // Up to 200 rounds; each drains every intent started so far and drops the ones for other
        // activities.
        for (int i = 0; i < 200; i++) {
            idle();
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                // Intents without a component, such as implicit ones, are skipped rather than
                // matched.
                if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(50);
        }
        // fail throws, so the return below is never reached.
        fail(target.getSimpleName() + " was not started");
        return null;
    }

    /** Whether the text shows in a toast or in a view of the activity's window. */
    private static boolean shows(Activity activity, String text) {
        // Toasts are checked first, then every text view in the window.
        return ShadowToast.showedToast(text) || contains(activity.getWindow().getDecorView(), text);
    }

    private static boolean contains(View view, String text) {
        // A depth-first search that matches only a view whose whole text equals the given text; a
        // partial match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
