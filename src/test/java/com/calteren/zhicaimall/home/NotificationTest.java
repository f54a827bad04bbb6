/*
 * Drives a logged-in home screen under Robolectric, has another member of an IM group post a text,
 * then checks what the app produced for it: one posted notification and one badge broadcast. The
 * notification must carry the message as its text and open HomeActivity when tapped. The broadcast
 * must carry the count 1 and name SplashActivity. The test polls MyApplication.badgerCount first,
 * because the notification and the broadcast are only read once the count shows the message was
 * handled.
 */
package com.calteren.zhicaimall.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.calteren.zhicaimall.AppDriver;
import com.calteren.zhicaimall.MyApplication;
import com.calteren.zhicaimall.home.main.HomeActivity;
import com.calteren.zhicaimall.splash.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/**
 * A message from another user through the IM stand-in gives a local notification and the
 * unread count on the launcher badge.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void backend() {
        HomeScreens.fresh();
    }

    @Test
    public void anIncomingMessageIsNotifiedAndCountedOnTheLauncherBadge() {
        HomeScreens.login("seller01", "Passw0rd1");
        // the chat room of the buyer's team with the seller's team, as the server opened it (IM ids: teamId_userId)
        RongIMClient.joinGroup("room-70001", "20001_10001", "20002_10002");

        RongIMClient.asUser("20002_10002").sendMessage(Conversation.ConversationType.GROUP, "room-70001",
                TextMessage.obtain("请问镀锌角钢还有现货吗？"), null, null, null);
        // The count reaches 1 only after the app has processed the incoming message, so asserting
        // on the notification manager before this wait could find nothing.
        AppDriver.waitUntil("the badge", () -> MyApplication.badgerCount == 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("请问镀锌角钢还有现货吗？", shadowOf(notifications.get(0)).getContentText());
        // The tap target is read from the intent Robolectric saved for the notification's
        // PendingIntent.
        assertEquals(HomeActivity.class.getName(), shadowOf(notifications.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        Intent badge = lastBroadcast("android.intent.action.BADGE_COUNT_UPDATE");
        // The default of -1 makes a missing extra fail here instead of passing as some other
        // value.
        assertEquals(1, badge.getIntExtra("badge_count", -1));
        assertEquals(SplashActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));
    }

    /**
     * Scans every broadcast sent so far and keeps the last one whose action matches, so a later
     * badge update wins over earlier ones; returns null when none matches.
     */
    private static Intent lastBroadcast(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }
}
