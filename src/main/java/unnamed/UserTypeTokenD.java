/*
 * Gson token parsing loginThirdParty replies as Response of User.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;

final class UserTypeTokenD extends TypeToken<Response<User>>{

}
