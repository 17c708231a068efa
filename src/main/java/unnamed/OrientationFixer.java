/*
 * On API 26 only, when the activity's theme is translucent or floating, resets the activity's
 * stored screen orientation to unspecified through reflection. isTranslucentOrFloating reads the
 * theme's style attributes and passes them to a static framework method. clearFixedOrientation
 * then overwrites the orientation in the activity's own info object. Both helpers catch every
 * exception and fall back to false.
 */
package unnamed;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/*在Android 8.0（API 26）上，满足条件时通过反射把Activity的屏幕方向重置为未指定*/
public class OrientationFixer {

    public static void fixOrientation(Activity activity) {
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(activity)) {
            clearFixedOrientation(activity);
        }
    }

    private static boolean isTranslucentOrFloating(Activity activity){
        boolean isTranslucentOrFloating = false;
        try {
            // Reads a static int array of style attribute IDs by reflection; the class and field
            // names are decoded strings.
            int[] styleableRes = (int[]) Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getField(StringDecoder.decode(new byte[]{}, new byte[]{})).get(null);
            final TypedArray ta = activity.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), TypedArray.class);
            m.setAccessible(true);
            // The method is static, so it is invoked with a null receiver and returns whether the
            // styled attributes mark the window translucent or floating.
            isTranslucentOrFloating = (boolean)m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }


    private static boolean clearFixedOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            // The field holds the activity's own ActivityInfo object, so setting its orientation
            // in place changes what the activity reports.
            ActivityInfo o = (ActivityInfo)field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
