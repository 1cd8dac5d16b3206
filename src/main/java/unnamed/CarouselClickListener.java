/*
 * Handles a tap on a home carousel slide. It takes the slide at the tapped position from the
 * activity's carousel list, opens a screen chosen by the slide's action type and logs an analytics
 * event for that type. After the branches, it always logs the banner click and passes the slide id
 * to the activity's tracker.
 */
package unnamed;

import android.os.Bundle;

import com.zenravio.art.bean.Carousel;
import com.zenravio.art.ui.module.detail.ArtDetailActivity;
import com.zenravio.art.ui.module.detail.H5ArticleDetailActivity;
import com.zenravio.art.ui.module.main.H5Activity;
import com.zenravio.art.ui.module.main.MainActivity;
import com.zenravio.art.widget.AutoScrollViewpager;
import com.umeng.analytics.MobclickAgent;

public class CarouselClickListener implements AutoScrollViewpager.OnItemPicClickListener {
    final MainActivity activity;

    public CarouselClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        // The position indexes the activity's carousel list directly, so it must be within that
        // list's bounds.
        Carousel carousel = MainActivity.getCarousels(activity).get(position);
        // For types 1 and 3, info must hold a numeric id, because Long.parseLong throws
        // NumberFormatException on any other text.
        if (carousel.action.type == 1) {// 作品
            MobclickAgent.onEvent(activity, "homepage_photo", carousel.action.info);
            IntentLauncher.startForResult(activity, ArtDetailActivity.class, 8208, ExtrasBuilder.build(Long.parseLong(carousel.action.info)));
        } else if (carousel.action.type == 2) {// 视频
            MobclickAgent.onEvent(activity, "homepage_video", carousel.action.info);
            IntentLauncher.playVideo(activity, carousel.action.id, carousel.action.info);
        } else if (carousel.action.type == 3) {//文章
            MobclickAgent.onEvent(activity, "homepage_article", carousel.action.info);
            // The -1 goes where HomePageItemListener passes a feed position, since a carousel
            // slide has no feed position.
            IntentLauncher.startForResult(activity, H5ArticleDetailActivity.class, 8208, ExtrasBuilder.build(-1, Long.parseLong(carousel.action.info)));
        } else if (carousel.action.type == 4) {
            MobclickAgent.onEvent(activity,"homepage_photo",carousel.action.info);
            Bundle bundle = new Bundle();
            bundle.putString("h5_url",carousel.action.info);
            bundle.putString("title",carousel.title);
            IntentLauncher.startForResult(activity,H5Activity.class,8224,bundle);
        }
        // This runs for every type, including types that match no branch above.
        MobclickAgent.onEvent(activity, "homepage_banner", "" + carousel.id);
        activity.homeTracker.track(carousel.id);
    }
}
