/*
 * Dispatches messages for a TaskRunner by what. Code 1 reports success and sets SUCCESS, 2
 * forwards msg.obj as the single progress value, and 3 reports the TaskError and sets FAIL. Other
 * codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
	final TaskRunner task;
	
	TaskHandler(TaskRunner task) {
		this.task = task;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:// success
			if(task.listener != null) {
				task.listener.onSuccess(msg.obj);
			}
			task.setState(TaskState.SUCCESS);
			break;
		case 2:// progress
			if(task.listener != null) {
				task.listener.onProgress(new Object[] { msg.obj });
			}
			break;
		case 3:// error
			if(task.listener != null) {
				task.listener.onError((TaskError) msg.obj);
			}
			task.setState(TaskState.FAIL);
			break;
		}
	}
}
