package unnamed;

import java.util.concurrent.Executor;

/**
 * Runs a task on an executor and hands its outcome to the listener on the thread that created
 * the runner: what 1 with the result, or what 3 with the error.
 */
final class TaskRunner implements Runnable {
    final BaseTask task;
    TaskListener listener;
    private final TaskHandler handler;
    /**
     * abort writes this on the caller's thread and run reads it on the executor, hence volatile.
     */
    private volatile boolean aborted;
    private TaskState state = TaskState.WAIT;

    TaskRunner(BaseTask task, TaskListener listener) {
        this.task = task;
        this.listener = listener;
        this.handler = new TaskHandler(this);
    }

    void execute(Executor executor) {
        state = TaskState.RUNNING;
        executor.execute(this);
    }

    void abort() {
        aborted = true;
        state = TaskState.FAIL;
    }

    void setState(TaskState state) {
        this.state = state;
    }

    @Override
    public void run() {
        Object result;
        try {
            // Any Throwable, errors included, becomes what 3 with TaskError.ERROR.
            result = task.call();
        } catch (Throwable e) {
            e.printStackTrace();
            deliver(3, TaskError.ERROR);
            return;
        }
        // A task can also fail without throwing by setting its state to FAIL; its error field is
        // then delivered.
        if (task.getState() == TaskState.FAIL) {
            deliver(3, task.error);
        } else {
            deliver(1, result);
        }
    }

    /**
     * Once aborted, nothing is posted, so the listener hears nothing more from this task.
     */
    private void deliver(int what, Object obj) {
        if (!aborted) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
