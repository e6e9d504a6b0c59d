/*
 * Provides the task framework that all the controls share. A CtrlTask is an AsyncTask whose
 * subclass supplies a no-argument doInBackground, and exec runs it on a shared pool of five
 * threads, or with plain execute before Honeycomb. The listener gets beforeResponse on the UI
 * thread before the work, then onControlResponse and afterResponse once it finishes, or only
 * afterResponse if cancelled. A task built with a non-null listener is stored in the static mTasks
 * map under its key and removed when it posts its result or is cancelled through cancelTask or
 * cancelAllTasks. The parseObject helpers turn a JSON response into a bean in place.
 */
package com.nortevex.driver.control;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.JsonUtil;

public abstract class BaseControl {

    private static final String TAG = BaseControl.class.getSimpleName();
    /**
     * One fixed pool of five is shared by every task from every control, so on API 11 and up at
     * most five requests run at once and the rest wait in its queue.
     */
    private static ExecutorService LIMITED_TASK_EXECUTOR = Executors.newFixedThreadPool(5);
    /**
     * Maps each live task to its key and is shared by all controls; a task whose listener is null
     * is never added.
     */
    protected static HashMap<CtrlTask, String> mTasks = new HashMap<CtrlTask, String>();

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> void parseObject(NetRequestResult netRequestResult, Class<T> tClass) {
        // Defaults the JSON key to "info", the wrapper most responses here put their payload
        // under.
        parseObject(netRequestResult, tClass, "info");
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static <T> void parseObject(NetRequestResult netRequestResult, Class<T> tClass,
                                       String jsonKey) {
        // Only an ok result whose data is still a raw JSONObject is converted; otherwise data is
        // left as it was, so listeners must check the type of data. Example: for {"info":{...}}
        // and ArrangeListBean, data becomes an ArrangeListBean; if JsonUtil.getJsonObject returns
        // null, data stays the JSONObject.
        if (netRequestResult != null && netRequestResult.isOk() && netRequestResult.data instanceof JSONObject) {
            JSONObject jsonInfo = JsonUtil.getJsonObject((JSONObject) netRequestResult.data, jsonKey);
            if (jsonInfo != null) {
                // Bridges org.json and fastjson by round-tripping through the string form.
                T resultData = JSON.parseObject(jsonInfo.toString(), tClass);
                if (resultData != null) {
                    netRequestResult.data = resultData;
                }
            }
        }
    }

    @SuppressWarnings("rawtypes")
    public static <T> void parseAllObject(NetRequestResult netRequestResult, Class<T> tClass) {
        if (netRequestResult != null && netRequestResult.isOk() && netRequestResult.data instanceof JSONObject) {
            // Unlike parseObject, this maps the whole response object to tClass instead of one
            // keyed child.
            T resultData = JSON.parseObject(((JSONObject) netRequestResult.data).toString(), tClass);
            if (resultData != null) {
                netRequestResult.data = resultData;
            }
        }
    }

    /**
     * Callback contract for a task: beforeResponse and onControlResponse/afterResponse are called
     * from the AsyncTask hooks on the UI thread; onProgress is only called where a task forwards
     * its progress.
     */
    public static interface IControlListener {
        void beforeResponse();

        void afterResponse();

        void onControlResponse(NetRequestResult requestResult);

        void onProgress(long bytesWritten, long totalSize);
    }

    /**
     * Gives empty defaults so a caller only has to write onControlResponse.
     */
    public static abstract class ControlListener implements IControlListener {

        @Override
        public void beforeResponse() {

        }

        @Override
        public void afterResponse() {

        }

        @Override
        public abstract void onControlResponse(NetRequestResult requestResult);

        @Override
        public void onProgress(long bytesWritten, long totalSize) {

        }

    }

    /**
     * Shows a modal "operating" progress dialog for the length of the request when given a
     * context; with a null context it behaves like ControlListener.
     */
    public abstract static class CControlListener implements IControlListener {

        private final Context context;
        private ProgressDialog mProgressDialog;

        public CControlListener(Context context) {
            this.context = context;
        }

        @Override
        public void beforeResponse() {
            if (context == null) {
                return;
            }
            // The last two arguments make the dialog indeterminate and cancelable with the back
            // key; dismissing it that way does not cancel the task.
            mProgressDialog = ProgressDialog.show(context, null,
                                context.getString(R.string.operating), true, true);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }

        @Override
        public void afterResponse() {
            if (context == null) {
                return;
            }
            if (mProgressDialog != null) {
                try {
                    // Any exception from dismiss is swallowed, and in that case mProgressDialog is
                    // left set.
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                } catch (Exception e) {
                    // ignore this
                }
            }
        }

        @Override
        public abstract void onControlResponse(NetRequestResult requestResult);

        @Override
        public void onProgress(long bytesWritten, long totalSize) {
        }

    }

    /**
     * Base task; subclasses implement the no-argument doInBackground and start it with exec, not
     * execute.
     */
    public static abstract class CtrlTask extends AsyncTask<Void, Long, NetRequestResult> {
        public IControlListener mModelListener;
        public String mTaskKey;

        public CtrlTask(IControlListener modelListener) {
            if (modelListener != null) {
                mModelListener = modelListener;
                // The default key is the listener's class name, so tasks whose listeners share a
                // class share a key, and cancelTask on that key stops all of them.
                mTaskKey = modelListener.getClass().getName();
                mTasks.put(this, mTaskKey);
            }
        }

        public CtrlTask(IControlListener modelListener, String taskKey) {
            if (modelListener != null) {
                mModelListener = modelListener;
                mTaskKey = taskKey;
                // An explicit key may be null, as every control here passes; such a task can still
                // be cancelled by cancelAllTasks.
                mTasks.put(this, mTaskKey);
            }
        }

        @Override
        protected void onPreExecute() {
            if (mModelListener != null) {
                mModelListener.beforeResponse();
            }
        }

        @Override
        protected final NetRequestResult doInBackground(Void... paramArrayOfParams) {
            NetRequestResult requestResult = null;
            try {
                // Exceptions from the subclass work are logged and turned into a null result,
                // which onPostExecute replaces with an error result, so the listener never sees
                // the exception.
                requestResult = doInBackground();
            } catch (Exception e) {
            	LogUtil.d("doInBackground  Exception"+e.toString());
            }
            return requestResult;
        }

        /**
         * Lets worker code such as HttpResultParser.post report upload progress; publishProgress
         * hands the two values to onProgressUpdate on the UI thread, which only subclasses that
         * override it act on.
         */
        public void onProgressChanged(long bytesWritten, long totalSize) {
            publishProgress(bytesWritten, totalSize);
        }

        @SuppressLint("NewApi")
        public void exec() {
            // Before Honeycomb, execute is used as is; from Honeycomb on, the shared pool replaces
            // AsyncTask's default serial executor so up to five tasks overlap.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                execute();
                LogUtil.i("Running Task ======> execute()" + mTaskKey);
            } else {
                executeOnExecutor(LIMITED_TASK_EXECUTOR);
                LogUtil.i("Running Task ======> executeOnExecutor()" + mTaskKey);
            }
        }

        @Override
        protected void onPostExecute(NetRequestResult result) {
        	LogUtil.d("=============onPostExecute");
        	if (result == null) {
                // A null result comes from a caught exception or from CtrlHttpTask when offline,
                // so the listener always receives a non-null result.
                result = NetRequestResult.createErrorResult(); // error
            }
            try {
                // Stamps the key so one listener serving several tasks can tell which one
                // answered.
                result.setTaskKey(mTaskKey);
                if (mModelListener != null) {
                    mModelListener.onControlResponse(result);
                }
            } catch (Exception e) {
                // An exception thrown by the listener's onControlResponse is printed and dropped,
                // so afterResponse still runs and the task is still removed from mTasks.
                e.printStackTrace();
            }
            if (mModelListener != null) {
                mModelListener.afterResponse();
            }
            // Runs last, after every callback, so the task stays findable through getTask until
            // its listener has finished.
            mTasks.remove(this);
        }

        /**
         * AsyncTask calls this instead of onPostExecute, so a cancelled task's listener never gets
         * onControlResponse, but it still gets afterResponse.
         */
        @Override
        protected void onCancelled() {
            // This path does not remove the task from mTasks; cancelRemoveSafe does that for the
            // cancel methods below.
            LogUtil.i("Task: " + mTaskKey + " Has been cancel");
            if (mModelListener != null) {
                mModelListener.afterResponse();
            }
            super.onCancelled();
        }

        // implement this method in subclass
        protected abstract NetRequestResult doInBackground();

    }

