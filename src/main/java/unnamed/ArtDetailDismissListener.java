/*
 * Turns a dialog's dismissal into a call on the art detail activity. The activity is captured
 * through create, and onDismiss passes it and the closed dialog to
 * ArtDetailActivity.dismissCollectDialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.zenravio.art.ui.module.detail.ArtDetailActivity;

public final class ArtDetailDismissListener implements DialogInterface.OnDismissListener
{
    private final ArtDetailActivity activity;

    private ArtDetailDismissListener(ArtDetailActivity activity)
    {
        this.activity = activity;
    }

    public static DialogInterface.OnDismissListener create(ArtDetailActivity activity)
    {
        return new ArtDetailDismissListener(activity);
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        ArtDetailActivity.dismissCollectDialog(activity, dialog);
    }
}
