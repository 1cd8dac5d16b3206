/*
 * Carries encoded image data to the main-thread handler, where running it sets the target's image
 * source in the page.
 */
package unnamed;

final class ImageInjectRunnable implements Runnable {
    private final ArticleWebImageTarget target;
    private final String data;

    private ImageInjectRunnable(ArticleWebImageTarget target, String data) {
        this.target = target;
        this.data = data;
    }

    public static Runnable create(ArticleWebImageTarget target, String data) {
        return new ImageInjectRunnable(target, data);
    }

    @Override
    public void run() {
        target.setImageSrc(data);
    }
}
