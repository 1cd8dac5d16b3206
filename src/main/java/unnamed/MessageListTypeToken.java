/*
 * Gson token parsing getMessages replies as a Response holding a Message list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Message;
import com.zenravio.art.bean.Response;

final class MessageListTypeToken extends TypeToken<Response<BaseListData<Message>>>{

}