    /**
     * 需要网络的CtrlTask，无网络时直接返回错误结果
     */
    public static abstract class CtrlHttpTask extends CtrlTask {

        public CtrlHttpTask(IControlListener modelListener) {
            super(modelListener);
        }

        public CtrlHttpTask(IControlListener modelListener, String taskKey) {
            super(modelListener, taskKey);
        }

        @Override
        public void exec() {
            // When offline, the task never starts: onPostExecute(null) runs directly on the
            // calling thread, so the listener gets an error result and afterResponse without a
            // beforeResponse, and the task is removed from mTasks.
            if (AppUtil.isNetWorkConnected(DriverApplication.getAppContext())) {
                super.exec();
            } else {
                onPostExecute(null);
            }
        }
    }

    /**
     * cancel all task
     */
    protected void cancelAllTasks() {
        // The keys are copied first because cancelRemoveSafe removes entries from mTasks while the
        // loop runs; the final clear empties the map of anything left.
        final Iterator<CtrlTask> iter = new ArrayList<CtrlTask>(mTasks.keySet()).iterator();
        while (iter.hasNext()) {
            CtrlTask key = iter.next();
            cancelRemoveSafe(key);
        }
        mTasks.clear();
    }

    private void cancelRemoveSafe(CtrlTask task) {
        if (task == null) {
            return;
        }
        if (!task.isCancelled()) {
            // cancel(true) interrupts a running worker thread; the listener then gets
            // afterResponse through onCancelled but never onControlResponse.
            task.cancel(true);
        }
        mTasks.remove(task);
    }

    /**
     * cancel one task by task key
     * 
     * @param taskKey
     *            task key
     */
    protected void cancelTask(String taskKey) {
        Set<Map.Entry<CtrlTask, String>> entries = mTasks.entrySet();
        // Iterates over a copy for the same reason as cancelAllTasks and cancels every task with a
        // matching key; taskKey must not be null, since equals is called on it.
        for (Map.Entry<CtrlTask, String> entry : new ArrayList<Map.Entry<CtrlTask, String>>(entries)) {
            if (taskKey.equals(entry.getValue())) {
                cancelRemoveSafe(entry.getKey());
            }
        }
    }

    /**
     * get one task by task key
     * 
     * @param taskKey
     *            task key
     */
    protected CtrlTask getTask(String taskKey) {
        Set<Map.Entry<CtrlTask, String>> entries = mTasks.entrySet();
        // Returns the first match in HashMap order, which is unspecified when several tasks share
        // a key, or null if none match.
        for (Map.Entry<CtrlTask, String> entry : entries) {
            if (taskKey.equals(entry.getValue())) {
                return entry.getKey();
            }
        }
        return null;
    }
}
