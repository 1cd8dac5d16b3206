/*
 * Gson token parsing removeArtwork replies as Response with untyped Object data.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;

final class ObjectResponseTypeE extends TypeToken<Response<Object>> {
}
