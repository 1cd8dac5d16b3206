/*
 * Packages a response and the photo activity into a Runnable, so the call to
 * TakePhotoActivity.completeResponse can be posted and run later.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.TakePhotoActivity;

public final class TakePhotoResultTask implements Runnable {
    private final TakePhotoActivity activity;
    private final Response response;

    private TakePhotoResultTask(TakePhotoActivity activity, Response response) {
        this.activity = activity;
        this.response = response;
    }

    public static Runnable create(TakePhotoActivity activity, Response response) {
        return new TakePhotoResultTask(activity, response);
    }

    @Override
    public void run() {
        TakePhotoActivity.completeResponse(activity, response);
    }
}
