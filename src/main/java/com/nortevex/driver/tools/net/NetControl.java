/*
 * Gives the base control the app's localized no-network message and the executor that runs its
 * work.
 */
package com.nortevex.driver.tools.net;

import android.os.AsyncTask;

import com.calterel.android.netframework.control.BasicControl;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;

import java.util.concurrent.Executor;

public class NetControl extends BasicControl {

    @Override
    protected String getNoNetWorkMessage() {
        return DriverApplication.getAppContext().getString(R.string.lbl_network_isnot_available);
    }

    @Override
    protected Executor getExecutor() {
        // AsyncTask's shared pool runs tasks in parallel rather than one after another.
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
