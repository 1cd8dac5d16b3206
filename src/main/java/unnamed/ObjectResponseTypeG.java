/*
 * Gson token parsing logout replies as Response with untyped Object data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;

final class ObjectResponseTypeG extends TypeToken<Response<Object>> {

}
