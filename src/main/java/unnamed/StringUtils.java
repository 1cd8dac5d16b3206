package unnamed;

import com.google.gson.Gson;

/**
 * StringUtils
 * 
 *
 */
public final class StringUtils {
	
	/***
	 * invokes the {@link #toHex(byte[])} method internal
	 * 
	 * @param data
	 *            data
	 * @return a hex representation text of the given data
	 */
	public static final String toHexString(byte[] data) {
		return toHex(data);
	}

	/**
	 * Checks text is null or not
	 * 
	 * @param text
	 *            text
	 * @return true if text is Primitive null otherwise false
	 */
	public static final boolean isNull(String text) {
		return (null == text);
	}
	
	/***
	 * convert the data to hex in text representation
	 * 
	 * @param data
	 *            data
	 * @return hex in text representation
	 */
	public static final String toHex(byte[] data) {
		if (null == data) {
			return null;
		}
		int max = data.length;
		int b = 0;
		String hex = null;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < max; i++) {
			// Masking maps negative bytes into 0..255. For example, -1 becomes 255, written ff.
			b = (data[i] & 0xff);
			hex = Integer.toHexString(b);
			// Single digits get a leading 0 so each byte is two characters. For example, 10 gives
			// 0a.
			if (hex.length() < 2) {
				builder.append(0);
			}
			builder.append(hex);
		}
		return builder.toString();
	}

	/**
	 * Checks the text if is null or empty
	 * 
	 * @param text
	 *            text received
	 * @return true if the text is null or empty otherwise false
	 */
	public static final boolean isEmpty(String text) {
		return (null == text || text.length() == 0);
	}

	/**
	 * Checks the text if is blank
	 * 
	 * @param text
	 *            text text received
	 * @return true if the text is blank otherwise false
	 */
	public static final boolean isBlank(String text) {
		// Only space characters are removed, so tabs or newlines keep text from being blank. null
		// is not blank.
		return (null != text && "".equals(removeSpaces(text)));
	}

	/**
	 * Checks the text if is null literal
	 * 
	 * @param text
	 *            text text received
	 * @return true if the text is null literal otherwise false
	 */
	public static final boolean isNullLiteral(String text) {
		// For example, " NuLL " matches once the spaces are removed.
		return (null != text && "null".equalsIgnoreCase(removeSpaces(text)));
	}

	/***
	 * Remove the space between the text
	 * 
	 * @param text
	 *            text
	 * @return text without space
	 */
	public static final String removeSpaces(String text) {
		// The pattern is a regex, but a single space matches literally.
		return (null == text ? null : text.replaceAll(" ", ""));
	}

	/**
	 * Checks if text is not Primitive null and is not blank and is not null
	 * literal.
	 * 
	 * @param text
	 *            text
	 * @return true if text is not null, not blank and not null literal,
	 *         otherwise false
	 */
	public static final boolean hasContent(String text) {
		// null, "", "   " and " null " all give false.
		return (!isNull(text) && !isBlank(text) && !isNullLiteral(text));
	}

	/**
	 * A name of Latin letters and CJK ideographs only, as names are checked when publishing.
	 */
	public static final boolean isValidName(String text) {
		return text != null && text.matches("[a-zA-Z\u4e00-\u9fa5]+");
	}

	/**
	 * JSON of a bean under its SerializedName names.
	 */
	public static final String toJsonString(Object object) {
		return new Gson().toJson(object);
	}

}
