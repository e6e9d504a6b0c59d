/*
 * Sets the global state that HttpTool relies on: the INetSupport it hands out and the
 * IHttpConnector its static calls forward to. The overloads either take both objects, or pair a
 * support with a new OkHttpConnector. One of them creates the support reflectively from a class
 * through its no-argument constructor. All of them are synchronized on the class, and exceptions
 * are printed rather than rethrown.
 */
package com.calterel.android.netframework;

import com.calterel.android.netframework.control.SingleProgressDialog;
import com.calterel.android.netframework.interfaces.IHttpConnector;
import com.calterel.android.netframework.interfaces.INetSupport;

public class HttpToolInitializer {

    static IHttpConnector mConnector;

    public static IHttpConnector getConnector() {
        return mConnector;
    }

    public synchronized static void buildConnector(INetSupport basicSupport, IHttpConnector connector) {
        try {
            HttpTool.mBasicSupport = basicSupport;
            // A null connector keeps the connector set earlier, while the support above has
            // already been replaced.
            if (connector != null) {
                mConnector = connector;
            }
            initClassAndObjInMainThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void buildConnector(Class<? extends INetSupport> basicSupport) {
        try {
            INetSupport support = basicSupport.newInstance();
            buildConnector(support, new OkHttpConnector());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public synchronized static void buildConnector(INetSupport support) {
        buildConnector(support, new OkHttpConnector());
    }

    /**
     * Class.forName initializes each named class, so static setup of AsyncTask and BasicControl,
     * and of SingleProgressDialog through its handler field, runs on the thread calling
     * buildConnector.
     */
    private static void initClassAndObjInMainThread() throws ClassNotFoundException {
        Class.forName("android.os.AsyncTask");
        Class.forName("com.calterel.android.netframework.control.BasicControl");
        SingleProgressDialog.handler.obtainMessage();
    }


}
