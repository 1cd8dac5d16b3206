package unnamed;

import com.zenravio.art.bean.Article;

/**
 * The article of the article detail screen (srv 2102).
 */
public class ArticleDetailPresenter extends DetailPresenter<Article> {

    public ArticleDetailPresenter(long articleId) {
        // false selects the article variants of the comment, like and recommend calls.
        super(false, articleId);
    }

    @Override
    void fetchDetail(ResultListener<Article> listener) {
        ArtApi.getArticle(detailId, listener);
    }
}
