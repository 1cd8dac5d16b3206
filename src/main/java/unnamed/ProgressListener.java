package unnamed;

/**
 * progress listener while copying a stream
 */
public interface ProgressListener {
	/**
	 * count is the total bytes copied so far, not the size of the last chunk.
	 */
	void onProgress(long count);
}
