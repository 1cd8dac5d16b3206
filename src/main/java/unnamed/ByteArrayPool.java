package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * A pool of byte[] buffers.
 * 
 * <p>This pool will provide buffers to callers, but it is not a traditional object pool
 * in that buffers returned by the pool may or may not have been previously allocated.
 * It is, however, a useful way to prevent redundant allocations of large objects
 * (see PooledByteArrayOutputStream) by allowing recurring allocation patterns
 * to reuse the same buffers.
 */
public class ByteArrayPool {
    /** The buffer pool, arranged both by last use and by buffer size. */
    private List<byte[]> recencyList = new LinkedList<byte[]>();
    /**
     * Holds the same buffers as recencyList, sorted by ascending length for the first-fit scan in
     * get.
     */
    private List<byte[]> sizeOrderedList = new ArrayList<byte[]>(64);

    /** The total size of the buffers in the pool. */
    private int totalSize = 0;

    /**
     * The maximum aggregate size of the buffers in the pool. Old buffers are discarded to stay
     * under this limit.
     */
    private final int maxSize;

    /** Compares buffers by size. */
    protected static final Comparator<byte[]> SIZE_COMPARATOR = new ByteArrayComparator();

    /**
     * @param maxSize the maximum size of the pool, in bytes.
     */
    public ByteArrayPool(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Evicts buffers to keep the pool under the maximum size. */
    private synchronized void trimToSize() {
        // Evicts the oldest added buffers first until the total fits. For example, max 1000
        // holding 600 then 500 drops the 600.
        while (totalSize > maxSize) {
            byte[] buffer = recencyList.remove(0);
            sizeOrderedList.remove(buffer);
            totalSize -= buffer.length;
        }
    }

    /**
     * Adds an buffer to the pool.
     * @param buffer the buffer to add to the pool.
     */
    public synchronized void put(byte[] buffer) {
        // 判断放入的buffer的大小在最大值以下
        if (buffer == null || buffer.length > maxSize) {
            // A buffer larger than the whole pool could never stay, so it is not stored.
            return;
        }

        // New buffers go at the end, so index 0 is always the oldest.
        recencyList.add(buffer);
        int pos = Collections.binarySearch(sizeOrderedList, buffer, SIZE_COMPARATOR);
        if (pos < 0) {
            // binarySearch returns -(insertion point) - 1 when no equal length exists. For
            // example, -3 becomes index 2.
            pos = -pos - 1;
        }
        sizeOrderedList.add(pos, buffer);
        totalSize += buffer.length;
        trimToSize();
    }

    /**
     * Gets a suitably-sized buffer from the pool, or allocates a new one.
     * @param len the minimum size of the requested buffer, in bytes.
     * @return a suitably-sized buffer.
     */
    public synchronized byte[] get(int len) {
        // First fit in ascending order returns the smallest buffer of at least len, possibly
        // longer than len and with old contents. A newly allocated array joins the pool only when
        // someone puts it back.
        for (int i = 0; i < sizeOrderedList.size(); i++) {
            byte[] buffer = sizeOrderedList.get(i);
            // Buffer 大小已经不小于目标，更新大小序号表
            if (buffer.length >= len) {
                totalSize -= buffer.length;
                sizeOrderedList.remove(i);
                recencyList.remove(buffer);
                return buffer;
            }
        }
        // 没有Buffer 想要的大小
        return new byte[len];
    }
}
