/*
 * Contract for running one request, with optional progress reports.
 */
package unnamed;

public interface HttpExecutor {
    void setTransferListener(TransferListener listener);

    void setParams(HttpTaskParams params);

    HttpResult execute() throws RequestException;
}
