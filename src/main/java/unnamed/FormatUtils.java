/*
 * Static helpers turn numbers into display strings or rounded values, and keep no state between
 * calls. formatSize divides by 1024 until the value drops below 1024. It then rounds that value
 * half-up with BigDecimal and appends a suffix from StringDecoder. isNumeric tests every character
 * for a digit, max scans an int array, and roundToOneDecimal rounds a double to one place. The
 * three single-argument formatters hand their double to String.format with a pattern produced by
 * StringDecoder.
 */
package unnamed;

import java.math.BigDecimal;

public class FormatUtils {
	/**
	 * 格式化小数
	 *
	 * @param d 需要格式化的小数
	 * @return 格式化后的字符串
	 */
	public static String formatDouble(double d) {
		long startTime = System.currentTimeMillis();
		// The pattern comes from StringDecoder.decode, and String.format applies it with d as its
		// only argument in the default locale.
		String result = String.format(
				StringDecoder.decode(new byte[]{},
						new byte[]{}), d);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode(
				new byte[]{}, new byte[]{}));
		return result;
	}

	/**
	 * 格式化大小
	 *
	 * @param needCountSize 大小
	 * @param pointNum      保留小数点位数
	 * @return String
	 */
	public static String formatSize(double needCountSize, int pointNum) {
		long longStartTime = System.currentTimeMillis();
		// Each further level divides by 1024 again, and the first level that falls below 1 picks
		// which value is shown. For 1536, initialSize is 1.5 and MBSize is about 0.0015, so the
		// second branch formats 1.5.
		double initialSize = needCountSize / 1024;
		// Values under 1024, including any negative input, are returned unrounded through
		// double-to-string concatenation, so 512 becomes "512.0" plus the suffix and pointNum is
		// ignored.
		if (initialSize < (double) 1) {
			String result = needCountSize + StringDecoder.decode(new byte[]{},
					new byte[]{});
			long elapsed = System.currentTimeMillis() - longStartTime;
			if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
			return result;
		} else {
			double MBSize = initialSize / 1024;
			if (MBSize < (double) 1) {
				// Appending "" runs the double through Double.toString, so BigDecimal rounds the
				// short decimal form, not the binary expansion. With pointNum 1, 1.25 becomes 1.3,
				// and toPlainString keeps the output free of exponent notation.
				String result = new BigDecimal(initialSize + "").setScale(pointNum,
						BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},
						new byte[]{});
				long elapsed = System.currentTimeMillis() - longStartTime;
				if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
				return result;
			} else {
				double GBSize = MBSize / 1024;
				if (GBSize < (double) 1) {
					String result = new BigDecimal(MBSize + "").setScale(pointNum,
							BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},
							new byte[]{});
					long elapsed = System.currentTimeMillis() - longStartTime;
					if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
					return result;
				} else {
					// There is no level above this one, so every value of 1024^4 or more stays in
					// the largest unit: 2048 of them prints as 2048.00 with pointNum 2.
					double TBSize = GBSize / 1024;
					if (TBSize < (double) 1) {
						String result = new BigDecimal(GBSize + "").setScale(pointNum,
								BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},
								new byte[]{});
						long elapsed = System.currentTimeMillis() - longStartTime;
						if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
						return result;
					} else {
						// This branch builds the BigDecimal from the double itself, so the exact
						// binary value is rounded. NaN or infinite input also ends here, because
						// NaN fails every "< 1" test, and the BigDecimal constructor throws
						// NumberFormatException for these.
						String tbSize = new BigDecimal(TBSize).setScale(pointNum,
								BigDecimal.ROUND_HALF_UP).toPlainString() + StringDecoder.decode(new byte[]{},
								new byte[]{});
						long elapsed = System.currentTimeMillis() - longStartTime;
						if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
						return tbSize;
					}
				}
			}
		}
	}

	/**
	 * 字符串中是否全部都是数字
	 *
	 * @param str 字符串
	 * @return 全部是数字返回true 反之false（null 返回false）
	 */
	public static boolean isNumeric(String str) {
		long startTime = System.currentTimeMillis();
		// A null string gives false, while an empty string skips the loop and returns true.
		if (str == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
			return false;
		}
		for (int i = 0; i < str.length(); i++) {
			// Character.isDigit also accepts digits from non-Latin scripts, while a sign, space or
			// decimal point makes the result false.
			if (!Character.isDigit(str.charAt(i))) {
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
				return false;
			}
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return true;
	}

	/**
	 * 格式化小数
	 *
	 * @param d double
	 * @return String
	 */
	public static String formatFixed(double d) {
		long startTime = System.currentTimeMillis();
		String result = String.format(
				StringDecoder.decode(new byte[]{},
						new byte[]{}), d);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return result;
	}

	/**
	 * 格式化
	 *
	 * @param d double
	 * @return String
	 */
	public static String formatPlain(double d) {
		long startTime = System.currentTimeMillis();
		String result = String.format(
				StringDecoder.decode(new byte[]{},
						new byte[]{}), d);
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return result;
	}

	/**
	 * 获取最大值
	 *
	 * @param nums 数组
	 * @return int
	 */
	public static int max(int[] nums) {
		long startTime = System.currentTimeMillis();
		// Seeding with nums[0] means an empty array throws ArrayIndexOutOfBoundsException, and the
		// first element is harmlessly compared with itself. For {3, 7, 5} the result is 7.
		int max = nums[0];
		for (int num : nums) {
			if (num > max) {
				max = num;
			}
		}
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return max;
	}

	/**
	 * 保留一位小数点
	 *
	 * @param number double
	 * @return double
	 */
	public static double roundToOneDecimal(double number) {
		long startTime = System.currentTimeMillis();
		// new BigDecimal(double) takes the exact binary value, so 0.25 rounds to 0.3 but 0.15,
		// stored slightly below, rounds to 0.1. NaN or infinity throws NumberFormatException.
		BigDecimal bd = new BigDecimal(number);
		double result = bd.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1711959456136L) System.out.println(elapsed + StringDecoder.decode( new byte[]{}, new byte[]{} ));
		return result;
	}
}
