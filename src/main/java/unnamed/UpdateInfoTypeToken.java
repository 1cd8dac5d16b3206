/*
 * Gson token parsing getUpdateInfo replies as Response of UpdateInfo.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.UpdateInfo;

final class UpdateInfoTypeToken extends TypeToken<Response<UpdateInfo>>{

}
