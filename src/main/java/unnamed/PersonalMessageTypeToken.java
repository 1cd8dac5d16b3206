/*
 * Gson token parsing getPersonalMessages replies as Response of PersonalMessage.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.PersonalMessage;
import com.zenravio.art.bean.Response;

final class PersonalMessageTypeToken extends TypeToken<Response<PersonalMessage>> {
}
