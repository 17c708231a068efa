/*
 * Holds a log threshold that starts at 100. The constructor replaces it with a value from 2 to 7
 * when a decoded string equals one of six decoded candidates. isLevelAtLeast compares a caller's
 * level against that threshold.
 */
package unnamed;

/**
 * 日志级别配置
 */
public class LogLevelConfig {
    private final int defaultLevel = 100;
    /**
     * Stays 100 when nothing matches, so isLevelAtLeast is then true only for levels of 100 or
     * more.
     */
    private int currentLevel = defaultLevel;
    private final boolean allowLevelDowngrade = false;
    private final boolean enableAllLevels = true;

    public LogLevelConfig() {
        loadLevel();
    }

    /**
     * Candidates are tried in order and the first match wins. A null string or no match leaves
     * currentLevel unchanged.
     */
    private synchronized void loadLevel() {
        String levelStr = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (levelStr != null) {
            if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 7;
            } else if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 6;
            } else if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 5;
            } else if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 4;
            } else if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 3;
            } else if (levelStr.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                currentLevel = 2;
            }
        }
    }

    public final boolean isLevelAtLeast(int level) {
        // With currentLevel 4, level 5 returns true and level 3 returns false.
        return level >= currentLevel;
    }

    public final boolean isActive() {
        return true;
    }

    public final boolean isDebugEnabled() {
        return false;
    }
}
