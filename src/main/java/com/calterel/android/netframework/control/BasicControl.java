package com.calterel.android.netframework.control;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.calterel.android.netframework.HttpTool;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.interfaces.callbacks.NetProgressCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.concurrent.Executor;

/**
 *@description 控制器实现类，该类实现INetControl接口
 */
public class BasicControl implements INetControl {
	/**
	 * 多任务执行完毕消息代码
	 */
	public static final int GROUP_ALL_TASKS_OVER = 4096;
	
	/**
	 * Built with the no-argument constructor, so it posts to the looper of the thread that first
	 * loads BasicControl; onTasksAllOver runs on that thread.
	 */
	protected static final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == GROUP_ALL_TASKS_OVER && msg.obj!=null 
					&& msg.obj instanceof IMultiTaskListener) {
				((IMultiTaskListener)msg.obj).onTasksAllOver();
			}
		};
	};
	
	/**
	 * 控制器里执行的业务任务暂存区
	 */
	HashMap<String, CtrlTask> mTasks = new HashMap<String, CtrlTask>();
	/**
	 * 取消当前控制器里所有任务
	 */
	@Override
	public void cancelAllTasks() {
		Iterator<Entry<String, CtrlTask>> iter = mTasks.entrySet().iterator();
		while (iter.hasNext()) {  
            Entry<String, CtrlTask> entry = iter.next();  
            cancelTaskAndCall(entry.getValue());
		}  
		// Cancelled tasks report back later through onCancelled, so the map is cleared here at
		// once rather than waiting for each task to remove itself.
		mTasks.clear();
	}
	
	/**
	 * 取消一个业务层task，调用执行android.os.AsyncTask#cancel(boolean)
	 * 并且调用 cancelCall(String) 取消网络访问连接
	 * @param task
	 * @return try cancel the task, return false if the cancel action defiantly failed
	 */
	private boolean cancelTaskAndCall(CtrlTask task){
		boolean canceled = task!=null;
		if (canceled) {
			// A task that is already cancelled returns false and is not cancelled a second time.
			canceled &= !task.isCancelled();
			if (canceled) {
				// The single & runs both calls, so the network call is cancelled even when the
				// AsyncTask cancel fails; the result is true only if both succeed.
				canceled = HttpTool.cancelCall(task.getTaskKey()) & task.cancel(true);
			}
		}
		return canceled;
	}
	
	/**
	 * 该方法是新建一个CtrlHttpTask,然后调用exec方法执行
	 * 执行结果在IControlListener参数的回调里会获得
	 * @param data,请求数据
	 * @param listener,控制器请求监听器，该监听器在不同的业务网络请求阶段会被回调参数里的不同方法
	 * @param generic_clazz，为 T 的实际Class
	 * @return String, that's the task key of the CtrlTask, you can use it to cancel the task
	 */
	public <T> String execReqInTask(RequestData data, 
			IControlListener<T> listener, Class<T> generic_clazz){
		// Without network, exec delivers the error response synchronously and never sets a key, so
		// this returns null.
		CtrlHttpTask<T> task = new CtrlHttpTask<T>(this, listener, generic_clazz);
		task.exec(data);
		return task.getTaskKey();
	}
	/**
	 * 该方法是新建一个CtrlHttpTask,然后调用exec方法执行
	 * 执行结果在IControlListener参数的回调里会获得
	 * @param data,请求数据
	 * @param listener,控制器请求监听器，该监听器在不同的业务网络请求阶段会被回调参数里的不同方法
	 * @param generic_clazz，为 T 的实际Class
	 * @return the CtrlHttpTask
	 */
	protected <T> CtrlHttpTask<T> execReqWithTask(RequestData data, 
			IControlListener<T> listener, Class<T> generic_clazz){
		CtrlHttpTask<T> task = new CtrlHttpTask<T>(this, listener, generic_clazz);
		task.exec(data);
		return task;
	}
	
	/**
	 * 该方法是新建一个CtrlHttpTask,然后调用exec方法执行
	 * 执行结果在IControlListener参数的回调里会获得
	 * 参数doInBackCallback的{@link DoInBackCallback#processResp(ResponseData)}
	 * 在任务doInBackground阶段会获得执行，其执行会在调用{@link IControlListener#onControlResponse(ResponseData)}
	 * 之前，以便用户做后台数据处理
	 * @param data,请求数据
	 * @param listener,控制器请求监听器，该监听器在不同的业务网络请求阶段会被回调参数里的不同方法
	 * @param generic_clazz，为 T 的实际Class
	 * @return String, that's the task key of the CtrlTask, you can use it to cancel the task
	 */
	public <T> String execReqInTaskWithCallback(RequestData data, 
			IControlListener<T> listener, Class<T> generic_clazz, DoInBackCallback<T> doInBackCallback){
		CtrlHttpTask<T> task = new CtrlHttpTask<T>(this, listener, generic_clazz);
		task.setDoInBackCallback(doInBackCallback);
		task.exec(data);
		return task.getTaskKey();
	}
	
	/**
	 * 该方法是新建一个CtrlHttpTask,然后调用exec方法执行
	 * 执行结果在IControlListener参数的回调里会获得
	 * @param data,请求数据
	 * @param listener,控制器请求监听器，该监听器在不同的业务网络请求阶段会被回调参数里的不同方法
	 * @param generic_clazz，为 T 的实际Class
	 * @return the CtrlHttpTask
	 */
	protected <T> CtrlHttpTask<T> execReqWithTaskCallback(RequestData data, 
			IControlListener<T> listener, Class<T> generic_clazz, DoInBackCallback<T> doInBackCallback){
		CtrlHttpTask<T> task = new CtrlHttpTask<T>(this, listener, generic_clazz);
		task.setDoInBackCallback(doInBackCallback);
		task.exec(data);
		return task;
	}
	
	/**
	 * 根据TaskKey,取消业务任务
	 * @param taskKey，该task key是调用{@link #execReqInTask(RequestData, IControlListener, Class)}返回的
	 */
	public void cancelTask(String taskKey){
		// Removed before cancelling. An unknown or null key yields a null task, which
		// cancelTaskAndCall ignores.
		CtrlTask task = mTasks.remove(taskKey);
		cancelTaskAndCall(task);
	}
	
	/**
	 * 根据TaskKey，获得CtrlTask对象
	 * @param taskKey，该task key是调用{@link #execReqInTask(RequestData, IControlListener, Class)}返回的 
	 * @return CtrlTask 对象
	 */
	public CtrlTask getTask(String taskKey){
		return mTasks.get(taskKey);
	}

	/**
	 * 默认的业务控制器任务
	 */
	public abstract class CtrlTask<T,V> extends AsyncTask<V, Integer, T>{

		private String mTaskKey;
		
		final BasicControl control;
		
		/**
		 * @param control, 当前BasicControl
		 */
		public CtrlTask(BasicControl control) {
			super();
			this.control = control;
		}
		
		/**
		 * 获得Task Key,业务控制器根据该key管理执行堆栈里的业务任务
		 * @return task key
		 */
		public String getTaskKey() {
			return mTaskKey;
		}
		
		/**
		 * @see #getTaskKey()
		 * @param taskKey
		 */
		protected void setTaskKey(String taskKey) {
			mTaskKey = taskKey;
		}

		/**
		 * 在线程池中执行控制器任务
		 * @param args, 需要去执行的任务参数
		 */
		@SuppressLint("NewApi") 
		protected void exec(V... args){
			// Registered before starting, so a duplicate key throws before the AsyncTask runs. A
			// task with a null key is never tracked and cannot be found by getTask or cancelTask.
			addTaskToMap();
			
			// executeOnExecutor needs API 11. Otherwise execute() is used, which on API 11 and
			// later runs tasks one at a time on AsyncTask's serial executor.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB 
					&& control.getExecutor() != null){
				executeOnExecutor(control.getExecutor(), args);
			}else{
				execute(args);
			}
		}
		
		@Override
		/**
	     * 在业务主线程执行该方法，将当前任务从任务暂存区移除
	     */
		protected void onPostExecute(T result) {
			removeTaskFromMap();
		}

		private void addTaskToMap(){
			if(mTaskKey != null){
				CtrlTask exist = control.mTasks.get(mTaskKey);
				if (exist == null) {
					control.mTasks.put(mTaskKey, this);
				}else{
					throw new RuntimeException("Task的Key不能重复");
				}
			}
		}
		
		/**
		 * 从task堆栈里移除
		 */
		protected void removeTaskFromMap(){
			if(mTaskKey != null){
				control.mTasks.remove(mTaskKey);
			}
		}		
	}
	
	/**
	 * 为业务层定义的一层控制器task,继承自{@link CtrlTask}
	 */
	public class CtrlHttpTask<T> extends CtrlTask<ResponseData<T>, RequestData> {

		/**
		 * 业务进度监听类
		 */
		public class ControlProgressCallback implements NetProgressCallBack{
			
			final CtrlHttpTask task;
			
			public ControlProgressCallback(CtrlHttpTask task) {
				this.task = task;
			}
			@Override
			public void onProgress(int percent) {
				// publishProgress delivers onProgressUpdate on the main thread, and not at all
				// once the task is cancelled.
				task.publishProgress(new Integer[]{percent});
			}
			
		}
		/**
		 * 当前状态为执行
		 */
		public final int STAGE_EXECUTE = 1;
		/**
		 * 当前状态为{@link #onPreExecute()}
		 */
		public final int STAGE_PREEXECUTE = 2;
		/**
		 * 当前状态为{@link #doInBackground(RequestData)}
		 */
		public final int STAGE_DO_IN_BACKGROUND = 3;
		/**
		 * 当前状态为{@link #onPostExecute(ResponseData)}
		 */
		public final int STAGE_POSTEXECUTE = 4;
		/**
		 * 当前状态为{@link #onCancelled()}
		 */
		public final int STAGE_CANCELLED = 4;
		
		private int stage; 
		
		/**
		 * 实际执行的请求参数
		 */
		private RequestData executedReq; 
		/**
		 * 在doInBackground阶段的进度以及入栈结果的获取会接受该参数监听器
		 */
		public IControlListener<T> mControlListener;
		
		/**
		 * 在doInBackground阶段回调，这是业务程序需要在后台完成的后台业务处理
		 */
		private DoInBackCallback doInBackgroundCallback;
		
		/**
		 * 声明当前{@link CtrlHttpTask}是多个任务的活动
		 */
		MultiTasksGroup group=null;
		
		/**
		 * 定义任务这阶段是泛型T的Class文件
		 */
		private Class<T> mGenericClazz;

		final BasicControl control;
		
		/**
		 * 构造函数
		 * @param control, 当前Control
		 * @param listener，业务控制监听接口，在整个任务执行的过程中和结果后回调参数里的各个方法
		 * @param generic_clazz，该参数为T的实际class
		 */
		public CtrlHttpTask(BasicControl control,
				IControlListener<T> listener, Class<T> generic_clazz) {
			super(control);
			this.control = control;
			mControlListener =  listener;
			mGenericClazz = generic_clazz;
		}
		
		/**
		 * @see #stage
		 * @return
		 */
		public int getTaskStage() {
			return stage;
		}

		@Override
		/**
		 * overide android.os.AsyncTask#onPostExecute(Object), make this final
		 */
		protected final void onPostExecute(ResponseData<T> result) {
			stage = STAGE_POSTEXECUTE;
			printLogInfo("进入方法onPostExecute");
			try {
				// Removes the task from the map before any listener call, so a cancel issued from
				// the listener finds nothing.
				super.onPostExecute(result);
				if (result == null) {
					// A null result means doInBackground caught an exception or the request
					// returned null; it becomes an error response with code -3001.
					result = ResponseData.createErrorResp(ResponseData.RESPONSE_CODE_RESP_FAIL_N900, ResponseData.CODE_NULL_POINTER_N3000, executedReq, 
					new Exception("onPostExecute: result is null"));
				}
				// A null from postProcessResp keeps the original response. Exceptions here are
				// logged and the listener is still called.
				ResponseData<T> resp = HttpTool.getBasicFunction()
						.postProcessResp(result);
				if (resp != null) {
					result = resp;
				}
			} catch (Exception e) {
				HttpTool.getBasicFunction().printErrorInfo(e);
			}
			try {
				if(mControlListener != null){
					mControlListener.onControlResponse(result);
				}
			} catch (Exception e) {
				HttpTool.getBasicFunction().printErrorInfo(e);
			} finally{
				// The group and finalResponse are notified even if onControlResponse throws.
				onTaskFinalOver(result);
			}
		}
		
		/**
		 * 任务结束最后执行的方法，不管业务是否取消
		 * 该方法会回调参数的{@link IControlListener#finalResponse()}
		 * 另外如果当前任务属于{@link MultiTasksGroup}，会通知该组当前任务已结束
		 * @param resp
		 */
		private void onTaskFinalOver(ResponseData<T> resp){
			if(group != null){
				// publishTaskOver ignores a null key, so a task that never got one (no network)
				// does not count toward the group.
				group.publishTaskOver(getTaskKey(), resp);
			}
			
			if(mControlListener != null){
				mControlListener.finalResponse();
			}
		}
		
		/**
		 * 获得一个Control任务的进度监听对象，业务层在执行request内部数据{@link RequestData#setInnerData(Object)}中产品扩展InnerData
		 * 调用该对象获取网络访问的进度
		 * @return control task progress call back
		 */
		public NetProgressCallBack getProgressCallback(){
			return new ControlProgressCallback(this);
		}
		
		@Override
		/**
		 * 在线程池中执行的业务方法重载该方法doInBackground(RequestData...)
		 * 调用 {@link #doInBackground(RequestData))方法
		 * this method is final
		 * @param params; the requestData will be the first parameter
		 */
		protected final ResponseData<T> doInBackground(RequestData... params) {
			stage = STAGE_DO_IN_BACKGROUND;
			try {
				// Only the first argument is used; exec always passes exactly one request.
				return doInBackground(params[0]);
			} catch (Exception e) {
				HttpTool.getBasicFunction().printErrorInfo(e);
			}
			return null;
		}
		
		/**
		 * 执行请求
		 * @param req
		 * @return ResponseData<T>#
		 */
		protected ResponseData<T> doInBackground(RequestData req) {
			// 该标志的请求需要进度回调
			if (req.getInnerFlag()==4) {
				// Inner flag 4 marks requests that want progress; this replaces any inner data
				// already set on the request.
				req.setInnerData(getProgressCallback());
			}
			ResponseData<T> resp = HttpTool.<T>execObjRequest(req, mGenericClazz);
			if (doInBackgroundCallback != null) {
				try {
					// Runs on the background thread before onControlResponse. A throwing callback
					// is logged and the response is still returned.
					doInBackgroundCallback.processResp(resp);
				} catch (Exception e) {
					HttpTool.getBasicFunction().printErrorInfo(e);
				}
			}
			return resp;
		}
		
		/**
		 * 执行该请求方法会进入异步任务，并调用参数的listener，首先{@link IControlListener#beforeResponse()},然后{@link IControlListener#onProgress(int)} 
		 * 最后将调用{@link IControlListener#onControlResponse(ResponseData)}和{@link IControlListener#finalResponse()}
		 * listener只有在该obj被exec后才算有效
		 * @param req
		 */
		public final void exec(RequestData req){
			stage = STAGE_EXECUTE;
			// Without network the task is never registered or started: beforeResponse is not
			// called, but onControlResponse and finalResponse are, on the calling thread.
			if (control.netCheck()) {
				RequestData ireq = null;
				try {
					// A failing or null-returning preProcessReq falls back to the original
					// request.
					ireq = HttpTool.getBasicFunction().preProcessReq(req);
				} catch (Exception e) {
					HttpTool.getBasicFunction().printErrorInfo(e);
				}
				if (ireq == null) {
					ireq = req;
				}
				// The request UUID is the task key, so starting a request with the same UUID while
				// another is still tracked throws in addTaskToMap.
				setTaskKey(ireq.getReqUuid());
				executedReq = ireq;
				super.exec(ireq);
			}else{
				errorProcess(ResponseData.CODE_NO_NETWORK_N1000, control.getNoNetWorkMessage());
			}
		}
		
		private void errorProcess(int resultCode, String msg){
			// Calls onPostExecute directly on the current thread. In the no-network path
			// executedReq is still null.
			onPostExecute(ResponseData.<T>createErrorResp(
					ResponseData.RESPONSE_CODE_RESP_FAIL_N900, resultCode, msg, executedReq));
		}
		
		@Override
        /**
         * 在业务主线程执行，更新进度
         */
		protected void onProgressUpdate(Integer... values) {
			if (mControlListener != null) {
				mControlListener.onProgress(values[0]);
			}
		}
		
		@Override
        /**
         * 在业务主线程执行，任务被取消的回调
         */
		protected void onCancelled() {
			printLogInfo("task "+getTaskKey()+" is cancelled");
			// Stages 1, 2, 3 and 4 become a -3003 error response routed through onPostExecute, so the
			// listener, the group and map removal still happen.
			switch (stage) {
			case STAGE_PREEXECUTE:
			case STAGE_CANCELLED:
			case STAGE_DO_IN_BACKGROUND:
			case STAGE_EXECUTE:
				errorProcess(ResponseData.CODE_CANCELED_TASK_N3000, "请求取消");
				break;
			default:
				break;
			}
		}
		
		@Override
        /**
         * 在业务主线程执行，任务执行之前调用
         */
		protected final void onPreExecute() {
			stage = STAGE_PREEXECUTE;
			if(mControlListener != null){
				mControlListener.beforeResponse();
			}
		}
		
		/**
		 * 设置doInBackgroundCallback对象
		 * @param doInBackgroundCallback
		 */
		public void setDoInBackCallback(DoInBackCallback doInBackgroundCallback) {
			this.doInBackgroundCallback = doInBackgroundCallback;
		}
	}

	/**
	 * 内部类，声明了一组多个需要同步去执行的CtrlHttpTask管理类，里面的多个CtrlHttpTask任务执行结束
	 * 回调{@link MultiTasksGroup#listener}中的{@link IMultiTaskListener#onTasksAllOver()}
	 */
	public class MultiTasksGroup {
		/**
		 * 当前需要管理的task总数
		 */
		private int tasksCount;
		
		/**
		 * 当前需要管理的task列表
		 */
		private List<CtrlHttpTask> tasks;
		
		/**
		 * 多个task全部执行完回调的接口
		 */
		private final IMultiTaskListener listener;
		
		final BasicControl control;
		/**
		 * 
		 * @param control ,当前control对象
		 * @param listener,一组CtrlHttpTask中的所有CtrlHttpTask执行完之后的回调
		 * @param tasks, 一组CtrlHttpTask
		 */
		public MultiTasksGroup(BasicControl control, IMultiTaskListener listener, CtrlHttpTask... tasks) {
			this.control = control;
			this.listener = listener;
			// Arrays.asList gives a fixed-size list, so addTask on a group built here throws
			// UnsupportedOperationException until tasks has been reset to null.
			this.tasks = Arrays.asList(tasks);
			tasksCount = tasks.length;
			// Tasks are linked only when there is at least one; with zero, publishTaskOver
			// is never called and the listener is never notified.
			if (tasksCount>0) {
				CtrlHttpTask t;
				for (int i = 0; i < tasksCount; i++) {
					t = tasks[i];
					t.group = this;
				}
			}
		}
		
		/**
		 * 
		 * @param control ,当前control对象
		 * @param listener,一组CtrlHttpTask中的所有CtrlHttpTask执行完之后的回调
		 * @param tasks, 一组CtrlHttpTask数量
		 */
		public MultiTasksGroup(BasicControl control, IMultiTaskListener listener, int tasksCount) {
			this.control = control;
			this.listener = listener;
			// The count is not tied to addTask and must equal the number of tasks that will
			// finish, e.g. 3 fires onTasksAllOver after the third one ends.
			this.tasksCount = tasksCount;
		}
		
		/**
		 * 添加一个{@link CtrlHttpTask}到管理组里
		 * @param task
		 */
		public void addTask(CtrlHttpTask task){
			if (tasks==null) {
				tasks = new ArrayList<BasicControl.CtrlHttpTask>();
			}
			task.group = this;
			tasks.add(task);
		}
		
		/**
		 * {@link CtrlHttpTask#onPostExecute(ResponseData)}回调时执行该方法，回调{@link IMultiTaskListener#onTasksAllOver()}
		 * @param taskKey
		 * @param data
		 */
		public void publishTaskOver(String taskKey, ResponseData data){
			if (taskKey == null) {
				return;
			}
			// Locks on the class, so every group shares one lock.
			synchronized (MultiTasksGroup.class) {
				tasksCount--;
				// Fires only when the count reaches exactly zero; further finishes drive it
				// negative and never fire again.
				if(tasksCount==0){
					// send messages
					handler.obtainMessage(GROUP_ALL_TASKS_OVER, listener).sendToTarget();
					tasks = null;
				}	
			}
		}
		
	}
	
	/**
	 * 通过基础功能检查是否有网络
	 * @return if the control do have the network
	 */
	final boolean netCheck(){
		return HttpTool.getBasicFunction().hasNetworkCheck();
	}
	
	/**
	 * 获得没有网络的对应提示
	 * @return get network message
	 */
	protected String getNoNetWorkMessage(){
		return "No network";
	}
	
	/**
	 * 输出业务层日志，该日志可以用来详细的调试
	 * @param log
	 */
	final void printLogInfo(String log){
		HttpTool.getBasicFunction().printLogInfo("BasicControl", log);
	}
	
	/**
	 * 用默认的线程池执行，可以继承该控制器重载
	 * @return Executor that the AsyncTask will use; default takes null
	 */
	protected Executor getExecutor() {
		// null selects the plain execute() path in CtrlTask.exec.
		return null;
	}
}
