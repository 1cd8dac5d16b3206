/*
 * Object exposed to page script as "bridge"; it holds the loader's listener.
 */
package unnamed;

public class ArticleJsBridge {
    ContentLoadListener listener;

    public ArticleJsBridge(ContentLoadListener listener) {
        this.listener = listener;
    }
}
