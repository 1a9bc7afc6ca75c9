/*
 * Encodes and decodes standard Base64 with '+', '/' and '=' padding. Static tables map the 64
 * alphabet indexes to ASCII characters and back, and are built once when the class loads. encode
 * turns each 3 bytes into 4 characters and pads the tail. decode strips whitespace in place,
 * checks every character and the padding, and returns null on any invalid input.
 */
package com.dranerio.attendance.util;

public final class Base64 {

	/**
	 * Indexed by ASCII code; -1 marks characters outside the alphabet, and isBase64Char rejects
	 * codes of 128 or above before any lookup.
	 */
	private final static byte[] DECODE_TABLE = new byte[128];
	private final static char[] ENCODE_TABLE = new char[64];

	static {
		int i, j;
		for (i = 0; i < 128; i++)
			DECODE_TABLE[i] = -1;
		for (i = 'Z'; i >= 'A'; i--)
			DECODE_TABLE[i] = (byte) (i - 'A');
		for (i = 'z'; i >= 'a'; i--)
			DECODE_TABLE[i] = (byte) (i - 'a' + 26);
		for (i = '9'; i >= '0'; i--)
			DECODE_TABLE[i] = (byte) (i - '0' + 52);
		DECODE_TABLE['+'] = 62;
		DECODE_TABLE['/'] = 63;
		for (i = 0; i <= 25; i++) ENCODE_TABLE[i] = (char) ('A' + i);
		for (i = 26, j = 0; i <= 51; i++, j++) ENCODE_TABLE[i] = (char) ('a' + j);
		for (i = 52, j = 0; i <= 61; i++, j++) ENCODE_TABLE[i] = (char) ('0' + j);
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}

	/**
	 * Removes white spaces from Base64 code.
	 */
	protected static int stripWhitespace(final char[] data) {
		// Compacts the array in place and returns the new length; characters past that length are
		// stale. Null gives 0.
		int wpos = 0;

		if (data != null) {
			for (char element : data) {
				if (!isWhitespace(element)) {
					data[wpos++] = element;
				}
			}
		}

		return wpos;
	}

