/*
 * Static file and stream helpers: whole-file byte reads and writes, parent-folder creation, and a
 * buffered copy that reports a running byte count. Read and write errors are printed and
 * swallowed, so callers learn of a failure only through a null result or a missing file.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * 1024 * 10 the buffer length on read and write
     */
    private static final int BUFFER_LENGTH = 1024 * 10;

    /**
     * 将bytes写到文件中
     * 
     * @param file
     *            the file to write to.
     * @param buffer
     *            the bytes to write.
     */
    public static void writeBytes(File file, byte[] buffer) {
        FileOutputStream fos = null;
        try {
            // An existing file is deleted before the stream opens. If opening or writing fails,
            // the stack trace is printed and the method returns normally.
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);
            fos.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Creates the parent folders and tells whether the file can then be written.
     */
    public static boolean canWrite(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // An existing file is judged by its own write permission, a new one by its parent's; a
        // file with no parent path returns true.
        return file.exists() ? file.canWrite() : parent == null || parent.canWrite();
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        copy(in, out, null);
    }

    /**
     * Copies in 10240-byte chunks until read returns -1, and leaves both streams open for the
     * caller. The listener receives the running total, not the chunk size: 25000 bytes gives
     * 10240, 20480, then 25000.
     */
    public static void copy(InputStream in, OutputStream out, ProgressListener listener)
            throws IOException {
        byte[] buffer = new byte[BUFFER_LENGTH];
        int count;
        int downloadCount = 0;
        while ((count = in.read(buffer, 0, buffer.length)) != -1) {
            out.write(buffer, 0, count);
            downloadCount += count;
            if (listener != null) {
                listener.onProgress(downloadCount);
            }
        }
    }
    /**
     * 读取文件的全部bytes
     * @param file
     * @return the file content, or null if the file does not exist or can not be read
     */
    public static byte[] readBytes(File file) {
        // Stays null when the file is missing, or when reading throws, because the exception is
        // caught before toByteArray runs.
        byte[] data = null;
        if (file.exists()) {
            FileInputStream fis = null;
            ByteArrayOutputStream byteOut = null;
            try {
                fis = new FileInputStream(file);
                byteOut = new ByteArrayOutputStream();
                copy(fis, byteOut);
                data = byteOut.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (byteOut != null) {
                    try {
                        byteOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return data;
    }
}
