/*
 * Receives the result a task passes to notifySuccess when result listening is enabled.
 */
package unnamed;

interface ResultCallback {
	public void onResult(Object result);
}
