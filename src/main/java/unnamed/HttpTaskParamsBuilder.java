/*
 * Collects a method, a URL and form fields in the order they are added, duplicates included, then
 * wraps them in HttpTaskParams. Without a method the request is a GET.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class HttpTaskParamsBuilder {
    private final HttpVerb method;
    private final String url;
    private final List<RequestParam> params = new ArrayList<RequestParam>();

    public HttpTaskParamsBuilder(String url) {
        this(HttpVerb.GET, url);
    }

    public HttpTaskParamsBuilder(HttpVerb method, String url) {
        this.method = method;
        this.url = url;
    }

    /**
     * Returns this so calls can be chained.
     */
    public HttpTaskParamsBuilder addParam(String name, String value) {
        params.add(new RequestParam(name, value));
        return this;
    }

    public HttpTaskParams build() {
        return new HttpTaskParams(method, url, params);
    }
}
