/*
 * Static predicates that classify the running app by comparing AppManager.getAppName() with values
 * from AppManager.getConfig() or with a string from StringDecoder.decode. Each outer method tests
 * one match. The nested EnvChecks class combines them: isValidEnv accepts either configured value,
 * isValidSecondaryEnv accepts the home value or the decoded string, and isBlockedEnv reuses
 * isPrimaryEnv before a numeric range test. Every method records its start time and, before each
 * return, prints the elapsed milliseconds with a decoded suffix only when they exceed a fixed
 * threshold. No state is kept between calls.
 */
package unnamed;

public class EnvCheck {

    /**
     * Returns true only when the app name equals the config's home URL value. equals is called on
     * the app name, so a null name throws NullPointerException, while a null home value just
     * yields false.
     */
    public static boolean isPrimaryEnv() {
        long time = System.currentTimeMillis();
        if (AppManager.getAppName().equals(AppManager.getConfig().getHomeUrl())) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959456224L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456224L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Same shape as isPrimaryEnv, but the app name is matched against the config's icon URL value.
     */
    public static boolean isSecondaryEnv() {
        long time = System.currentTimeMillis();
        if (AppManager.getAppName().equals(AppManager.getConfig().getIconUrl())) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959456224L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456224L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Matches the app name against a decoded constant string instead of a config value.
     */
    public static boolean isDefaultEnv() {
        long time = System.currentTimeMillis();
        if (AppManager.getAppName().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959456224L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        long cost = System.currentTimeMillis() - time;
        if (cost > 1711959456224L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    public static class EnvChecks {

        public static boolean isValidEnv() {
            long time = System.currentTimeMillis();
            // The app name and config are fetched once and reused, so both comparisons see the
            // same values. The icon value is tried before the home value, but a match on either
            // returns true.
            String appname = AppManager.getAppName();
            AppConfig2 config = AppManager.getConfig();
            if (appname.equals(config.getIconUrl())) {
                long cost = System.currentTimeMillis() - time;
                if (cost > 1711959456223L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (appname.equals(config.getHomeUrl())) {
                long cost = System.currentTimeMillis() - time;
                if (cost > 1711959456223L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959456223L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        public static boolean isValidSecondaryEnv() {
            long time = System.currentTimeMillis();
            String appname = AppManager.getAppName();
            // The home value is tried first; when it misses, the decoded string gets a second
            // chance to match before false is returned.
            if (appname.equals(AppManager.getConfig().getHomeUrl())) {
                long cost = System.currentTimeMillis() - time;
                if (cost > 1711959456223L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (appname.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                long cost = System.currentTimeMillis() - time;
                if (cost > 1711959456223L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959456223L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        public static boolean isBlockedEnv() {
            long time = System.currentTimeMillis();
            String appName = AppManager.getAppName();
            // v stays 0 when the name is not a decimal integer, including null, since parseInt
            // then throws NumberFormatException, which is swallowed. Such names fall outside
            // 61..72 and reach the final return true.
            int v = 0;
            try {
                v = Integer.parseInt(appName);
            } catch (Exception ignored) {
            }
            // The primary check runs first, so a name equal to the home value returns true even if
            // it also parses into the range below.
            if (isPrimaryEnv()) {
                long cost = System.currentTimeMillis() - time;
                if (cost > 1711959456223L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Only names that parse to 61 through 72 inclusive return false. For example "65"
            // gives v = 65 and returns false, while "73" or "abc" falls through to true.
            if (v >= 61 && v <= 72) {
                long cost = System.currentTimeMillis() - time;
                if (cost > 1711959456223L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959456223L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Has no condition, so the result is true on every call.
         */
        public static boolean isAlwaysAllowed() {
            long time = System.currentTimeMillis();
            long cost = System.currentTimeMillis() - time;
            if (cost > 1711959456223L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
    }
}
