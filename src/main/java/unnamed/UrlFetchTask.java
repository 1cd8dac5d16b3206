/*
 * Background task that prefixes the query fragment with the base URL, logs the result with token
 * values masked, and returns the fetched text.
 */
package unnamed;

final class UrlFetchTask
        extends BaseTask {
    final String url;

    UrlFetchTask(String url) {
        this.url = url;
    }

    @Override
    protected Object doInBackground() {
        String abs = ApiUrl.baseBuilder().append(url).toString();
        // access tokens are masked in the log
        Logger.info("Dao", "url=" + abs.replaceAll("token=[^&]*", "token=***"));
        return new TextTask(abs).fetchText();
    }
}
