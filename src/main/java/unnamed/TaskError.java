package unnamed;

/**
 * define task error states
 * 
 *
 */

public enum TaskError {
	/**
	 * BaseTask starts at NONE, and fail switches it to ERROR.
	 */
	NONE, CANCELLED, ERROR;
}
