package unnamed;

class HttpPostProgressListener implements TransferListener {
	final HttpPostTask task;
    HttpPostProgressListener(HttpPostTask task) {
        this.task = task;
    }
    /**
     * @param req The request instance.
     * @param completed The number of bytes which have already been transferred.
     * @param total The total number of bytes transferred per request.
     */
    @Override
    public void onTransferred(HttpTaskParams req, long completed, long total) {
    	// Publishes two values: this listener first, then the percent done, 100 * completed / total
    	// in long integer division. For example, 300 of 1200 gives 25.
    	task.publishProgress(this, (int) (100 * completed / total));
    }
}
