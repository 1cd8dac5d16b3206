/*
 * Singleton that runs each BaseTask through a TaskRunner on the executor registered as "default".
 * It also tracks tasks per Context in ten reusable slots. A Context claims the first slot whose
 * weak reference is unset or cleared. When a slot is reclaimed from a collected Context, its
 * leftover tasks are aborted and cleared. Shared state is guarded by synchronizing on contextSlots
 * and on each slot's task list.
 */
package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

/**
 * Runs tasks on the default executor and keeps the tasks of each Context
 * in one of a fixed number of task list slots.
 */
public enum TaskManager {
	/**
	 * 默认是单例
	 */
	INSTANCE;
	private static final String TAG = TaskManager.class.getSimpleName();

	private static WeakHashMap<Object, WeakReference<TaskRunner>> taskRefs = new WeakHashMap<Object, WeakReference<TaskRunner>>();
	/**
	 * 保证一个context只持有一个任务队列
	 */
	private static final WeakHashMap<Context, ContextSlot> contextSlots = new WeakHashMap<Context, ContextSlot>();
	/**
	 * 任务表槽的分配，共10个
	 */
	private static final ArrayList<ContextSlot> slots = new ArrayList<ContextSlot>(
			10);
	/**
	 * 线程执行者
	 */
	private Executor executor;

	static {
		// Exactly ten slots, each with a task list of initial capacity 50; none are added later,
		// so an eleventh live Context gets no slot.
		for (int i = 0; i < 10; ++i) {
			ContextSlot slot = new ContextSlot();
			slot.contextRef = null;
			slot.tasks = new ArrayList<TaskRunner>(50);
			slots.add(slot);
		}
	}

	TaskManager() {
		// Registered and fetched once, when the enum constant is created.
		ExecutorRegistry.register("default");
		executor = ExecutorRegistry.get("default");
	}
	/**
	 * 查询第一个未使用的slot
	 * @return 第一个未使用的slot
	 */
	private static final ContextSlot findFirstUnusedSlot() {
		ContextSlot freeSlot = null;
		for (ContextSlot slot : slots) {
			// A slot whose Context was collected counts as free; null comes back when all ten are
			// held by live Contexts.
			if (slot.contextRef == null || slot.contextRef.get() == null) {
				freeSlot = slot;
				break;
			}
		}
		Logger.debug(TAG, "findFirstNotUsedTaskListSlot, first empty slt="
				+ freeSlot);
		return freeSlot;
	}

	/**
	 * 移除无用任务
	 * @param task
	 * @return 是否移除成功
	 */
	static final boolean removeTask(TaskRunner task) {
		if (task == null) {
			Logger.debug(TAG, "removeTask, invalid task");
			return false;
		}
		boolean success = false;
		// 通过task在哪个slot中决定它的Context
		for (ContextSlot slot : slots) {
			if (slot == null)
				break;
			// 找到task的对应的slot
			if (slot.tasks.contains(task)) {
				synchronized (slot.tasks) {
					success = slot.tasks.remove(task);
				}
				Logger.debug(TAG, "removeTask, Task：" + task
						+ " has been removed.");
				break;
			}
		}
		return success;
	}

	/**
	 * 将context对象加入队列
	 * @param context
	 * @param task
	 * @return 是否加入成功
	 */
	static final boolean addContextTask(Context context, TaskRunner task) {
		if (context == null || task == null) {
			Logger.debug(TAG, "addTask, invalid context or task");
			return false;
		}
		boolean success = false;
		List<TaskRunner> container = null;
		synchronized (contextSlots) {
			if (contextSlots.containsKey(context)) {// 如果拥有context对象队列判断
				container = contextSlots.get(context).tasks;
			} else {
				ContextSlot slot = findFirstUnusedSlot();// 获取一个可以承载context的槽
				if (slot != null) {// 如果找到第一个空槽
					slot.contextRef = new WeakReference<Context>(context);// 引用context
					// Tasks left by a previous, collected Context are aborted and dropped before
					// the new Context uses the slot.
					if (!slot.tasks.isEmpty()) {// 清空之前没有完成的存在
						for (TaskRunner staleTask : slot.tasks)
							staleTask.abort();// 异常回滚
						slot.tasks.clear();
						Logger
								.debug(TAG,
										"addContextTask, Exception:There are task unfinished yet, abort and clear them.");
					}
					container = slot.tasks;
					contextSlots.put(context, slot);
				} else
					Logger.debug(TAG,
							"addContextTask, All of the task list slots are in used!!!");
			}
		}

		if (container != null) {// 容器存在的情况下
			synchronized (container) {
				// A task already in the list is not added twice, and the method returns false for
				// it.
				if (!container.contains(task)) {//如果没有当前task
					success = container.add(task);
					Logger.debug(TAG, "Task:" + task + " in " + context
							+ " has been added.");
				} else {
					Logger.debug(TAG, "Task:" + task + " in " + context
							+ " has already in container!!!");
				}
			}
		} else {
			success = false;
		}
		return success;
	}
	/**
	 * 任务执行者
	 * @param task
	 * @param listener
	 */
	public void execute(BaseTask task, TaskListener listener) {
		// The task is run without being registered under any Context slot.
		TaskRunner runner = new TaskRunner(task, listener);
		runner.execute(executor);
	}
}
