/*
 * Gson token parsing getGlobalConfig replies as Response of GlobalConfiguration.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.GlobalConfiguration;
import com.zenravio.art.bean.Response;

final class GlobalConfigTypeToken extends TypeToken<Response<GlobalConfiguration>>{

}
