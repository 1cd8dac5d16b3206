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
	 * Runs inline. A failed fetch is recorded on the inner HttpGetTask, not this task, and its
	 * null bytes still go to the decoder.
	 */
	public String fetchText() {
		HttpGetTask task = new HttpGetTask(url);
		byte[] bytes = task.fetch();
		TextDecoder decoder = new TextDecoder();
		return decoder.decode(bytes);
	}
}
