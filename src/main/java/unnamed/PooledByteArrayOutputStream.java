package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * An output stream that uses byte[]'s from a pool when possible.  This is preferred over using
 * ByteArrayOutputStream (which is backed by a non-pooled byte[]), or using ByteArrayOutputStreams
 * that have manually managed pooled buffers, which are a little confusing and leak-prone.
 */
public class PooledByteArrayOutputStream extends ByteArrayOutputStream {
    
    private final ByteArrayPool pool;

    /** Create an output stream with the specified initial size. */
    public PooledByteArrayOutputStream(ByteArrayPool pool, int initialCapacity) {
        // At least 256 bytes are requested, so an initial capacity of 0 still gets a usable
        // buffer.
        this.pool = pool;
        // Take a buffer from the pool at the initial (minimum) size.
        buf = pool.get(Math.max(initialCapacity, 256));
    }

    // Make sure there's room for len more bytes.
    private void ensureCapacity(int len) {
        // For example, count 200 plus len 100 exceeds 256, so a buffer of at least 600 is taken.
        if (count + len > buf.length) {
            byte[] oldBuf = buf;
            // Take a buffer from the pool at double the minimum required size.
            buf = pool.get((count + len) * 2);
            // Only the count bytes written so far are copied before the old buffer goes back to
            // the pool.
            System.arraycopy(oldBuf, 0, buf, 0, count);
            pool.put(oldBuf);
        }
    }

    @Override
    public void close() throws IOException {
        // return the buffer to pool
        pool.put(buf);
        // The pooled array may now belong to another caller, so this stream drops its reference.
        buf = null;
        super.close();
    }
    
    @Override
    public void finalize() {
        // After close, buf is null and put ignores null, so the buffer is not returned twice.
        pool.put(buf);
    }

    @Override
    public synchronized void write(int oneByte) {
        // Both write overloads grow through the pool first, so the superclass never has to
        // reallocate.
        ensureCapacity(1);
        super.write(oneByte);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) {
        ensureCapacity(len);
        super.write(buffer, offset, len);
    }
}
