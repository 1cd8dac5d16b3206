/*
 * Gson token parsing postComment replies as Response of Comment.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Comment;
import com.zenravio.art.bean.Response;

final class CommentTypeToken extends TypeToken<Response<Comment>>{

}
