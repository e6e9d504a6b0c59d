/*
 * Base class for the request controls in this package. It overrides the executor hook to return
 * null and supplies the no-network message, read from the app's string resources.
 */
package com.nortevex.driver.datacenter.conctrol;

import com.calterel.android.netframework.control.BasicControl;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;

import java.util.concurrent.Executor;

public class NetControl extends BasicControl {

    @Override
    protected Executor getExecutor() {
        return null;
    }

    @Override
    protected String getNoNetWorkMessage() {
        return DriverApplication.getAppContext().getString(R.string.err_network_unavailable);
    }

}
