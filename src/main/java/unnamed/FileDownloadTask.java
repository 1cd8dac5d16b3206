/*
 * Background task that GETs the url with HttpExecutorImpl and writes the whole body to
 * dir/fileName when FileUtils.canWrite allows. Any exception is printed and swallowed. The task
 * always returns null, whether or not the file was written.
 */
package unnamed;

import java.io.File;

final class FileDownloadTask
        extends BaseTask {
    final String dir;
    final String fileName;
    final String url;

    FileDownloadTask(String url, String dir, String name) {
        this.url = url;
        this.dir = dir;
        this.fileName = name;
    }

    @Override
    protected Object doInBackground() {
        try {
            HttpTaskParams request = new HttpTaskParamsBuilder(HttpVerb.GET, url)
                    .build();
            HttpExecutor client = new HttpExecutorImpl();
            client.setParams(request);
            byte[] body = client.execute().getData();
            File file = new File(dir, fileName);
            if (FileUtils.canWrite(file)) {
                FileUtils.writeBytes(file, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
