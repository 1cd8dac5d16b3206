/*
 * Forwards the report request's response to ReportActivity.dispatchReportResponse for the activity
 * bound through create.
 */
package unnamed;

import com.zenravio.art.bean.Response;
import com.zenravio.art.ui.module.detail.ReportActivity;

public final class ReportResponseCallback implements ResultListener {
    private final ReportActivity activity;

    private ReportResponseCallback(ReportActivity activity) {
        this.activity = activity;
    }

    public static ResultListener create(ReportActivity activity) {
        return new ReportResponseCallback(activity);
    }

    @Override
    public void onResult(Response response) {
        ReportActivity.dispatchReportResponse(activity, response);
    }
}
