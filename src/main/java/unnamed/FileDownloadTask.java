package unnamed;

import java.io.File;

/**
 * Downloads a URL into dir/fileName and always returns null. Failures are only printed.
 */
final class FileDownloadTask
        extends AsyncWorker {
    final String dir;
    final String fileName;
    final String url;

    FileDownloadTask(String url, String dir, String name) {
        this.url = url;
        this.dir = dir;
        this.fileName = name;
    }

    @Override
    protected Object doWork() {
        try {
            HttpRequest request = new HttpRequestBuilder(HttpMethod.GET, url)
                    .build();
            HttpClient client = new HttpClient();
            client.setRequest(request);
            byte[] body = client.execute().getBody();
            File file = new File(dir, fileName);
            // The body is written only if the target file is writable; otherwise it is dropped
            // without any report.
            if (FileUtil.canWrite(file)) {
                FileWriterUtil.write(file, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
