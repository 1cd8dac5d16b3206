/*
 * Sends the request given to setParams, checks that the status is 2xx and reads the whole body
 * into memory, reporting progress to the listener as it goes. setParams must come before execute.
 * Every failure, a refused status included, reaches the caller as a RequestException.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Runs one request with HttpURLConnection. POST fields go as a UTF-8 form body.
 */
public class HttpExecutorImpl implements HttpExecutor {
    private static final int TIMEOUT = 15 * 1000;
    private TransferListener listener;
    private HttpTaskParams params;

    @Override
    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    @Override
    public void setParams(HttpTaskParams params) {
        this.params = params;
    }

    @Override
    public HttpResult execute() throws RequestException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(escape(params.getUrl())).openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // Only POST writes the fields, as name=value pairs joined by '&' with each part
            // URL-encoded; a null value is sent as an empty one.
            if (params.getMethod() == HttpVerb.POST) {
                StringBuilder body = new StringBuilder();
                for (RequestParam param : params.getParams()) {
                    if (body.length() > 0) body.append('&');
                    body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
                }
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                out.close();
            }
            int status = conn.getResponseCode();
            // Any status outside 200 to 299 fails, e.g. 404 / 100 = 4.
            if (status / 100 != 2) {
                throw new RequestException("HTTP " + status + " " + params.getUrl());
            }
            // getContentLength gives -1 when the server sends no length, and the total > 0 check
            // then skips every progress report.
            final long total = conn.getContentLength();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copy(in, out, count -> {
                if (listener != null && total > 0) listener.onTransferred(params, count, total);
            });
            in.close();
            return new HttpResult(out.toByteArray());
        } catch (RequestException e) {
            throw e;
        } catch (Exception e) {
            throw new RequestException(e.toString());
        } finally {
            // Runs on success and on every failure, once a connection was opened.
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Percent-encodes spaces and non-ASCII characters that callers append to the URL as given.
     */
    private static String escape(String url) {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
            // Bytes are signed, so each UTF-8 byte of a non-ASCII character is negative and passes
            // this test: "é" becomes %C3%A9 and a space becomes %20.
            if (b <= 0x20 || b == 0x7f) {
                sb.append('%').append(String.format("%02X", b & 0xff));
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }
}
