package com.fenreren.otf;

public class Util implements Spec {

	/**
	 * Returns the largest power of two not above the given value, e.g. 10 gives 8 and 5 gives 4.
	 */
	static int maximumPowerOf2(int n) {
		return Integer.highestOneBit(n);
	}

	/**
	 * Returns the exponent of the given power of two, e.g. 8 gives 3 and 4 gives 2.
	 */
	static int log2(int powerOf2) {
		return Integer.numberOfTrailingZeros(powerOf2);
	}

	/**
	 * Returns the sum of the big-endian 32-bit words of the bytes, modulo 2^32. A last partial word
	 * counts as if padded with zeros.
	 */
	static int computeCheckSum(byte[] bytes) {
		int sum = 0;
		for (int i = 0; i < bytes.length; i++) {
			sum += (bytes[i] & 0xFF) << (8 * (3 - (i % 4)));
		}
		return sum;
	}

	/**
	 * Returns the current time in seconds since 1904-01-01 00:00 UTC.
	 */
	static long getTimestamp() {
		return System.currentTimeMillis() / 1000 + SECONDS_FROM_1904_TO_1970;
	}
}
