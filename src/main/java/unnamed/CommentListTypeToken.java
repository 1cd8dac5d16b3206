/*
 * Gson token parsing getComments replies as a Response holding a Comment list.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.BaseListData;
import com.zenravio.art.bean.Comment;
import com.zenravio.art.bean.Response;

final class CommentListTypeToken extends TypeToken<Response<BaseListData<Comment>>>{

}
