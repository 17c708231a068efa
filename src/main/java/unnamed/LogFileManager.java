/*
 * Writes debug log entries to text files under external storage, one directory per server-time
 * day. logEvent and logHighValue filter by tag, run only in debug mode, format a line and pass it
 * on to be written. logHighValue also drops entries whose numeric field is below LOG_THRESHOLD.
 * Each write runs in the background, builds a file name from the level, part of the entry and the
 * time, and prunes the log root to its three newest entries before writing the message to its
 * file.
 */
package unnamed;

import android.os.Environment;

import com.syvetor.basis.utils.date.DateStyle;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class LogFileManager {

	/**
	 * Filled once in the static block; entries whose extracted key is in this set are never
	 * logged.
	 */
	private static final Set<String> IGNORED_TAGS = new HashSet<>();

	/**
	 * Holder idiom: INSTANCE is built on first access to this class, and JVM class initialization
	 * makes that thread-safe without locking.
	 */
	public static class InstanceHolder {
		private static final LogFileManager INSTANCE = new LogFileManager();

		private InstanceHolder() {
		}

		public static LogFileManager getInstance() {
			return INSTANCE;
		}
	}

	public static LogFileManager getInstance() {
		return InstanceHolder.getInstance();
	}

	private LogFileManager() {
	}

	static {
		IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
		IGNORED_TAGS.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Inclusive lower bound for logHighValue: a value of 499 is dropped and 500 is logged.
	 */
	public static final int LOG_THRESHOLD = 500;

	public void logEvent(String tag, String format, JSONObject eventData) {
		// extractKey can return null, and HashSet.contains accepts null, so tags without a key are
		// looked up without error.
		if (IGNORED_TAGS.contains(extractKey(tag))) {
			return;
		}
		if (DebugConfig.isDebug()) {
			logMessage(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, format, eventData.toString()));
		}
	}

	public void logHighValue(String tag, String template, JSONObject params) {
		if (IGNORED_TAGS.contains(extractKey(tag))) {
			return;
		}
		// optInt gives 0 for a missing or non-numeric field, so such params always fall below the
		// threshold.
		int value = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (value < LOG_THRESHOLD) {
			return;
		}
		if (DebugConfig.isDebug()) {
			logRaw(tag, String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), tag, template, value));
		}
	}

	public void logRaw(String entry, String log) {
		writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), entry, log);
	}

	public void logMessage(String entry, String message) {
        writeLogAsync(StringDecoder.decode(new byte[]{}, new byte[]{}), entry, message);
	}

	private void writeLogAsync(final String level, final String entry, final String message) {
		// Each call hands the write to a new cached pool, so callers return at once and writes may
		// finish out of order.
		Executors.newCachedThreadPool().execute(new Runnable() {
			@Override
			public void run() {
				String fileName = buildEntry(level, entry);
				// The day directory follows server time, while the time part of the file name
				// below follows the device clock.
				String dateStr = DateUtils3.formatDateWithStyle(new Date(ServerTime.getServerTime()), DateStyle.YYYY_MM_DD);
				String logDirPath = prepareLogDir(dateStr);
				// Null only when the log root cannot be listed; the entry is then dropped without
				// a write.
				if (logDirPath == null) {
					return;
				}
				fileName = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName,
						DateUtils3.formatDateWithStyle(new Date(System.currentTimeMillis()), DateStyle.HH_MM_SS_MERGE));
				fileName = sanitizeFileName(fileName);

				String logFilePath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), logDirPath, fileName);
				// Names resolve to the second, so two writes with the same level and entry in the
				// same second target the same file.
				FileUtils3.writeText(logFilePath, message, false);
			}
		});
	}

	/**
	 * Skips 5 characters past the start marker in key. If the marker is absent, or the end marker
	 * lies fewer than 5 characters after it, the whole key is appended to tag instead.
	 */
	private String buildEntry(String tag, String key) {
		int start = key.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
		int end = start == -1 ? -1 : key.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
		String value = (start == -1 || end < start + 5) ? key : key.substring(start + 5, key.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
		return tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + value;
	}

	/**
	 * Same scheme with a 6-character skip. It returns null when the start marker is absent or the
	 * end marker lies fewer than 6 characters after it.
	 */
	private String extractKey(String tag) {
		int start = tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
		int end = start == -1 ? -1 : tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
		if (start != -1 && end >= start + 6) {
			return tag.substring(start + 6, tag.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})));
		}
		return null;
	}

	private String sanitizeFileName(String fileName) {
		return fileName.replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Returns the path of the day directory under the log root, creating folders as needed; the
	 * argument is the formatted date.
	 */
	private String prepareLogDir(String tag) {
		String rootPath = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Environment.getExternalStorageDirectory());
		File rootDir = new File(rootPath);
		if (!rootDir.exists()) {
			rootDir.mkdirs();
		}
		// listFiles returns null when the path is not a readable directory.
		File[] logDirs = rootDir.listFiles();
		if (logDirs == null) {
			return null;
		}
		// oldest first
		Arrays.sort(logDirs, new Comparator<File>() {
			@Override
			public int compare(File f1, File f2) {
				// Compares by sign instead of casting the long difference to int, which could
				// overflow and flip the order.
				long diff = f1.lastModified() - f2.lastModified();
				if (diff > 0) {
					return 1;
				} else if (diff == 0) {
					return 0;
				} else {
					return -1;
				}
			}
		});

		// keep only the three newest entries
		int dirCount = logDirs.length;
		// Counts every entry in the root, files included; with 5 entries the 2 oldest are deleted.
		// Today's directory is created after pruning, so four can exist afterwards.
		if (dirCount > 3) {
			int toRemove = dirCount - 3;
			for (int i = 0; i < toRemove; i++) {
				FileUtils3.deletePath(logDirs[i].getAbsolutePath());
			}
		}

		File todayDir = new File(rootPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + tag);
		// The path is returned whether or not mkdirs succeeds.
		if (!todayDir.exists() && todayDir.mkdirs()) {
			return todayDir.getAbsolutePath();
		} else {
			return todayDir.getAbsolutePath();
		}
	}

}
