/*
 * Carries the delete response back to the artwork action handler, which hides the dialog and, on
 * success, closes the screen.
 */
package unnamed;

import com.zenravio.art.bean.Response;

final class ArtDetailDeleteCallback implements ResultListener {
    private final ArtDetailActionHandler target;

    private ArtDetailDeleteCallback(ArtDetailActionHandler target) {
        this.target = target;
    }

    public static ResultListener create(ArtDetailActionHandler target) {
        return new ArtDetailDeleteCallback(target);
    }

    @Override
    public void onResult(Response response) {
        target.handleDeleteResult(response);
    }
}
