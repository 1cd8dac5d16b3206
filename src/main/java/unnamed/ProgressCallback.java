/*
 * Receives the values a task passes to publishProgress when progress listening is enabled.
 */
package unnamed;

interface ProgressCallback {
	public void onProgress(Object... params);
}
