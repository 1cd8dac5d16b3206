/*
 * Gson token parsing sendMessage replies as Response of ResponseString.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.ResponseString;

final class ResponseStringTypeToken extends TypeToken<Response<ResponseString>>{

}
