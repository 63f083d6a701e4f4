/*
 * Robolectric tests that feed push messages to the app as broadcasts and then check the
 * notifications that get posted, the intents their taps launch, how NotificationClickActivity
 * shows each payload, and how often ReloadXingeService registers. Registration is counted by the
 * REGISTER broadcasts that XGPushManager.registerPush sends here.
 */
package hk.com.lanberel.xinge;

import static android.app.Notification.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.widget.TextView;
import hk.com.lanberel.LanberelAuthenticator.common.AppConfig;
import hk.com.lanberel.token.prod.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class XingeTest {
    /**
     * Both payloads are whole JSON strings, and the activity is expected to show the full string,
     * so the "type" extra carries the entire custom content, not just "trade".
     */
    private static final String TRADE = "{\"type\":\"trade\",\"id\":1}", LOGIN = "{\"type\":\"login\",\"id\":7}";
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    /**
     * The content is the title plus "!". Idling the main looper delivers the broadcast and runs
     * the receiver, so the notification is posted before the method returns.
     */
    private void push(String title, String customContent) {
        context.sendBroadcast(new Intent("com.tencent.android.tpush.PUSH").setPackage(context.getPackageName())
                .putExtra("title", title).putExtra("content", title + "!").putExtra("custom_content", customContent));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Notification shown(String title) {
        for (StatusBarNotification s : manager.getActiveNotifications()) {
            // The notification with id -1 is the group summary, which also carries the latest
            // title, so it is skipped here.
            if (s.getId() != -1 && title.equals(s.getNotification().extras.getString(EXTRA_TITLE))) {
                return s.getNotification();
            }
        }
        // A title that is not found gives null, which makes tap throw rather than fail an
        // assertion.
        return null;
    }

    private Intent tap(String title) {
        // Returns the intent stored in the notification's PendingIntent, which is what a tap would
        // launch.
        return shadowOf(shown(title).contentIntent).getSavedIntent();
    }

    @Test
    public void pushIsShownInItsChannelAndGroupWithSummary() {
        push("Trade", TRADE);
        // One message gives two entries: the message itself and the group summary.
        assertEquals(2, manager.getActiveNotifications().length);
        Notification n = shown("Trade");
        assertEquals("Trade!", n.extras.getString(EXTRA_TEXT));
        assertEquals("Trade!", n.extras.getString(EXTRA_BIG_TEXT));
        assertEquals(R.drawable.row_icon, n.getSmallIcon().getResId());
        assertNotNull(n.getLargeIcon());
        assertEquals("Trade message", manager.getNotificationChannel(n.getChannelId()).getName());
        // With the prefix in AppConfig this is "hk.com.lanberel.token.prod.notify.channel".
        assertEquals(AppConfig.idPrefix + ".notify.channel", n.getChannelId());
        assertEquals(AppConfig.idPrefix + ".notify.gp", n.getGroup());
        assertEquals("Trade", shadowOf(manager).getNotification(-1).extras.getString(EXTRA_TITLE));
        assertEquals(NotificationClickActivity.class.getName(), tap("Trade").getComponent().getClassName());
    }

    @Test
    public void eachTapOpensItsOwnPayload() {
        push("Trade", TRADE);
        push("Login", LOGIN);
        push("Untyped", "{\"id\":2}");
        // A payload with no type key gives an intent with no type extra at all.
        assertFalse(tap("Untyped").hasExtra("type"));
        ActivityController<NotificationClickActivity> screen =
                Robolectric.buildActivity(NotificationClickActivity.class, tap("Trade")).setup();
        assertEquals(TRADE, ((TextView) shadowOf(screen.get()).getContentView()).getText().toString());
        // newIntent reuses the same activity, so the same TextView must be updated in place.
        screen.newIntent(tap("Login"));
        assertEquals(LOGIN, ((TextView) shadowOf(screen.get()).getContentView()).getText().toString());
    }

    private long startServiceAndCountRegistrations() {
        Robolectric.buildService(ReloadXingeService.class).create().startCommand(0, 1);
        // Every looper is idled, not just the main one, so registration posted to any looper has
        // run before counting.
        for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        // The broadcast list keeps growing for the whole test, so this count is cumulative across
        // calls.
        return shadowOf(context).getBroadcastIntents().stream()
                .filter(i -> "com.tencent.android.tpush.REGISTER".equals(i.getAction())).count();
    }

    @Test // pendingTask lives for the process, so the disabled case runs first
    public void serviceRegistersOncePerProcessOnlyWhileEnabled() {
        AppConfig.xingeEnabled = false;
        assertEquals(0, startServiceAndCountRegistrations());
        AppConfig.xingeEnabled = true;
        // With counting cumulative, the total staying at 1 after a second start means the second
        // start registered nothing.
        startServiceAndCountRegistrations();
        assertEquals(1, startServiceAndCountRegistrations());
    }
}
