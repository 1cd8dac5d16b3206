/*
 * Passes a chosen position to TakePhotoActivity.handleSelection, along with the activity and the
 * crop flag fixed when the listener was created.
 */
package unnamed;

import com.zenravio.art.ui.module.TakePhotoActivity;

public final class TakePhotoChoiceListener implements PositionSelectListener
{
    private final TakePhotoActivity activity;

    /**
     * The same value is used for every selection made through this instance.
     */
    private final boolean cropEnabled;

    private TakePhotoChoiceListener(TakePhotoActivity activity, boolean cropEnabled)
    {
        this.activity = activity;
        this.cropEnabled = cropEnabled;
    }

    public static PositionSelectListener create(TakePhotoActivity activity, boolean cropEnabled)
    {
        return new TakePhotoChoiceListener(activity, cropEnabled);
    }

    @Override
    public void onPositionSelected(int position)
    {
        TakePhotoActivity.handleSelection(activity, cropEnabled, position);
    }
}
