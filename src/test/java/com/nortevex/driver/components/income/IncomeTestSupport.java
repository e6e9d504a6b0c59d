package com.nortevex.driver.components.income;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.backend.AppBackend;
import com.nortevex.driver.R;
import com.nortevex.driver.Tap;
import com.nortevex.driver.components.common.api.LoginControl;
import com.nortevex.driver.components.common.bean.UserInfoBean;
import com.nortevex.driver.components.common.introview.IntroView;
import com.nortevex.driver.components.income.ui.MyIncomeActivity;
import com.nortevex.driver.datacenter.model.Session;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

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

    /** A user's touch ({@link Tap#tap}). */
    public static void touch(View view) {
        Tap.tap(view);
    }

    /** The income tab, once the account has arrived (it stores the bank card and approval on the way). */
    public static View incomeTab() throws InterruptedException {
        MyIncomeActivity screen = open(MyIncomeActivity.class);
        View tab = screen.getSupportFragmentManager().findFragmentById(R.id.fl_main_container).getView();
        TextView total = tab.findViewById(R.id.tv_total_account);
        waitFor(() -> "2860.00".equals(total.getText().toString()));
        // a new driver first sees the guide over the account; a touch puts it away
        ViewGroup decor = (ViewGroup) screen.getWindow().getDecorView();
        waitFor(() -> decor.getChildAt(decor.getChildCount() - 1) instanceof IntroView);
        touch(decor.getChildAt(decor.getChildCount() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return tab;
    }

    /** The row a list shows at the adapter position, once it is laid out. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The view of the dialog on top, once a dialog that holds it shows (a loading dialog may come first). */
    public static View inDialog(int id) throws InterruptedException {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The screen the app asked to start last, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
