package unnamed;

class HttpGetProgressListener implements TransferListener {
	final HttpGetTask task;
    HttpGetProgressListener(HttpGetTask task) {
        this.task = task;
    }
    /**
     * @param req The request instance.
     * @param completed The number of bytes which have already been transferred.
     * @param total The total number of bytes transferred per request.
     */
    @Override
    public void onTransferred(HttpTaskParams req, long completed, long total) {
    	// Percent done: 512 of 2048 bytes gives 25.
    	task.publishProgress((int) (completed * 100.0 / total));
    }
}
