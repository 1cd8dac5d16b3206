/*
 * Gson token parsing getUserInfo replies as Response of User.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Response;
import com.zenravio.art.bean.User;

final class UserTypeTokenA extends TypeToken<Response<User>>{

}
