package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * A task list slot bound to a Context.
 */
final class ContextSlot {
	/**
	 * A null or cleared reference marks the slot as free for another Context.
	 */
	public WeakReference<Context> contextRef;
	public List<TaskRunner> tasks;
}
