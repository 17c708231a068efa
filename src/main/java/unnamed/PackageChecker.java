/*
 * Static helpers that start activities and report success as a boolean, catching any exception
 * from the start call instead of throwing it. openUrl and openUriWithScheme build an Intent from a
 * decoded action and a parsed Uri. They mark it FLAG_ACTIVITY_NEW_TASK so it can start from a
 * non-Activity context, then pass it through startActivitySafely. openAppMarket falls back to
 * openUriWithScheme when its first intent cannot start. logFormattedEvent URL-encodes an ad id and
 * formats it with the other arguments, discarding any exception.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URLEncoder;

public class PackageChecker {
    public static boolean openUrl(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            if (uri != null) {
                Intent intent = new Intent(
                        StringDecoder.decode(new byte[]{}
                                , new byte[]{}), uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                return startActivitySafely(context, intent);
            }
        }
        return false;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean res = true;
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    public static boolean startActivityForResultSafely(Activity activity, Intent intent,
                                                       int requestCode) {
        boolean res = true;
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            res = false;
        }
        return res;
    }

    public static boolean launchPackage(Context context, String packageName) {
        boolean result = true;
        try {
            // getLaunchIntentForPackage may return null when the package is missing or has no
            // launcher entry; the exception startActivity then raises is caught and yields false.
            context.startActivity(context.getPackageManager()
                    .getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    public static void openAppMarket(Context context) {
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        Intent intent = new Intent(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                Uri.parse(url));
        // A missing handler surfaces as a caught ActivityNotFoundException, so startActivitySafely
        // returns false here and the second intent is tried instead.
        if (!startActivitySafely(context, intent)) {
            openUriWithScheme(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean openUriWithScheme(Context context, String pkgName) {
        if (context != null && !TextUtils.isEmpty(pkgName)) {
            // pkgName is appended to the decoded prefix as-is, without encoding, so it must
            // already be in the form the resulting Uri needs.
            Uri path = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + pkgName);
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return startActivitySafely(context, intent);
        }
        return false;
    }

    public static void logFormattedEvent(String adId, String provider
            , boolean clicked, boolean adClicked, boolean adClosed
            , boolean adDisplayed, boolean adPaid) {
        String format = StringDecoder.decode(
                new byte[]{}, new byte[]{});
        try {
            // URLEncoder.encode throws on a null adId or an unsupported charset name; the empty
            // catch below turns either case into a silent return.
            String encodedId = URLEncoder.encode(
                    adId, StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
            String.format(format
                    , encodedId, provider, Boolean.valueOf(clicked)
                    , Boolean.valueOf(adClicked), Boolean.valueOf(adClosed)
                    , Boolean.valueOf(adDisplayed), Boolean.valueOf(adPaid));
        } catch (Exception e) {
        }

    }

    // Decodes a string and discards the result.
    public static void initStringTable() {
        String key = StringDecoder.decode(
                new byte[]{}, new byte[]{});
    }

    // Decodes a string and discards the result.
    public static void warmUpStringTable() {
        String key = StringDecoder.decode(
                new byte[]{}, new byte[]{});
    }
}
