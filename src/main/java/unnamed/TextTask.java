package unnamed;

/**
 * TextTask is used to get text from web site
 */

public class TextTask extends BaseTask {
	private static final String TAG = TextTask.class.getSimpleName();
	
	private String url;
	
	public TextTask(String url) {
		super();
		this.url = url;
	}

	@Override
	public Object doInBackground() {
		return fetchText();
	}

	/**
	 * Runs inline. A failed fetch of the inner HttpGetTask fails this task too, and its null
	 * bytes decode to null.
	 */
	public String fetchText() {
		HttpGetTask task = new HttpGetTask(url);
		byte[] bytes = task.fetch();
		if (task.getState() == TaskState.FAIL) {
			fail("no text from " + url);
		}
		return new TextDecoder().decode(bytes);
	}
}
