/*
 * Holds the parts of one request, filled in by HttpTaskParamsBuilder.
 */
package unnamed;

import java.util.List;

/**
 * What one HTTP request sends: method, URL and form fields.
 */
public class HttpTaskParams {
    private final HttpVerb method;
    private final String url;
    /**
     * This is the builder's own list, not a copy, so fields added to the builder after build also
     * show up here.
     */
    private final List<RequestParam> params;

    HttpTaskParams(HttpVerb method, String url, List<RequestParam> params) {
        this.method = method;
        this.url = url;
        this.params = params;
    }

    public String getUrl() {
        return url;
    }

    public HttpVerb getMethod() {
        return method;
    }

    public List<RequestParam> getParams() {
        return params;
    }
}
