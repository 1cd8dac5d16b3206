/*
 * Receives the carousel list once a load has finished.
 */
package unnamed;

import com.zenravio.art.bean.Carousel;

import java.util.List;

public interface CarouselListener
{
    void onCarouselsLoaded(List<Carousel> carousels);
}
