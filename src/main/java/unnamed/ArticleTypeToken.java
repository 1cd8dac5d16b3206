/*
 * Gson token parsing getArticle replies as Response of Article.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zenravio.art.bean.Article;
import com.zenravio.art.bean.Response;

final class ArticleTypeToken extends TypeToken<Response<Article>> {

}
