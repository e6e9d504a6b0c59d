/*
 * Base class for the app's request controls: the no-network message comes from the application
 * context's string resources, and the executor override returns null.
 */
package com.nortevex.driver.control.net;

import com.calterel.android.netframework.control.BasicControl;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;

import java.util.concurrent.Executor;

public class NetControl extends BasicControl {

    @Override
    protected String getNoNetWorkMessage() {
        return DriverApplication.getAppContext().getString(R.string.no_net_error);
    }

    @Override
    protected Executor getExecutor() {
        return null;
    }
}
