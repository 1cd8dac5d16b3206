package unnamed;

import com.zenravio.art.ui.module.web.WebActivity;

/**
 * Shows each page title in the web activity's title bar.
 */
public final class WebPageListener implements TitleListener {
    private final WebActivity activity;

    private WebPageListener(WebActivity activity) {
        this.activity = activity;
    }

    public static TitleListener create(WebActivity activity) {
        return new WebPageListener(activity);
    }

    @Override
    public void onTitle(String title) {
        // The activity's static helper sets the bar title, and each new page replaces the previous
        // one.
        WebActivity.setTitle(activity, title);
    }
}
