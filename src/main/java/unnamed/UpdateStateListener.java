/*
 * Reports the end of an update check: onFinished when it completes, onError with a message when it
 * fails.
 */
package unnamed;

public interface UpdateStateListener {
	public void onFinished();

	public void onError(String error);
}
