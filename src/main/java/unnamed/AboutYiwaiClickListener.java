/*
 * Click listener that holds one AboutYiwaiActivity and passes every click, with the clicked view,
 * to the activity's static onTitleClick method; create is the only way to build one.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.ui.module.mine.AboutYiwaiActivity;

public final class AboutYiwaiClickListener implements View.OnClickListener {
	private final AboutYiwaiActivity activity;

	private AboutYiwaiClickListener(AboutYiwaiActivity activity) {
		this.activity = activity;
	}

	public static View.OnClickListener create(AboutYiwaiActivity activity) {
		return new AboutYiwaiClickListener(activity);
	}

	@Override
	public void onClick(View view) {
		AboutYiwaiActivity.onTitleClick(activity, view);
	}
}