	/**
	 * Encodes data.
	 */
	public static String encode(final byte[] data) {
		if (data == null)
			return null;
		// Example: 5 bytes give bitlen 40, base 1 and modulus 16, so buflen is 8: one full group,
		// then a 2-byte tail ending in one '='.
		int bitlen = data.length * 8;
		if (bitlen == 0)
			return "";
		int modulus = bitlen % 24;
		int base = bitlen / 24;
		int buflen = modulus == 0 ? base * 4 : (base + 1) * 4;
		char[] buf = new char[buflen];
		int pos = 0;
		int index = 0;
		for (int i = 0; i < base; i++) {
			byte b0 = data[pos++];
			byte b1 = data[pos++];
			byte b2 = data[pos++];
			byte b3 = (byte) (b1 & 0x0f);
			byte b4 = (byte) (b0 & 0x03);
			// On a negative byte, >> copies the sign bit, and XOR with 0xc0 clears the two copied
			// bits, so each index stays within 0..63.
			byte b5 = (b0 & (byte) 0x80) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);
			byte b6 = (b1 & (byte) 0x80) == 0 ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 0xf0);
			byte b7 = (b2 & (byte) 0x80) == 0 ? (byte) (b2 >> 6) : (byte) ((b2 >> 6) ^ 0xfc);
			buf[index++] = ENCODE_TABLE[b5];
			// Example "Man" (0x4D 0x61 0x6E) gives indexes 19, 22, 5 and 46, which is "TWFu".
			buf[index++] = ENCODE_TABLE[b6 | (b4 << 4)];
			buf[index++] = ENCODE_TABLE[(b3 << 2) | b7];
			buf[index++] = ENCODE_TABLE[b2 & 0x3f];
		}
		if (modulus == 8) {
			byte b0 = data[pos++];
			byte b1 = (byte) (b0 & 0x03);
			byte b2 = (b0 & (byte) 0x80) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);
			buf[index++] = ENCODE_TABLE[b2];
			// Example: the single byte "M" gives indexes 19 and 16 (its low 2 bits 01 shifted left
			// by 4), which is "TQ==".
			buf[index++] = ENCODE_TABLE[b1 << 4];
			buf[index++] = '=';
			buf[index++] = '=';
		} else {
			if (modulus == 16) {
				byte b0 = data[pos++];
				byte b1 = data[pos++];
				byte b2 = (byte) (b1 & 0x0f);
				byte b3 = (byte) (b0 & 0x03);
				byte b4 = (b0 & (byte) 0x80) == 0 ? (byte) (b0 >> 2) : (byte) ((b0 >> 2) ^ 0xc0);
				byte b5 = (b1 & (byte) 0x80) == 0 ? (byte) (b1 >> 4) : (byte) ((b1 >> 4) ^ 0xf0);
				buf[index++] = ENCODE_TABLE[b4];
				buf[index++] = ENCODE_TABLE[b5 | (b3 << 4)];
				// The last 4 bits of the second byte, shifted left by 2, form the third character.
				buf[index++] = ENCODE_TABLE[b2 << 2];
				buf[index++] = '=';
			}
		}
		return new String(buf);
	}

	/**
	 * Returns true if 'ch' is a white space character.
	 */
	protected static boolean isWhitespace(final char ch) {
		return (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t');
	}

	/**
	 * Decodes data.
	 */
	public static byte[] decode(final String data) {
		if (data == null) {
			return null;
		}

		final char[] chars = data.toCharArray();
		final int charlen = stripWhitespace(chars);

		// Counted after whitespace removal; a string that is empty or only whitespace decodes to
		// an empty array.
		if (charlen % 4 != 0) {
			// data length is not a multiple of 4;
			return null;
		}

		int dataBlocks = charlen / 4;

		if (dataBlocks == 0) {
			return new byte[0];
		}

		// Sized for full groups; a padded final group produces a shorter copy.
		byte[] decodeData = new byte[dataBlocks * 3];

		int recv;
		int idx;
		int pos = 0;
		int dpos = 0;
		// Every group except the last must hold only alphabet characters, with no padding.
		for (idx = 0; idx < dataBlocks - 1; idx++) {
			recv = pos++;
			char ch0 = chars[recv];
			if (!isBase64Char(ch0))
				return null; // illegal character
			recv = pos++;
			char ch1 = chars[recv];
			if (!isBase64Char(ch1))
				return null; // illegal character
			recv = pos++;
			char ch2 = chars[recv];
			if (!isBase64Char(ch2))
				return null; // illegal character
			recv = pos++;
			char ch3 = chars[recv];
			if (!isBase64Char(ch3))
				return null; // illegal character

			byte b0 = DECODE_TABLE[ch0];
			byte b1 = DECODE_TABLE[ch1];
			byte b2 = DECODE_TABLE[ch2];
			byte b3 = DECODE_TABLE[ch3];
			decodeData[dpos++] = (byte) ((b0 << 2) | (b1 >> 4));
			decodeData[dpos++] = (byte) (((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
			// The byte cast keeps only the low 2 bits of b2 from the shift.
			decodeData[dpos++] = (byte) (b2 << 6 | b3);
		}

		recv = pos++;
		char ch0 = chars[recv];
		if (!isBase64Char(ch0))
			return null; // illegal character
		recv = pos++;
		char ch1 = chars[recv];
		if (!isBase64Char(ch1))
			return null; // illegal character
		byte b0 = DECODE_TABLE[ch0];
		byte b1 = DECODE_TABLE[ch1];

		recv = pos++;
		char ch2 = chars[recv];
		recv = pos++;
		char ch3 = chars[recv];
		// After the loop idx is dataBlocks - 1, so idx * 3 equals dpos, the count of bytes already
		// decoded.
		if (!isBase64Char(ch2) || !isBase64Char(ch3)) {
			if (isPadding(ch2) && isPadding(ch3)) {
				// With "xx==" the unused low 4 bits of the second character must be zero: "TQ=="
				// ('Q' is 16) gives one byte 0x4D, while "TR==" gives null.
				if ((b1 & 0x0f) == 0) {
					byte[] newDecodeData = new byte[idx * 3 + 1];
					System.arraycopy(decodeData, 0, newDecodeData, 0, idx * 3);
					newDecodeData[dpos] = (byte) ((b0 << 2) | (b1 >> 4));
					return newDecodeData;
				}
				return null; // invalid ending
			}

			if (!isPadding(ch2) && isPadding(ch3)) {
				byte b2 = DECODE_TABLE[ch2];
				// With "xxx=" the unused low 2 bits of the third character must be zero.
				if ((b2 & 0x03) == 0) {
					byte[] newDecodeData = new byte[idx * 3 + 2];
					System.arraycopy(decodeData, 0, newDecodeData, 0, idx * 3);
					newDecodeData[dpos++] = (byte) ((b0 << 2) | (b1 >> 4));
					newDecodeData[dpos] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
					return newDecodeData;
				}
			}
			// Any other ending, such as '=' followed by a non-padding character, or a character
			// outside the alphabet, is rejected.
			return null; // invalid ending
		}

		byte b2 = DECODE_TABLE[ch2];
		byte b3 = DECODE_TABLE[ch3];
		decodeData[dpos++] = (byte) ((b0 << 2) | (b1 >> 4));
		decodeData[dpos++] = (byte) (((b1 & 0x0f) << 4) | ((b2 >> 2) & 0x0f));
		decodeData[dpos++] = (byte) (b2 << 6 | b3);

		return decodeData;
	}

	/**
	 * Returns true if 'ch' is the padding character.
	 */
	protected static boolean isPadding(final char ch) {
		return (ch == '=');
	}

	/**
	 * Returns true if 'ch' is a valid Base64.
	 */
	protected static boolean isBase64Char(final char ch) {
		if (ch >= 128) {
			return false;
		}
		return DECODE_TABLE[ch] != -1;
	}

}
