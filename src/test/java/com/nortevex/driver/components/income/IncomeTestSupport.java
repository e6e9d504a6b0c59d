package com.nortevex.driver.components.income;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.components.common.api.LoginControl;
import com.nortevex.driver.components.common.bean.UserInfoBean;
import com.nortevex.driver.datacenter.model.Session;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The income tests' shared steps: the backend stand-in with the stored driver logged in, waiting, opening screens. */
public final class IncomeTestSupport {

    private IncomeTestSupport() {
    }

    /** Starts the backend stand-in and logs the stored driver in through the app's login call. */
    public static AppBackend startLoggedIn() throws Exception {
        AppBackend backend = AppBackend.start(RuntimeEnvironment.getApplication());
        AtomicReference<ResponseData<UserInfoBean>> got = new AtomicReference<>();
        new LoginControl().login("13800000001", "123456", new IControlListener<UserInfoBean>() {
            @Override
            public void beforeResponse() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onControlResponse(ResponseData<UserInfoBean> data) {
                got.set(data);
            }

            @Override
            public void finalResponse() {
            }
        });
        waitFor(() -> got.get() != null);
        UserInfoBean user = got.get().getData();
        Session.updateCurSession(user.getDriverInfos().getDid(), user.getSessionId());
        Session.putSessionString("mobile", "13800000001");
        return backend;
    }

    /** Idles the main looper until the condition holds (background requests finish on their own threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }
}
