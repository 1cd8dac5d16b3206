/*
 * Orders byte arrays by length alone, shorter first; arrays of equal length compare as 0.
 */
package unnamed;

import java.util.Comparator;

/** Compares two byte arrays by size. */
final class ByteArrayComparator implements Comparator<byte[]> {

    public int compareSizes(byte[] a, byte[] b) {  
        return a.length - b.length;
    }

    @Override
    public int compare(byte[] a, byte[] b) {
        return compareSizes(a, b); 
    }
}
