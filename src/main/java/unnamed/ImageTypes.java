package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageTypes {
	/***
	 * checks is the file is a gif image type
	 * 
	 * @param imageFile
	 *            the image file needs check
	 * @return true if the file is a gif otherwise false
	 * @throws IllegalStateException
	 *             file is not found or can not read
	 */
	public static final boolean isGif(File imageFile) {
		// A missing or unreadable file throws rather than returning false. A later read error
		// returns false instead.
		if (null == imageFile || !imageFile.exists() || !imageFile.canRead()) {
			throw new IllegalStateException("file is not found or can not read");
		}
		try {
			String streamHex = readHeader(imageFile);
			// toHex emits lowercase digits, so the signature must be eight lowercase hex digits to
			// match.
			return ImageSignature.GIF.hex.equals(streamHex);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	/***
	 * checks is the file is a gif image type
	 * 
	 * @param imageFilePath
	 *            the path of image file needs check
	 * @return true if the file is a gif otherwise false
	 * @throws IllegalStateException
	 *             file is not found or can not read
	 */
	public static final boolean isGif(String imageFilePath) {
		return isGif(new File(imageFilePath));
	}

	/**
	 * checks the stream is a gif type image stream
	 * 
	 * @param stream
	 *            stream input stream
	 * @return true if the stream is gif otherwise false
	 */
	public static final boolean isGif(byte[] stream) {
		// Fewer than four bytes cannot hold the compared header.
		if (null == stream || stream.length < 4) {
			return false;
		}
		byte[] header = new byte[4];
		System.arraycopy(stream, 0, header, 0, header.length);
		String streamHex = StringUtils.toHexString(header);
		return ImageSignature.GIF.hex.equals(streamHex);
	}

	/***
	 * create the specified file if the file not found will be created and
	 * return the flag if created false if the file not found and it can't not
	 * be created ,otherwise return true
	 * 
	 * @param file
	 *            file
	 * @return true if the file exists or has been created
	 * @throws IOException
	 *             file not found but can't not be created
	 */
	public static boolean createIfAbsent(File file) throws IOException {
		if (null == file) {
			return false;
		}
		if (file.exists()) {
			return true;
		}
		File dir = file.getParentFile();
		// Missing parent directories are created first, because createNewFile does not create
		// them.
		if (null != dir && !dir.exists()) {
			dir.mkdirs();
		}
		// false here means the file appeared between the exists check and this call.
		return file.createNewFile();
	}

	/***
	 * reads the first 4 bytes of the file as hex text
	 * 
	 * @param file
	 * @return the header in hex
	 * @throws IOException
	 */
	private static String readHeader(File file) throws IOException {
		byte[] header = new byte[4];
		InputStream inputStream = null;
		try {
			inputStream = new FileInputStream(file);
			// read may return fewer than four bytes. Unread positions stay 0 and are still
			// hex-encoded.
			inputStream.read(header, 0, header.length);
		} finally {
			if (null != inputStream) {
				inputStream.close();
			}
		}
		return StringUtils.toHexString(header);
	}

}
