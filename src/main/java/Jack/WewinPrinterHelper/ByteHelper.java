package Jack.WewinPrinterHelper;

/**
 * Hex helpers for the printer frames. Hex strings are upper case and always of even length, two
 * digits per byte, first byte first: 5 is "05", 300 is "012C".
 */
public class ByteHelper {

	/**
	 * "012C" gives {0x01, 0x2C}; an odd length is read as if led by a 0.
	 */
	public static byte[] HexString2Bytes(String src) {
		if (src.length() % 2 != 0) {
			src = "0" + src;
		}
		byte[] ret = new byte[src.length() / 2];
		for (int i = 0; i < ret.length; i++) {
			ret[i] = (byte) Integer.parseInt(src.substring(i * 2, i * 2 + 2), 16);
		}
		return ret;
	}

	public static String Integer2HexString(int value) {
		String hex = Integer.toHexString(value).toUpperCase();
		if (hex.length() % 2 != 0) {
			hex = "0" + hex;
		}
		return hex;
	}

	public static String Bytes2HexString(byte[] b) {
		StringBuilder ret = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			String hex = Integer.toHexString(b[i] & 0xFF);
			if (hex.length() == 1) {
				hex = '0' + hex;
			}
			ret.append(hex.toUpperCase());
		}
		return ret.toString();
	}

	/**
	 * Prints the bytes as hex on one line; null prints "null".
	 */
	public static void printHexString(byte[] b) {
		if (b == null) {
			System.out.println("null");
			return;
		}
		StringBuilder ret = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			ret.append(Bytes2HexString(new byte[] { b[i] })).append(' ');
		}
		System.out.println(ret.toString());
	}
}
