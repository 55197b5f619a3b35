package com.evrilor.mividor.android.internal;

/**
 * Incremental base-64 codecs behind ImageFilterInputStream and ImageFilterOutputStream. Input is
 * fed in pieces through process(); each call writes its output to the start of buffer and sets
 * count. The flags are those of android.util.Base64: 1 no padding, 2 no line wrap, 4 CRLF line
 * ends, 8 URL-safe alphabet ('-' and '_' for '+' and '/').
 */
public class ByteParse {

	static final int NO_PADDING = 1;
	static final int NO_WRAP = 2;
	static final int CRLF = 4;
	static final int URL_SAFE = 8;

	/** Encoded lines hold 19 groups of 4 characters (76 characters). */
	static final int LINE_GROUPS = 19;

	public static abstract class Base64Codec {
		public byte[] buffer;
		public int count;

		/**
		 * The output size that suffices for len more input bytes.
		 */
		public abstract int bufferSizeFor(int len);

		/**
		 * Codes len bytes of input from offset; finish ends the data. Returns false on bad input.
		 */
		public abstract boolean process(byte[] input, int offset, int len, boolean finish);
	}

	public static class Base64Encoder extends Base64Codec {
		private final byte[] alphabet;
		private final boolean padding;
		private final boolean wrap;
		private final boolean crlf;
		/** Up to two input bytes left over from the last call. */
		private final byte[] tail = new byte[2];
		private int tailLength;
		private int groupsOnLine;

		public Base64Encoder(int flags, byte[] out) {
			buffer = out;
			padding = (flags & NO_PADDING) == 0;
			wrap = (flags & NO_WRAP) == 0;
			crlf = (flags & CRLF) != 0;
			alphabet = ((flags & URL_SAFE) == 0 ? "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
					: "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").getBytes();
		}

		@Override
		public int bufferSizeFor(int len) {
			int groups = (len + tailLength + 2) / 3 + 1;
			return groups * 4 + (groups / LINE_GROUPS + 2) * 2;
		}

		@Override
		public boolean process(byte[] input, int offset, int len, boolean finish) {
			int op = 0;
			int end = offset + len;
			int ip = offset;
			while (tailLength + (end - ip) >= 3) {
				int b0 = tailLength > 0 ? tail[0] : input[ip++];
				int b1 = tailLength > 1 ? tail[1] : input[ip++];
				int b2 = input[ip++];
				tailLength = 0;
				op = group(op, ((b0 & 0xff) << 16) | ((b1 & 0xff) << 8) | (b2 & 0xff), 4);
			}
			while (ip < end)
				tail[tailLength++] = input[ip++];
			if (finish) {
				if (tailLength == 1)
					op = group(op, (tail[0] & 0xff) << 16, 2);
				else if (tailLength == 2)
					op = group(op, ((tail[0] & 0xff) << 16) | ((tail[1] & 0xff) << 8), 3);
				tailLength = 0;
				if (wrap && groupsOnLine > 0) {
					op = newline(op);
					groupsOnLine = 0;
				}
			}
			count = op;
			return true;
		}

		/**
		 * Writes the first chars characters of the 24-bit group, padded to 4 with '='.
		 */
		private int group(int op, int bits, int chars) {
			for (int i = 0; i < 4; i++) {
				if (i < chars)
					buffer[op++] = alphabet[(bits >> (18 - 6 * i)) & 0x3f];
				else if (padding)
					buffer[op++] = '=';
			}
			if (wrap && ++groupsOnLine == LINE_GROUPS) {
				op = newline(op);
				groupsOnLine = 0;
			}
			return op;
		}

		private int newline(int op) {
			if (crlf)
				buffer[op++] = '\r';
			buffer[op++] = '\n';
			return op;
		}
	}

	public static class Base64Decoder extends Base64Codec {
		private final boolean urlSafe;
		/** Bits decoded but not yet written, and how many. */
		private int bits;
		private int bitCount;
		/** Characters of the current group of four, counting padding. */
		private int groupChars;
		private boolean padded;

		public Base64Decoder(int flags, byte[] out) {
			buffer = out;
			urlSafe = (flags & URL_SAFE) != 0;
		}

		@Override
		public int bufferSizeFor(int len) {
			return len * 3 / 4 + 10;
		}

		@Override
		public boolean process(byte[] input, int offset, int len, boolean finish) {
			int op = 0;
			for (int ip = offset; ip < offset + len; ip++) {
				int c = input[ip] & 0xff;
				if (c == ' ' || c == '\t' || c == '\r' || c == '\n')
					continue;
				if (c == '=') {
					// Padding may only end a group of which two or three characters are data.
					if (groupChars < 2)
						return false;
					padded = true;
					groupChars = (groupChars + 1) % 4;
					if (groupChars == 0)
						bitCount = 0;
					continue;
				}
				int v = value(c);
				if (v < 0 || padded)
					return false;
				bits = (bits << 6) | v;
				bitCount += 6;
				groupChars = (groupChars + 1) % 4;
				if (bitCount >= 8) {
					bitCount -= 8;
					buffer[op++] = (byte) (bits >> bitCount);
				}
				if (groupChars == 0)
					bitCount = 0;
			}
			count = op;
			// A lone character cannot end the data.
			return !finish || groupChars != 1;
		}

		private int value(int c) {
			if (c >= 'A' && c <= 'Z')
				return c - 'A';
			if (c >= 'a' && c <= 'z')
				return c - 'a' + 26;
			if (c >= '0' && c <= '9')
				return c - '0' + 52;
			if (c == (urlSafe ? '-' : '+'))
				return 62;
			if (c == (urlSafe ? '_' : '/'))
				return 63;
			return -1;
		}
	}
}
