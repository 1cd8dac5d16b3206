/*
 * Gson token parsing getCarousels replies as a Response holding a Carousel list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Carousel;
import com.zenravio.art.bean.Response;

final class CarouselListTypeToken extends TypeToken<Response<BaseListData<Carousel>>>{

}
