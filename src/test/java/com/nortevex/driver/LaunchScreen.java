package com.nortevex.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import java.util.List;
import java.util.concurrent.TimeUnit;
import com.nortevex.backend.AppBackend;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a surefire test (its name doesn't end in Test): {@link StartApp} runs it to open the app as a
 * user would. The Application comes from the manifest, the launcher activity is resolved through the
 * package manager, and each screen that the app then starts is opened in turn and printed. The
 * backend stand-in is started first, on loopback, and the app's server setting points at it.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchScreen {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppBackend backend = AppBackend.start(app);
        System.out.println("Backend stand-in: " + backend.server.url());
        // The user allows what the app asks for (every permission the manifest requests)
        String[] permissions = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (permissions != null) {
            shadowOf(app).grantPermissions(permissions);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new AssertionError("no launcher activity in the manifest");
        System.out.println("Application: " + app.getClass().getName());
        String name = found.get(0).activityInfo.name;
        for (int screen = 0; screen < 4 && name != null; screen++) {
            Class<?> cls;
            try {
                cls = Class.forName(name);
            } catch (ClassNotFoundException e) {
                System.out.println("Activity " + name + " is not in the build yet (see README, files left out)");
                return;
            }
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) cls, intent).setup().get();
            intent = await(app);
            StringBuilder out = new StringBuilder("\nActivity: " + name + "\n");
            ScreenDump.print(a.getWindow().getDecorView(), "", out);
            System.out.print(out);
            if (intent == null && a.findViewById(R.id.guide) != null) {
                // The guide of a first run: the user skips it (its skip button stands last)
                ViewGroup guide = a.findViewById(R.id.guide);
                Tap.tap(guide.getChildAt(guide.getChildCount() - 1));
                intent = await(app);
            }
            String[] login = System.getProperty("start.login", "").trim().split("\\s+");
            if (intent == null && login.length == 2 && a.findViewById(R.id.login) != null) {
                // The start args' mobile and password, typed in and sent as a user would
                System.out.println("Logging in as " + login[0]);
                ((EditText) a.findViewById(R.id.phone_number)).setText(login[0]);
                ((EditText) a.findViewById(R.id.password)).setText(login[1]);
                Tap.tap(a.findViewById(R.id.login));
                intent = await(app);
            }
            name = intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
        }
    }

    /** Runs the main looper while requests run in the background, until the app starts a screen (or 10 s pass). */
    private static Intent await(Application app) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }
}
