package com.nortevex.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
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
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
            StringBuilder out = new StringBuilder("\nActivity: " + name + "\n");
            ScreenDump.print(a.getWindow().getDecorView(), "", out);
            System.out.print(out);
            intent = shadowOf(app).getNextStartedActivity();
            name = intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
        }
    }
}
