/*
 * Reacts to taps on home feed rows. It turns the list position into a feed index by removing the
 * header row when one is added, then reads that HomePageItem from the activity's feed adapter. It
 * logs an analytics event and then opens the detail screen for the item type or, on an avatar tap,
 * the author's personal center.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.zenravio.art.bean.HomePageItem;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;
import com.zenravio.art.ui.module.main.MainActivity;
import com.zenravio.art.ui.module.personal.PersonalCenterActivity;
import com.umeng.analytics.MobclickAgent;

public class HomePageItemListener implements HomePageClickListener {
    final MainActivity activity;

    public HomePageItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View parent, int position) {
        // The header takes list slot 0, so with a header a tap at position 3 reads feed item 2.
        if (activity.homeList.getHeaderAdapter().isHeaderAdd()) {
            position--;
        }
        // An item whose type is none of the three below opens nothing and logs nothing.
        HomePageItem item = activity.feedAdapter.getItem(position);
        if (item.type == HomePageItem.TYPE_ART) {
            MobclickAgent.onEvent(activity, "homepage_photo", item.artwork.id + "");
            // The adjusted feed index goes along with the id, with the same request code 8208 that
            // the carousel uses.
            IntentLauncher.startForResult(activity, ArtDetailActivity.class, 8208, ExtrasBuilder.build(position, item.artwork.id));
        } else if (item.type == HomePageItem.TYPE_VIDEO) {
            MobclickAgent.onEvent(activity, "homepage_video", item.video.id + "");
            IntentLauncher.playVideo(activity, item.video.id, item.video.videoUrl);
        } else if (item.type == HomePageItem.TYPE_ARTICLE) {
            MobclickAgent.onEvent(activity, "homepage_article", item.article.id + "");
            IntentLauncher.startForResult(activity, H5ArticleDetailActivity.class, 8208, ExtrasBuilder.build(position, item.article.id));
        }
    }

    @Override
    public void onAvatarClick(View parent, int position) {
        if (activity.homeList.getHeaderAdapter().isHeaderAdd()) {
            position--;
        }
        HomePageItem item = activity.feedAdapter.getItem(position);
        MobclickAgent.onEvent(activity, "homepage_avatar", item.getAuthorId() + "");
        Bundle bundle = new Bundle();
        // The author id travels under the "userId" key and needs no result, so start is used
        // instead of startForResult.
        bundle.putLong("userId", item.getAuthorId());
        IntentLauncher.start(activity, PersonalCenterActivity.class, bundle);
    }
}
