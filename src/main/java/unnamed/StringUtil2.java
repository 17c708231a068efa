/*
 * Static wrapper around StringCodec.decodeString. It returns that call's result unchanged, null or
 * empty input included, as decodeString handles it.
 */
package unnamed;

public class StringUtil2 {

	/**
	 * 进行字符串解码
	 *
	 * @param input 原字符串
	 * @return 解码后的字符串
	 */
	public static String decode(String input) {
		long beginTime = System.currentTimeMillis();
		String decoded = StringCodec.decodeString(input);
		long elapsedTime = System.currentTimeMillis() - beginTime;
		if (elapsedTime > 1711959455704L) {
			System.out.println(elapsedTime + StringDecoder.decode(
		        new byte[]{},
		        new byte[]{}
            ));
		}
		return decoded;
	}
}
