/*
 * Posts a notification from the title, content and custom content of the N passed to a(Context,
 * N); every other override is empty. Tapping it opens NotificationClickActivity, carrying the
 * custom content as an extra when it holds a type. On Android O and later a high-importance
 * channel is created first, and on N and later a group summary follows each post.
 */
package hk.com.lanberel.xinge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.tencent.android.tpush.L;
import com.tencent.android.tpush.M;
import com.tencent.android.tpush.N;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.h_2;
import com.tencent.android.tpush.u;

import hk.com.lanberel.LanberelAuthenticator.common.AppConfig;
import hk.com.lanberel.token.prod.R;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class XingeCustomReceiver extends XGPushBaseReceiver {

    /**
     * Shared by each posted notification and the summary; matching keys are what put them in one
     * bundle.
     */
    private static final String groupKey = AppConfig.idPrefix + ".notify.gp";
    private static final String channelId = AppConfig.idPrefix + ".notify.channel";
    @Override
    public void a(Context context, int i, String s) {
    }

    @Override
    public void b(Context context, int i, String s) {
    }

    @Override
    public void a(Context context, int i) {
    }

    @Override
    public void a(Context context, int i, L l) {

    }

    @Override
    public void a(Context context, M m) {

    }

    @Override
    public void a(Context context, N n) {
        h_2 notification = new h_2();
        notification.setTitle(n.getTitle());
        notification.setContent(n.getContent());
        Intent intent = new Intent(context, NotificationClickActivity.class);
        // NEW_TASK lets the activity start from outside an activity context; SINGLE_TOP reuses an
        // instance already on top instead of stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            // Malformed custom content throws JSONException, which is printed and skipped, so the
            // notification is still posted, only without the extra.
            JSONObject json = new JSONObject(n.getCustomContent());

            // A missing "type" key makes getString throw into the catch; otherwise the whole JSON
            // text, not only the type value, is stored under the "type" extra.
            if (json.getString("type") != null) {
                intent.putExtra("type", json.toString());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Random ids span 1000 to 9998, so separate pushes rarely replace one another, though a
        // clash overwrites the earlier one. The id is also the request code, so each notification
        // keeps its own PendingIntent and opens its own payload.
        int id = new Random().nextInt(8999) + 1000;
        // With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code has its
        // extras replaced, so after an id clash both taps open the newer payload.
        PendingIntent pi = PendingIntent.getActivity(context, id, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager nManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.row_icon)
                .setContentTitle(n.getTitle())
                .setContentText(n.getContent())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setAutoCancel(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(n.getContent()))
                .setContentIntent(pi)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setGroup(groupKey)
                ;
        builder.setPriority(999999);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // Only the group summary alerts; individual notifications in the group post
                // silently.
                builder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY);
                // Creating a channel whose id already exists keeps any settings the user changed,
                // so repeating this on every push leaves them in place.
                NotificationChannel channel = new NotificationChannel(channelId, "Trade message",
                                                                      NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("Trade message");
                channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
                channel.enableLights(true);
                channel.enableVibration(true);
                nManager.createNotificationChannel(channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        nManager.notify(id, builder.build());
        // Group summary so the individual notifications are bundled together
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The fixed id -1 means each push replaces the single summary, which then shows the
            // latest title and content and reuses its PendingIntent.
            nManager.notify(-1, new NotificationCompat.Builder(context, channelId)
                    .setContentTitle(n.getTitle())
                    .setContentText(n.getContent())
                    .setSmallIcon(R.drawable.row_icon)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(n.getContent()))
                    .setGroup(groupKey)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setContentIntent(pi)
                    .setGroupSummary(true)
                    .build());
        }

    }

    @Override
    public void a(Context context, u u) {
    }
}
