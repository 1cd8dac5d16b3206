/*
 * Turns menu choices and share picks on an artwork detail screen into presenter requests, screen
 * launches and share calls. onAction sends the delete and unfavorite requests with small callback
 * objects, and those callbacks call back into the two result handlers. Both handlers hide the
 * progress dialog before they check the response.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.art.bean.Artwork;
import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.detail.ReportActivity;

public class ArtDetailActionHandler implements ShareListener {
    final ArtDetailActivity activity;
    final boolean isOther;
    final Artwork artwork;

    public ArtDetailActionHandler(ArtDetailActivity activity, boolean isOther, Artwork artwork) {
        this.activity = activity;
        this.isOther = isOther;
        this.artwork = artwork;
    }

    /**
     * A null or failed response only closes the dialog. Success also clears the collected state
     * and shows a toast.
     */
    void handleCancelFavoriteResult(Response response) {
        activity.showProgressDialog(false, null);
        if (response != null && response.isSuccess()) {
            ArtDetailActivity.updateCollectState(activity, false);
            ToastUtil.show(activity, "取消收藏成功");
        }
    }

    /**
     * On success the artwork reference is cleared before finish. On a null or failed response only
     * the dialog is hidden.
     */
    final void handleDeleteResult(Response response) {
        activity.showProgressDialog(false, null);
        if (response != null && response.isSuccess()) {
            ToastUtil.show(activity, "删除成功");
            activity.setArtwork(null);
            activity.finish();
        }
    }

    @Override
    public void onAction(int action) {
        // Actions 1 and 2 both go to requestAction. They differ in the boolean (true for 1, false
        // for 2) and in which callback gets the result, and only 2 shows a dialog first. Values
        // other than 1 to 4 do nothing.
        switch (action) {
            case 1:
                ((DetailPresenter) activity.presenter).requestAction(true, ArtDetailDeleteCallback.create(this));
                break;
            case 2:
                activity.showProgressDialog(true, "正在取消收藏");
                ((DetailPresenter) activity.presenter).requestAction(false, ArtDetailCancelFavoriteCallback.create(this));
                break;
            case 3:
                Bundle bundle = ReportActivity.buildArguments(true, activity.getReportTitle(), activity.detailId);
                IntentLauncher.start(activity, ReportActivity.class, bundle);
                break;
            case 4:
                activity.saveCover();
        }
    }

    @Override
    public void onPlatformSelected(SharePlatform platform) {
        // Shares using the isOther flag and artwork fixed at construction, with null as the last
        // argument.
        ShareHelper.shareArtwork(activity, platform, isOther, artwork, null);
    }
}
