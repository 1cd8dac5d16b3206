/*
 * Gson token parsing getMessageStatus replies as Response of MessageStatus.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.MessageStatus;
import com.zenravio.art.bean.Response;

final class MessageStatusTypeToken extends TypeToken<Response<MessageStatus>> {

}
