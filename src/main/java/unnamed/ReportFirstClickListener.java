/*
 * Click listener that sends the clicked view to ReportActivity.dispatchBackClick for the activity
 * bound through create.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.ui.module.detail.ReportActivity;

public final class ReportFirstClickListener implements View.OnClickListener {
    private final ReportActivity activity;

    private ReportFirstClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ReportActivity activity) {
        return new ReportFirstClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        ReportActivity.dispatchBackClick(activity, v);
    }
}
