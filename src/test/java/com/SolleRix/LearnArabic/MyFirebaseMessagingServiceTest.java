/*
 * Sends pushes to the messaging service as the messaging event intent, addressed to the service
 * the manifest registers for that action. It then inspects what the notification manager holds. A
 * push carrying only data posts nothing. A push with a notification posts one on the default
 * channel, with the app's own title, the push body as its text, auto-cancel set, and a tap intent
 * that opens SpalshScreen.
 */
package com.SolleRix.LearnArabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private static void push(String body) {
        // from and lesson are plain data entries. The gcm.notification extras, added only when a
        // body is given, make the push a notification message.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(BuildConfig.APPLICATION_ID).putExtra("from", "sender").putExtra("lesson", "1");
        if (body != null) {
            message.putExtra("gcm.notification.title", "Title").putExtra("gcm.notification.body", body);
        }
        // resolveService finds the manifest entry for the action, so the test fails if no service
        // is registered for it.
        Intent registered = new Intent(message).setComponent(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveService(message, 0).serviceInfo.getComponentName());
        // startCommand hands the intent to the service the way the system would start it.
        Robolectric.buildService(MyFirebaseMessagingService.class, registered).create().startCommand(0, 1);
    }

    @Test
    public void pushWithANotificationPostsOne_andTheNextReplacesIt_whileDataAloneShowsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        push(null);
        assertEquals(0, shadowOf(manager).size());

        // Two notification pushes leave a single notification, showing the second body. The title
        // is the app's own string rather than the push's Title.
        push("First lesson");
        push("New lesson");
        assertEquals(1, shadowOf(manager).size());
        String channel = app.getString(R.string.default_notification_channel_id);
        assertNotNull(manager.getNotificationChannel(channel));
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals(channel, shown.getChannelId());
        assertEquals(app.getString(R.string.lets_learn), shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New lesson", shown.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((shown.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SpalshScreen.class.getName(), tap.getComponent().getClassName());
    }
}
