/*
 * Gson token parsing getDetailRecommend replies as Response of DetailRecommend.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.DetailRecommend;
import com.zenravio.art.bean.Response;

final class DetailRecommendTypeToken extends TypeToken<Response<DetailRecommend>> {

}
