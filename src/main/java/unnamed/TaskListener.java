package unnamed;

/**
 * callbacks of a task
 */

public interface TaskListener {

	/**
	 * if error occurred when job is running, it's called.
	 * @param error, error reason
	 */
	public void onError(TaskError error);

	/**
	 * if job finished normally, it's called with the result
	 * @param result
	 */
	public void onSuccess(Object result);
	/**
	 * 任务进度更新时调用
	 * @param progress
	 */
	public void onProgress(Object... progress);
}
