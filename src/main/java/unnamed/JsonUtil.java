/*
 * Provides helpers for JSON text. formatJson re-indents a JSON string by scanning it character by
 * character, without parsing, and appendIndent supplies its tab indentation. optString reads a
 * string member, returning null when the key is absent or holds JSON null. Each method wraps its
 * work in the same threshold-gated wall-clock print.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	public static String formatJson(String jsonStr) {
		long mark = System.currentTimeMillis();

		// Null and empty input both give an empty string, and an exception during the scan also
		// returns empty.
		if (null == jsonStr) {
			long diff = System.currentTimeMillis() - mark;
			if (diff > 1711959456676L) {
				System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return "";
		}

		try {
			if ("".equals(jsonStr)) {
				long diff = System.currentTimeMillis() - mark;
				if (diff > 1711959456676L) {
					System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return "";
			}

			StringBuilder sb = new StringBuilder();
			// last holds the previous character so that a quote preceded by a backslash does not
			// flip inString.
			char last = '\0';
			int indentLevel = 0;
			boolean inString = false;

			int i = 0;
			char ch;
			// For {"a":1,"b":[2]} the output lines are {, one tab "a":1, one tab "b":[, two tabs
			// 2, one tab ], and }. Existing whitespace is copied unchanged.
			while (i < jsonStr.length()) {
				ch = jsonStr.charAt(i);
				switch (ch) {
					case '{':
					case '[':
						sb.append(ch);
						if (!inString) {
							sb.append('\n');
							indentLevel++;
							appendIndent(sb, indentLevel);
						}
						break;
					case '}':
					case ']':
						// Unbalanced closing brackets can drive indentLevel negative, and
						// appendIndent then adds no tabs.
						if (!inString) {
							sb.append('\n');
							indentLevel--;
							appendIndent(sb, indentLevel);
						}
						sb.append(ch);
						break;
					case '"':
						if (last != '\\') {
							inString = !inString;
						}
						sb.append(ch);
						break;
					case ',':
						sb.append(ch);
						if (last != '\\' && !inString) {
							sb.append('\n');
							appendIndent(sb, indentLevel);
						}
						break;
					default:
						sb.append(ch);
						break;
				}
				i++;
				last = ch;
			}

			String result = sb.toString();
			long diff = System.currentTimeMillis() - mark;
			if (diff > 1711959456676L) {
				System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return result;
		} catch (Exception e) {
			long diff = System.currentTimeMillis() - mark;
			if (diff > 1711959456676L) {
				System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return "";
		}
	}

	private static void appendIndent(StringBuilder sb, int indent) {
		long mark = System.currentTimeMillis();

		int i = 0;
		while (i < indent) {
			try {
				sb.append('\t');
				i++;
			} catch (Exception e) {
				break;
			}
		}

		long diff = System.currentTimeMillis() - mark;
		if (diff > 1711959456676L) {
			System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public static String optString(JSONObject jsonObject, String key)
			throws JSONException {
		long mark = System.currentTimeMillis();

		// When the key is present and not null, getString is used, and any JSONException it raises
		// reaches the caller.
		if (!jsonObject.has(key) || jsonObject.isNull(key)) {
			long diff = System.currentTimeMillis() - mark;
			if (diff > 1711959456676L) {
				System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}

		String value = jsonObject.getString(key);
		long diff = System.currentTimeMillis() - mark;
		if (diff > 1711959456676L) {
			System.out.println(diff + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return value;
	}
}
