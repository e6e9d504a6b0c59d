package com.nortevex.driver;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * main(): opens the app as a user would, under Robolectric, by running {@link LaunchScreen}; given a
 * mobile and password (e.g. -Dstart.args="13800000001 123456"), logs in with them on the login screen.
 */
public final class StartApp {
    public static void main(String[] args) {
        for (String name : new String[] {"com.nortevex.driver.app.DriverApplication", "com.nortevex.driver.components.common.ui.LoadingActivity"}) {
            try {
                Class.forName(name, false, StartApp.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.err.println(name + " is not in the build yet (README: files left out of the build)");
                System.exit(1);
            }
        }
        // Optional start args: the mobile and password to log in with once the login screen shows
        System.setProperty("start.login", String.join(" ", args));
        Result r = new JUnitCore().run(LaunchScreen.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
