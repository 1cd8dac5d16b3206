/*
 * Holds one recommended article and its slot index, taken when the article footer is built. A
 * click opens that article through ArticleDetailView.openArticle. The index is always 0 or 1,
 * because the footer shows at most two rows, and it travels to the launched screen together with
 * the article id.
 */
package unnamed;

import android.view.View;

import com.zenravio.art.bean.Article;

final class RecommendArticleClickListener implements View.OnClickListener {
    private final ArticleDetailView owner;
    private final int position;
    private final Article article;

    private RecommendArticleClickListener(ArticleDetailView owner, int position, Article article) {
        this.owner = owner;
        this.position = position;
        this.article = article;
    }

    public static View.OnClickListener create(ArticleDetailView owner, int position, Article article) {
        return new RecommendArticleClickListener(owner, position, article);
    }

    @Override
    public void onClick(View view) {
        owner.openArticle(position, article, view);
    }
}
