/*
 * Performs an HTTP GET for a URL through HttpExecutorImpl and returns the response body as bytes,
 * logging the elapsed time. HttpGetProgressListener feeds transfer progress to publishProgress.
 */
package unnamed;

/**
 * send http get request to server and get response as byte[]
 */
public class HttpGetTask extends BaseTask {
	private static final String TAG = HttpGetTask.class.getSimpleName();
	private HttpTaskParams params;

	public HttpGetTask(String url) {
		super();
		this.params = new HttpTaskParamsBuilder(url).build();

	}

	@Override
	public Object doInBackground() {
		return fetch();
	}

	public byte[] fetch() {
		long beginTime = System.currentTimeMillis();

		HttpExecutor client = new HttpExecutorImpl();
		client.setTransferListener(new HttpGetProgressListener(this));
		byte[] binary = null;
		try {
			client.setParams(params);
			HttpResult response = client.execute();
			long endTime = System.currentTimeMillis();
			Logger.debug(TAG, "execute elapsed:" + (endTime - beginTime)
					+ ", url:" + params.getUrl());
			binary = response.getData();
		} catch (RequestException e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		return binary;
	}
}
