package unnamed;

import java.util.concurrent.Callable;

/**
 * Subclasses implement doInBackground. call sets RUNNING before it and SUCCESS after it, unless
 * the task already settled its state.
 */
public abstract class BaseTask implements Callable<Object> {
	/**
	 * 没有监听事件
	 */
	private static final int FLAG_NONE_LISTEN = 0;
	/**
	 * 监听进展进程监听
	 */
	private static final int FLAG_PROGRESS_LISTEN = 1;
	/**
	 * 任务执行完毕的监听
	 */
	private static final int FLAG_RESULT_LISTEN = 1 << 1;
	/**
	 * A flag that determines if in this this task, callback on progress is
	 * supported
	 */
	private int flags = FLAG_NONE_LISTEN;

	
	
	/**
	 * 进展回调方法
	 */
	private ProgressCallback progressListener = null;
	/**
	 * 结果回调方法
	 */
	private ResultCallback resultListener = null;
	/**
	 * 当前任务状态
	 */
	private TaskState state = TaskState.WAIT;
	/**
	 * 错误信息
	 */
	private String errorMessage;
	/**
	 * error
	 */
	protected TaskError error = TaskError.NONE;
	private int taskId;

	protected void onStateChanged(TaskState state) {

	}

	/**
	 * Do work on a NON UI thread, if progress notification is needed, call
	 * publishProgress(...) in this method body.
	 * 
	 * @return the task result
	 */
	protected abstract Object doInBackground();

	/**
	 * Marks the task as successful and passes the result to the result
	 * callback if it is enabled.
	 * 
	 * @param result
	 */
	protected final void notifySuccess(Object result) {
		// The state hook fires once, but a repeated call still delivers the result.
		if (state != TaskState.SUCCESS) {
			onStateChanged(TaskState.SUCCESS);
			state = TaskState.SUCCESS;
			errorMessage = null;
		}
		// The result callback also needs bit 2 set in flags.
		if (hasResultListener() && resultListener != null) {
			resultListener.onResult(result);
		}
	}

	/**
	 * if error occurred when job is running, call this method
	 * 
	 * @param message
	 */
	protected void fail(String message) {
		error = TaskError.ERROR;
		// error is set on every call, but only the first message is kept while the state stays
		// FAIL.
		if (state != TaskState.FAIL) {
			onStateChanged(TaskState.FAIL);
			state = TaskState.FAIL;
			this.errorMessage = message;
		}
	}

	/**
	 * 发布进度
	 * @param result
	 */
	protected final void publishProgress(Object... result) {
		// Progress is dropped unless bit 1 is set in flags and a listener exists.
		if (isProgressEnabled() && progressListener != null) {
			progressListener.onProgress(result);
		}
	}

	final boolean isProgressEnabled() {
		return (flags & FLAG_PROGRESS_LISTEN) == FLAG_PROGRESS_LISTEN;
	}

	@Override
	public final Object call() {
		state = TaskState.RUNNING;
		onStateChanged(state);
		Object result = doInBackground();
		// Any other state was set inside doInBackground by notifySuccess or fail, so it is kept.
		// Here the hook runs after the state changes; in those methods it runs before.
		if (state == TaskState.RUNNING) {
			state = TaskState.SUCCESS;
			onStateChanged(state);
		}
		return result;
	}

	public int getTaskId() {
		return taskId;
	}

	public TaskState getState() {
		return state;
	}

	final boolean hasResultListener() {
		// (flags & 2) >> 1 is 1 exactly when bit 2 is set. For example, flags 3 gives 1.
		return (flags & FLAG_RESULT_LISTEN) >> 1 == 1;
	}
}
