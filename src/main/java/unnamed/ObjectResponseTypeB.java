/*
 * Gson token parsing sendFeedback replies as Response with untyped Object data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;

final class ObjectResponseTypeB extends TypeToken<Response<Object>> {
}
