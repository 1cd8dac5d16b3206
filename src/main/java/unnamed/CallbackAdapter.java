/*
 * Forwards a task's result to a ResultListener by casting it to Response. Progress and errors are
 * dropped, so a failed task never reaches the listener.
 */
package unnamed;

import com.zenravio.art.bean.Response;

final class CallbackAdapter
        implements TaskListener {
    final ResultListener callback;

    CallbackAdapter(ResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object result) {
        callback.onResult((Response<?>) result);
    }

    @Override
    public void onProgress(Object... progress) {
    }

    @Override
    public void onError(TaskError error) {
    }
}
