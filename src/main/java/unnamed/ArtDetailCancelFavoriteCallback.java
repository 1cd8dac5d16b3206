/*
 * Carries the unfavorite response back to the artwork action handler, which hides the dialog and,
 * on success, updates the collected state.
 */
package unnamed;

import com.zenravio.art.bean.Response;

final class ArtDetailCancelFavoriteCallback implements ResultListener {
    private final ArtDetailActionHandler target;

    private ArtDetailCancelFavoriteCallback(ArtDetailActionHandler target) {
        this.target = target;
    }

    public static ResultListener create(ArtDetailActionHandler target) {
        return new ArtDetailCancelFavoriteCallback(target);
    }

    @Override
    public void onResult(Response response) {
        target.handleCancelFavoriteResult(response);
    }
}
