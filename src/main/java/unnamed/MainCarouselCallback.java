/*
 * Forwards each loaded carousel list to MainActivity.updateCarousels on the activity it was given,
 * without filtering the list or changing threads.
 */
package unnamed;

import com.zenravio.art.bean.Carousel;
import com.zenravio.art.ui.module.main.MainActivity;

import java.util.List;

/**
 * 更新首页图片库内容
 */
public class MainCarouselCallback implements CarouselListener {

    final MainActivity activity;

    public MainCarouselCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCarouselsLoaded(List<Carousel> carousels) {
        activity.updateCarousels(carousels);
    }
}
