package com.syvetor.drama.notification;

import static org.junit.Assert.assertEquals;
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

import unnamed.AppManager;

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
        assertNotNull(management.getRemoteViews());

        Notification notification = DramaNotificationManagement.getBuilder(management).build();
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationPolytechnicActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(DramaNotificationManagement.ACTION_NOTIFICATION_CLICK, tap.getAction());
    }
}
