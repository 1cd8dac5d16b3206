/*
 * Sends a POST described by HttpTaskParams and returns the response bytes, reporting transfer
 * progress through HttpPostProgressListener.
 */
package unnamed;

/**
 * Sends an http post request and returns the response as byte[]
 */
public class HttpPostTask extends BaseTask {
	private static final String TAG = HttpPostTask.class.getSimpleName();
	private HttpTaskParams params;

	/**
	 * http的post资源请求
	 * @param params POST 请求参数
	 */
	public HttpPostTask(HttpTaskParams params) {
		this.params = params;
		// Null params, or any method other than POST, make the constructor throw
		// IllegalArgumentException, so post only runs with a POST request.
		if(params != null && params.getMethod() == HttpVerb.POST) {
			//没有什么参数可以选择
		} else {
			throw new IllegalArgumentException("PostTask 的参数 HttpParams 不能为null 且 Method 必须为 POST");
		}
	}

	@Override
	public Object doInBackground() {
		return post();
	}

	public byte[] post() {
		HttpExecutor client = new HttpExecutorImpl();
		client.setTransferListener(new HttpPostProgressListener(this));
		byte[] binary = null;
		try {
			client.setParams(params);
			HttpResult response = client.execute();
			Logger.info(TAG, "download to file:"
					+ Thread.currentThread().getId());
			// The result listener, if enabled, gets the bytes before they are returned; a
			// RequestException instead marks the task FAIL and returns null.
			notifySuccess(response.getData());
			binary = response.getData();
		} catch (RequestException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		return binary;
	}
}
