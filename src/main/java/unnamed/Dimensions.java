package unnamed;

/**
 * 由宽度和高度构成的尺寸对象。
 */
public final class Dimensions {
	/**
	 * 宽度
	 */
	private final int width;

	/**
	 * 高度
	 */
	private final int height;

	/**
	 * @param width  宽度
	 * @param height 高度
	 */
	public Dimensions(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * 使用字符串值创建一个Dimensions对象
	 *
	 * @param string 字符串不能为空。有效格式：nxn例如“2x2”或n*n，例如“2*2”
	 *               <dl>
	 *               <dt><b>异常</b></dt>
	 *               <dd>NumberFormatException – if the passed string is in the wrong format</dd>
	 *               </dl>
	 */
	public static Dimensions parse(String string) {
		// '*' takes precedence over 'x'. "2x3" gives width 2 and height 3, while "2x3*4" splits at
		// '*' and then fails on "2x3".
		if (string != null) {
			int index = string.indexOf('*');
			if (index < 0) {
				index = string.indexOf('x');
			}
			if (index < 0) {
				// invalidSize always throws, so this throw never runs. It only ends the branch.
				invalidSize(string);
				throw null;
			}
			try {
				return new Dimensions(Integer.parseInt(string.substring(0, index)),
					Integer.parseInt(string.substring(++index)));
			} catch (NumberFormatException ignore) {
				// ignore error and throw a generic exception
			}
			// Any number error, such as an empty side, spaces or overflow, ends in the same
			// "Invalid Size" message.
			invalidSize(string);
			throw null;
		} else {
			// If the reporter returns instead of throwing, null is returned.
			ErrorReporter2.illegalArgument("string must not be null");
		}
		return null;
	}

	/**
	 * 抛出异常
	 *
	 * @param str 字符串
	 */
	private static NumberFormatException invalidSize(String str) {
		int length = str.length();
		// The wrapper text adds exactly 16 characters, so the builder never grows.
		throw new NumberFormatException(StringAndStyleUtils.appendThree(new StringBuilder(length + 16), "Invalid Size: \"", str, "\""));
	}

	/**
	 * 高度
	 */
	public final int getHeight() {
		return this.height;
	}

	/**
	 * 宽度
	 */
	public final int getWidth() {
		return this.width;
	}

	/**
	 * Compares two sizes for equality.
	 * 比较两个尺寸是否相等
	 */
	@Override
	public final boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (this == obj) {
			return true;
		}

		if (obj instanceof Dimensions) {
			Dimensions other = (Dimensions) obj;
			if (this.width == other.width && this.height == other.height) {
				return true;
			}
		}

		return false;
	}

	/**
	 * 哈希算法
	 */
	@Override
	public final int hashCode() {
		// Width's halves are swapped before the xor, so transposed sizes differ: 1x0 hashes to
		// 65536 and 0x1 hashes to 1.
		return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
	}

	/**
	 * Return the size represented as a string with the format {@code "WxH"}
	 *
	 * @return string representation of the size
	 */
	@Override
	public final java.lang.String toString() {
		// parse accepts this format back.
		return width + "x" + height;
	}
}
