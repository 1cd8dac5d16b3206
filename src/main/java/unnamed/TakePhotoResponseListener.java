/*
 * Hands each request result, unchecked, to TakePhotoActivity.handleResponse, with the activity
 * bound in create.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.TakePhotoActivity;

public final class TakePhotoResponseListener implements ResultListener {
    private final TakePhotoActivity activity;

    private TakePhotoResponseListener(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public static ResultListener create(TakePhotoActivity activity) {
        return new TakePhotoResponseListener(activity);
    }

    @Override
    public void onResult(Response response) {
        TakePhotoActivity.handleResponse(activity, response);
    }
}
