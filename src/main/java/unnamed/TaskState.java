package unnamed;

/**
 * define task states, WAIT to RUNNING execute
 * then end with SUCCESS or fail
 * 
 *
 */

public enum TaskState {
	/**
	 * call moves WAIT to RUNNING. notifySuccess and fail set the final states.
	 */
	WAIT, RUNNING, SUCCESS, FAIL
}
