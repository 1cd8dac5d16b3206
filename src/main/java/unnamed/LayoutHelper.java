/*
 * Builds a RelativeLayout root for a screen. With a title bar, the bar's view goes in first at
 * 48dp tall and the content is placed below the view with id title_bar. Without one, the content
 * fills the root and getTitleBar returns null.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenravio.art.R;

/**
 * Puts a screen's content below its title bar, or alone when it has none.
 */
public class LayoutHelper {
    private final RelativeLayout rootLayout;
    private final View contentView;
    private final TitleBarController titleBar;

    public LayoutHelper(Activity activity, View content, boolean hasTitleBar) {
        rootLayout = new RelativeLayout(activity);
        contentView = content;
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (hasTitleBar) {
            titleBar = new TitleBarController(activity);
            // dpToPx turns 48dp into pixels for the screen density, e.g. 144 px at density 3.
            rootLayout.addView(titleBar.getBarView(), new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ImageLoader.dpToPx(activity, 48)));
            // BELOW points at R.id.title_bar, so the content sits under the bar only while the bar
            // view carries that id.
            contentParams.addRule(RelativeLayout.BELOW, R.id.title_bar);
        } else {
            titleBar = null;
        }
        rootLayout.addView(content, contentParams);
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    public View getContentView() {
        return contentView;
    }

    public TitleBarController getTitleBar() {
        return titleBar;
    }
}
