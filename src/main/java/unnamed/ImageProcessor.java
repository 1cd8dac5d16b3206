package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Image work off the UI thread: the bounded decode of a picked photo, and other image jobs on the
 * same worker.
 */
public class ImageProcessor {
    private static final ImageProcessor instance = new ImageProcessor();

    private final Decoder decoder = new Decoder();

    /**
     * Bound to the main looper, so callbacks reach the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // One worker, so decodes end in the order they were asked for: a restored draft keeps the
    // order of its photos.
    private final Executor worker = Executors.newSingleThreadExecutor();

    public static ImageProcessor getInstance() {
        return instance;
    }

    public Decoder getDecoder() {
        return decoder;
    }

    public void execute(Runnable task) {
        worker.execute(task);
    }

    public class Decoder {

        /**
         * Decodes the image at uri (file or content) so that it fits maxWidth x maxHeight, reading
         * it sub-sampled by at most maxSampleSize, and hands it to the callback on the UI thread.
         */
        public void decode(final Uri uri, final ImageLoadCallback callback, final int maxWidth,
                           final int maxHeight, final int maxSampleSize) {
            // Runs at once, on the caller's thread.
            callback.onLoadStart();
            execute(() -> {
                Bitmap bitmap = null;
                try {
                    bitmap = decode(uri, maxWidth, maxHeight, maxSampleSize);
                } catch (IOException | RuntimeException e) {
                    Logger.log(e);
                }
                final Drawable drawable = bitmap == null ? null
                        : new BitmapDrawable(NetworkUtil.getContext().getResources(), bitmap);
                // isPlaceHolder is always false here.
                handler.post(() -> callback.onLoadComplete(drawable, false));
            });
        }

        private Bitmap decode(Uri uri, int maxWidth, int maxHeight, int maxSampleSize) throws IOException {
            ContentResolver resolver = NetworkUtil.getContext().getContentResolver();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size and allocates no pixels.
            options.inJustDecodeBounds = true;
            // The stream is used up by the bounds pass, so the second pass opens a new one.
            InputStream in = resolver.openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int width = options.outWidth;
            int height = options.outHeight;
            // Size unknown means the data could not be read as an image.
            if (width <= 0 || height <= 0) {
                return null;
            }
            int sample = 1;
            // Sampling doubles only while both sides stay at or above their limits. For 4000x3000,
            // limits 1000x1000 and maxSampleSize 8: at 2, 2000x1500 passes. At 4, 750 is below
            // 1000, so sampling stays 2.
            while (sample * 2 <= maxSampleSize && width / (sample * 2) >= maxWidth
                    && height / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = resolver.openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            if (bitmap == null) {
                return null;
            }
            // The scale keeps the aspect ratio. In the example above: min(0.5, 0.667) is 0.5, so
            // the result is 1000x750.
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            // Only shrinks; a bitmap already within bounds is kept as decoded.
            if (scale < 1) {
                // Math.max(1, …) stops a very thin image from scaling to zero width or height.
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            return bitmap;
        }
    }
}
