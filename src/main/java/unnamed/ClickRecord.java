/*
 * Holds one ad click as a Gson-mapped record with an ad id, the ad app's package name and the
 * click time in milliseconds. isExpired compares that time with the current clock and reports
 * whether three days have passed.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ClickRecord {

    /**
     * This field has no SerializedName, so Gson maps it under its own field name, adId.
     */
    private String adId;

    /**
     * Serialized under the JSON key adAppPackageName rather than the field name.
     */
    @SerializedName("adAppPackageName")
    private String packageName;

    /**
     * Must be in epoch milliseconds, the same scale as System.currentTimeMillis, because isExpired
     * subtracts it directly from the clock.
     */
    @SerializedName("clickTime")
    private long clickTime;

    public void setPackageName(String packageName) {
        long startTime = System.currentTimeMillis();
        this.packageName = packageName;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456018L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getClickTime() {
        long startTime = System.currentTimeMillis();
        long result = clickTime;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456018L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setClickTime(long clickTime) {
        long startTime = System.currentTimeMillis();
        this.clickTime = clickTime;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456018L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isExpired() {
        long startTime = System.currentTimeMillis();
        // The limit is 3*24*60*60*1000 = 259,200,000 ms. For a click at 1,000 with the clock at
        // 259,201,000, diff is exactly 259,200,000, and because the test is >= the record already
        // counts as expired. A clickTime left at 0 always counts as expired. A future clickTime
        // gives a negative diff and stays unexpired.
        long currentTime = System.currentTimeMillis();
        long diff = currentTime - clickTime;
        // three days after the click
        boolean expired = diff >= 3 * 24 * 60 * 60 * 1000L;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456018L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return expired;
    }

    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String result = adId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456018L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPackageName() {
        long startTime = System.currentTimeMillis();
        String result = packageName;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456018L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdId(String adId) {
        long startTime = System.currentTimeMillis();
        this.adId = adId;
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456018L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // adId is left out of this text; only packageName, followed by a quote char, and clickTime
        // are shown.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + clickTime +
                '}';
        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1711959456018L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
