/*
 * Pins down BaseTask's state rules using RecordingTask, which logs every onStateChanged and can
 * fail or report success from inside doInBackground, plus a TextTask aimed at a port with no
 * listener. call() moves from WAIT through RUNNING to a final state and returns the work's value.
 * A state already settled inside the work is neither overwritten nor reported a second time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The state rules every network call rests on: call() runs the work and settles the state unless
 * the work settled it itself.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {

    /**
     * failWith and succeedEarly choose the path through the work; with neither set, the work just
     * returns "done".
     */
    private static class RecordingTask extends BaseTask {
        final List<TaskState> seen = new ArrayList<>();
        String failWith;
        boolean succeedEarly;

        @Override
        protected void onStateChanged(TaskState state) {
            seen.add(state);
        }

        @Override
        protected Object doInBackground() {
            if (failWith != null) {
                fail(failWith);
                // A second fail after the first must not add another FAIL to seen or change the
                // error, as the test's list of exactly two states checks.
                fail("second message");
                return null;
            }
            if (succeedEarly) {
                // Success is settled before the work returns, so call() must leave it alone rather
                // than reporting SUCCESS again.
                notifySuccess("early");
            }
            return "done";
        }
    }

    @Test
    public void callSettlesSuccessAfterRunning() {
        RecordingTask task = new RecordingTask();
        assertEquals(TaskState.WAIT, task.getState());
        assertEquals("done", task.call());
        assertEquals(TaskState.SUCCESS, task.getState());
        assertEquals(TaskError.NONE, task.error);
        // WAIT is the starting state and is never passed to onStateChanged; only the changes after
        // it are recorded.
        assertEquals(List.of(TaskState.RUNNING, TaskState.SUCCESS), task.seen);
    }

    @Test
    public void failInsideWorkKeepsFailAndTheErrorOnce() {
        RecordingTask task = new RecordingTask();
        task.failWith = "broken";
        assertNull(task.call());
        assertEquals(TaskState.FAIL, task.getState());
        assertEquals(TaskError.ERROR, task.error);
        assertEquals(List.of(TaskState.RUNNING, TaskState.FAIL), task.seen);
    }

    @Test
    public void aTextFetchThatCannotConnectFails() {
        // Nothing listens on port 1, so the connection is refused; call() turns this into a null
        // result and FAIL instead of letting an exception escape.
        TextTask task = new TextTask("http://127.0.0.1:1/api");
        assertNull(task.call());
        assertEquals(TaskState.FAIL, task.getState());
    }

    @Test
    public void successSetInsideWorkIsReportedOnce() {
        RecordingTask task = new RecordingTask();
        task.succeedEarly = true;
        assertEquals("done", task.call());
        assertEquals(TaskState.SUCCESS, task.getState());
        assertEquals(List.of(TaskState.RUNNING, TaskState.SUCCESS), task.seen);
    }
}
