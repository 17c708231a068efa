/*
 * Shows the SDK's open-or-install app dialog, stores the int the SDK returns in a static field,
 * and reports the outcome to an AppStateCallback and to a tracked event. showInstallDialog has to
 * run first, because the button handlers it registers read that stored result, mapping 1 to
 * INSTALL and anything else to OPEN. Each outcome also goes to sendStat as a pair of dialog result
 * and button index, with -100 meaning no click yet.
 */
package unnamed;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.talratra.guang.adsource.gdtsource.apk.GdtApkType;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallStateReporter {
    /**
     * Last value returned by the SDK dialog call; it is -100 until showInstallDialog runs, and the
     * report methods treat that like any non-1 value, so they map it to OPEN.
     */
    private static int dialogResult = -100;

    /**
     * Reached for any button index other than 1; it calls onTypeResolved, unlike reportOpenState,
     * and reports button index 1.
     */
    private static void reportInstallState(AppStateCallback callback) {
        long j = System.currentTimeMillis();
        if (dialogResult == 1) {
            callback.onTypeResolved(GdtApkType.Type.INSTALL);
            sendStat(1, 1);
        } else {
            callback.onTypeResolved(GdtApkType.Type.OPEN);
            sendStat(2, 1);
        }
        j = System.currentTimeMillis() - j;
        if(j > 1711959456328L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportInstallStateTimed(AppStateCallback callback) {
        long j = System.currentTimeMillis();
        reportInstallState(callback);
        j = System.currentTimeMillis() - j;
        if(j > 1711959456328L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void showInstallDialog(final AppStateCallback callback) {
        long j = System.currentTimeMillis();
        // The listener captures the callback. Button index 1 goes to the onTypeChosen path and
        // every other index goes to the onTypeResolved path.
        int result = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(new GDTAppDialogClickListener() {
            @Override
            public void onButtonClick(int i) {
                long j2 = System.currentTimeMillis();
                if (i == 1) {
                    InstallStateReporter.reportOpenStateTimed(callback);
                } else {
                    InstallStateReporter.reportInstallStateTimed(callback);
                }
                j2 = System.currentTimeMillis() - j2;
                if(j2 > 1711959456328L) {
                    System.out.println(j2 + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        dialogResult = result;
        // Only 0 resolves the callback here, as NO_APP. Results 1 and 2 only report and leave
        // resolution to a later button click, while any other value neither reports nor resolves.
        if (result == 0) {
            callback.onTypeResolved(GdtApkType.Type.NO_APP);
            sendStat(0, -100);
        } else if (result == 1) {
            sendStat(1, -100);
        } else if (result == 2) {
            sendStat(2, -100);
        }
        j = System.currentTimeMillis() - j;
        if(j > 1711959456328L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * 上报弹框结果与按钮点击
     */
    private static void sendStat(int result, int btnClickIndex) {
        long j = System.currentTimeMillis();
        try {
            // Builds a two-field payload, dialog result then button index, and dispatches it
            // through EventTracker2 with the application context; a JSONException is only printed,
            // so that event is dropped.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), result);
            jsonObject.put(StringDecoder.decode(new byte[] {}, new byte[] {}), btnClickIndex);
            EventTracker2.getInstance(AppManager.getApplication()).dispatchEvent(StringDecoder.decode(new byte[] {}, new byte[] {}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        j = System.currentTimeMillis() - j;
        if(j > 1711959456328L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Reached for button index 1; it uses the same INSTALL/OPEN mapping as reportInstallState but
     * calls onTypeChosen and reports button index 0.
     */
    private static void reportOpenState(AppStateCallback callback) {
        long j = System.currentTimeMillis();
        if (dialogResult == 1) {
            callback.onTypeChosen(GdtApkType.Type.INSTALL);
            sendStat(1, 0);
        } else {
            callback.onTypeChosen(GdtApkType.Type.OPEN);
            sendStat(2, 0);
        }
        j = System.currentTimeMillis() - j;
        if(j > 1711959456328L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    public static void reportOpenStateTimed(AppStateCallback callback) {
        long j = System.currentTimeMillis();
        reportOpenState(callback);
        j = System.currentTimeMillis() - j;
        if(j > 1711959456328L) {
            System.out.println(j + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}
