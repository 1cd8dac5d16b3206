/*
 * Background task that downloads the page's url as text for WebLoadCallback to render as UTF-8
 * HTML.
 */
package unnamed;

class WebLoadTask extends BaseTask {
    final WebPage page;

    static final String MIME_TYPE = "text/html";
    static final String ENCODING = "utf-8";

    WebLoadTask(WebPage page) {
        this.page = page;
    }

    @Override
    protected Object doInBackground() {
        return new TextTask(page.url).fetchText();
    }
}
