/*
 * Static helpers that copy and merge JSON objects, pick one of two ints by a mode value, gather
 * app identity fields into JSON for EventTracker, and normalize the device manufacturer name.
 * reportDeviceInfo hands its object to EventTracker.reportData, while reportJsonObject and
 * reportAppInfo go through mergeData. The class holds no state of its own. Exceptions inside the
 * copy and merge loops are swallowed, so a failure leaves the target partly updated.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceReportUtils {

    /**
     * Copies every key of src into dst, overwriting keys dst already has; values are put as the
     * same objects, so nested JSON ends up shared. A null src returns with dst unchanged.
     */
    public static void copyJsonObject(JSONObject src, JSONObject dst) {
        long cos = System.currentTimeMillis();
        if ( src == null ){
            long cost = System.currentTimeMillis() - cos;
            if ( cost >  1711959456229L    ){
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // An exception stops the copy at that key, and the keys copied so far stay in dst; a null
        // dst throws on the first put, which is caught silently.
        try {
            Iterator<String> iterator = src.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                dst.put(key, src.get(key));
            }
        } catch (Exception e) {
        }
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456229L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Mirror of selectIntIfMatch: mode 0 or 2 keeps original, any other mode gives conditionOne,
     * e.g. (1, 5, 9) gives 9 and (2, 5, 9) gives 5.
     */
    public static int selectIntIfNotMatch(int mode, int original, int conditionOne){
        long cos = System.currentTimeMillis();
        int result = mode != 0 &&  mode != 2 ? conditionOne : original;
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456229L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns conditionOne only for mode 0 or 2, e.g. (2, 5, 9) gives 9 while (3, 5, 9) gives 5.
     */
    public static int selectIntIfMatch(int mode, int original,  int conditionOne){
        long cos = System.currentTimeMillis();
        int result = mode == 0 ||  mode == 2 ? conditionOne : original;
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456229L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Puts each key of sub into parent after removing one parent key that matches it ignoring
     * case, so sub's spelling and value replace it, e.g. sub {"Id":1} into parent {"ID":0} leaves
     * {"Id":1}.
     */
    public static void mergeJsonIgnoreCase(JSONObject sub, JSONObject parent) {
        long cos = System.currentTimeMillis();
        try {
            Iterator<String> iterator = sub.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // A fresh parent iterator is taken for each sub key, and the break right after
                // remove stops that iterator before it walks the changed key set.
                Iterator<String> iterator2 = parent.keys();
                while (iterator2.hasNext()) {
                    String key2 = iterator2.next();
                    // Empty sub keys skip the case-insensitive match but are still put below;
                    // toLowerCase uses the default locale.
                    if (!TextUtils.isEmpty(key) && (key.toLowerCase().equals(key2.toLowerCase()))) {
                        parent.remove(key2);
                        break;
                    }
                }
                // Runs whether or not a match was removed, so new keys are added too; an exception
                // midway leaves parent partly merged.
                parent.put(key, sub.get(key));
            }
        } catch (Exception e) {
        }
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456229L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }


    /**
     * Collects two AppManager values and the AppUtils app name. Because reportData sits inside the
     * try, a JSONException skips the report entirely.
     */
    public static void reportDeviceInfo(){
        long cos = System.currentTimeMillis();
        try {

            JSONObject finalJsonObject = new JSONObject();
            finalJsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}),  AppManager.getAppName());
            finalJsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}),  AppManager.getAppKey());
            finalJsonObject.put( StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppName());

            EventTracker.getInstance().reportData(finalJsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456229L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Forwards the caller's object to EventTracker.mergeData as is, without a null check here.
     */
    public static void reportJsonObject(JSONObject sourceJsonObject){
        long cos = System.currentTimeMillis();
        EventTracker.getInstance().mergeData(sourceJsonObject);
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456229L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Unlike reportDeviceInfo, a JSONException here only stops adding fields, and whatever was put
     * so far still reaches mergeData.
     */
    public static void reportAppInfo(){
        long cos = System.currentTimeMillis();
        JSONObject extraInfo = new JSONObject();

        try {

            // AppManager's name and its key are each written under two keys, followed by the host
            // version code and Build.VERSION.SDK_INT.
            extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  AppManager.getAppName());
            extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  AppManager.getAppName());
            extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  AppManager.getAppKey());
            extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}),  AppManager.getAppKey());

            extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppUtils.getAppVersionCode());
            extraInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.SDK_INT);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        EventTracker.getInstance().mergeData(extraInfo);
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456229L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Returns Build.MANUFACTURER trimmed. Up to three specific values, compared ignoring case, are
     * swapped for replacement strings, and any other value passes through trimmed.
     */
    public static String getNormalizedManufacturer(){
        long cos = System.currentTimeMillis();
        String cacheId = Build.MANUFACTURER;
        // A null manufacturer takes a StringDecoder fallback instead of being trimmed.
        if ( cacheId == null ){
            cacheId = StringDecoder.decode(new byte[]{}, new byte[]{});
        }else{
            cacheId = cacheId.trim();
        }

        try {

            // An empty value skips the match chain. The first matching branch wins, and the catch
            // returns whatever value was reached.
            if (!TextUtils.isEmpty(cacheId)) {

                if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(cacheId)) {
                    cacheId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(cacheId)) {
                    cacheId = StringDecoder.decode(new byte[]{}, new byte[]{});
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(cacheId)) {
                    cacheId = StringDecoder.decode(new byte[]{}, new byte[]{});
                }

            }

        }catch (Exception e){
            // no op
        }
        long cost = System.currentTimeMillis() - cos;

        if ( cost >  1711959456229L    ){
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return cacheId;
    }


}
