/*
 * Gson token parsing likeVideo replies as Response with untyped Object data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;

final class ObjectResponseTypeF extends TypeToken<Response<Object>> {
}
