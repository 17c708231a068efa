/*
 * Runs with a plain Application. The first test hands that application to AppManager, builds the
 * resident notification and reads the intent behind its content PendingIntent through
 * Robolectric's shadow. The second test checks that RoundedCornerTransform's equality and
 * disk-cache key both depend on the corner radius.
 */
package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.MessageDigest;
import java.util.Arrays;

import unnamed.AppManager;
import unnamed.RoundedCornerTransform;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DramaNotificationManagementTest {

    /**
     * The resident notification is built with its drama views, and a tap on it opens the notification entry
     * activity (which then opens the newest drama).
     */
    @Test
    public void residentNotificationOpensTheEntryActivity() {
        Application app = RuntimeEnvironment.getApplication();
        AppManager.setApplication(app);

        DramaNotificationManagement management = DramaNotificationManagement.getInstance();
        management.initNotification();
        // initNotification is expected to build the remote views that hold the drama layout.
        assertNotNull(management.getRemoteViews());

        Notification notification = DramaNotificationManagement.getBuilder(management).build();
        // The shadow returns the Intent the PendingIntent was created with, so its target and
        // action can be checked without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationPolytechnicActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(DramaNotificationManagement.ACTION_NOTIFICATION_CLICK, tap.getAction());
    }

    /** The cover's rounded corners are cached by their radius: two radii are two entries, in memory and on disk. */
    @Test
    public void roundedCoversOfTwoRadiiAreCachedApart() throws Exception {
        RoundedCornerTransform small = new RoundedCornerTransform(8);
        RoundedCornerTransform large = new RoundedCornerTransform(16);
        // Radius alone decides equality: 8 and 16 differ, while two transforms of 8 are equal, so
        // the memory cache keeps them apart.
        assertNotEquals(small, large);
        assertEquals(small, new RoundedCornerTransform(8));
        MessageDigest smallKey = MessageDigest.getInstance("SHA-256");
        MessageDigest largeKey = MessageDigest.getInstance("SHA-256");
        // Each transform writes into its own fresh SHA-256 digest. Different digests mean
        // different disk-cache keys.
        small.updateDiskCacheKey(smallKey);
        large.updateDiskCacheKey(largeKey);
        assertFalse(Arrays.equals(smallKey.digest(), largeKey.digest()));
    }
}
