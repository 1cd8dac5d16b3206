/*
 * Click listener that sends the clicked view to ReportActivity.dispatchSubmitClick for the
 * activity bound through create.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.ui.module.detail.ReportActivity;

public final class ReportSecondClickListener implements View.OnClickListener {
    private final ReportActivity activity;

    private ReportSecondClickListener(ReportActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(ReportActivity activity) {
        return new ReportSecondClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        ReportActivity.dispatchSubmitClick(activity, v);
    }
}
