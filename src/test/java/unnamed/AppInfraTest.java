package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.provider.Settings;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.basis.net.CommonServerError;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class AppInfraTest {

    private static final String HIDDEN = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startApp() {
        AppManager.setApplication(RuntimeEnvironment.getApplication());
    }

    /** Each start is counted in the preferences, and the count is still there for a fresh reader. */
    @Test
    public void startsAreCountedAcrossRestarts() {
        Application app = RuntimeEnvironment.getApplication();
        int counted = Prefs.getCommonPrefs(app).getInt(StartupTracker.KEY_COUNT, 0);
        new StartupTracker().track();
        new StartupTracker().track();
        Prefs reread = Prefs.getCommonPrefs(app);
        assertEquals(counted + 2, reread.getInt(StartupTracker.KEY_COUNT, 0));
        assertTrue(reread.getLong(StartupTracker.KEY_FIRST_TIME, 0L)
                <= reread.getLong(StartupTracker.KEY_LAST_TIME, 0L));
    }

    /** A signed request's envelope with a non-success status ends in the error listener as a server error. */
    @Test
    public void signedRequestServerStatusBecomesServerError() throws Exception {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        SignedJsonRequest request = new SignedJsonRequest(HIDDEN, new JSONObject(), answer::set, failure::set);
        // the envelope's keys are hidden strings: they are read under the key as it stands
        request.onResponse(new JSONObject().put(HIDDEN, new JSONObject().put(HIDDEN, 7)).toString());
        assertTrue(failure.get() instanceof CommonServerError);
        assertEquals(7, ((CommonServerError) failure.get()).getStatus());
        assertNull(answer.get());
    }

    /** The channel a packer wrote into the APK signing block is read back with the values beside it. */
    @Test
    public void channelIsReadFromTheApkSigningBlock() throws Exception {
        File apk = folder.newFile("app.apk");
        writeApkWithChannelBlock(apk, "{\"channel\":\"huawei\",\"campaign\":\"c7\"}");
        ChannelInfo info = ChannelParser.readChannelInfo(apk);
        assertEquals("huawei", info.getChannel());
        assertEquals("c7", info.getExtraInfo().get("campaign"));
        assertNull(ChannelParser.readChannelInfo(folder.newFile("plain.apk")));
    }

    /** The activity resumed last is on top; once it is gone the one below it is. */
    @Test
    public void activityStackFollowsTheActivities() {
        Activity first = Robolectric.buildActivity(Activity.class).create().get();
        Activity second = Robolectric.buildActivity(Activity.class).create().get();
        ActivityStack stack = ActivityStack.getInstance();
        stack.push(first);
        stack.push(second);
        stack.setCurrent(second);
        assertSame(second, stack.getTopActivity());
        stack.remove(second);
        assertSame(first, stack.getTopActivity());
        stack.remove(first);
    }

    /** On a phone with no screen for the chosen notification-settings action, the app's details page opens instead. */
    @Test
    public void notificationSettingsFallBackToTheAppDetails() {
        Application app = RuntimeEnvironment.getApplication();
        Intent details = IntentUtils.getLaunchAppDetailsSettingsIntent(app.getPackageName(), true);
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "AppDetails";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(details, settings);
        shadowOf(app).checkActivities(true);

        NotificationHelper2.startPackageIntent(app);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
    }

    /** The design-size scale keeps its fraction: the 320 x 470 px screen is two thirds of 480 wide, 470/800 high. */
    @Test
    public void screenScaleKeepsItsFraction() {
        ScreenBitmapUtils.initScreenMetrics(RuntimeEnvironment.getApplication());
        assertEquals(320, ScreenBitmapUtils.scaleWidth(480));
        assertEquals(470, ScreenBitmapUtils.scaleHeight(800), 1);
    }

    /** The polling timer remembers its first run: a later timer waits a whole period before its first run. */
    @Test
    public void pollingTimerRemembersItsFirstRun() {
        List<String> runs = new ArrayList<>();
        new PollingTimer().start(() -> runs.add("first"), 100, 60_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        new PollingTimer().start(() -> runs.add("later"), 100, 60_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("first"), runs);
    }

    /** Writes: a signing block holding the channel entry, an empty central directory, its end record. */
    private static void writeApkWithChannelBlock(File file, String json) throws Exception {
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        long pairLength = 4 + value.length;
        long blockSize = (8 + pairLength) + 24;
        ByteBuffer out = ByteBuffer.allocate((int) (8 + blockSize + 22)).order(ByteOrder.LITTLE_ENDIAN);
        out.putLong(blockSize);
        out.putLong(pairLength).putInt(ChannelParser.CHANNEL_BLOCK_ID).put(value);
        out.putLong(blockSize).put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        int centralDirOffset = out.position();
        out.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(centralDirOffset).putShort((short) 0);
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(out.array());
        }
    }
}
