/*
 * Robolectric tests that run the app's LoginControl and DriverInfoControl against an AppBackend
 * that is started before each test and stopped after it. Every call goes through await, which
 * gives the control a listener that captures the response and then idles the main looper until the
 * response arrives. One test checks logins with a right and a wrong password. The other removes a
 * session on the server side and checks how the client reacts to the next request.
 */
package com.nortevex.driver.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.components.common.api.LoginControl;
import com.nortevex.driver.components.common.bean.UserInfoBean;
import com.nortevex.driver.components.common.ui.LoginActivity;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.datacenter.model.Session;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Login and session handling of the app's own net code against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginBackendTest {
    private AppBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppBackend.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() throws Exception {
        // Without this, the backend started for one test would keep running into the next one.
        backend.stop();
    }

    @Test
    public void loginChecksTheStoredDriversPassword() throws Exception {
        ResponseData<UserInfoBean> ok = await(l -> new LoginControl().login("13800000001", "123456", l));
        // Data code 0 here, against 1 for the wrong password below, is what separates an accepted
        // login from a refused one.
        assertEquals(0, ok.getDataCode());
        assertEquals(10001, ok.getData().getDriverInfos().getDid());
        assertEquals("京A12345", ok.getData().getDriverInfos().getCarNumber());
        // The returned session id has to exist in the server's sessions table, which shows that
        // the login created state on the server.
        assertNotNull(backend.server.find("sessions", "session_id", ok.getData().getSessionId()));

        ResponseData<UserInfoBean> refused = await(l -> new LoginControl().login("13800000001", "654321", l));
        assertEquals(1, refused.getDataCode());
        assertEquals("手机号或密码错误", refused.getDataMsg());
    }

    @Test
    public void sessionTheServerNoLongerKnowsLogsTheDriverOut() throws Exception {
        ResponseData<UserInfoBean> login = await(l -> new LoginControl().login("13800000001", "123456", l));
        UserInfoBean user = login.getData();
        // The session is first stored on the client so the later request carries it. The server
        // then forgets it while the client still holds it.
        Session.updateCurSession(user.getDriverInfos().getDid(), user.getSessionId());
        backend.server.logout(user.getSessionId());

        ResponseData<CurrDriverInfoBean> r = await(l -> new DriverInfoControl().requestDriverInfo(l));

        // Code 4 is the expected answer for a session the server no longer knows. The next two
        // asserts check that the app then drops its current session and starts LoginActivity.
        assertEquals(4, r.getDataCode());
        assertFalse(Session.isCurSessionIdValid());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs a control call and idles the main looper until its listener has the response. */
    private static <T> ResponseData<T> await(Consumer<IControlListener<T>> call) throws InterruptedException {
        AtomicReference<ResponseData<T>> got = new AtomicReference<>();
        call.accept(new IControlListener<T>() {
            @Override
            public void beforeResponse() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onControlResponse(ResponseData<T> data) {
                // Only the data from onControlResponse is kept; the other three callbacks do
                // nothing.
                got.set(data);
            }

            @Override
            public void finalResponse() {
            }
        });
        // The looper is idled every 10 ms so that callbacks posted to it run. The 15 s deadline
        // bounds the wait, and if it passes with no response, the assertion below fails with "no
        // response".
        for (long end = System.currentTimeMillis() + 15000; got.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no response", got.get());
        return got.get();
    }
}
