package hk.com.lanberel.xinge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/** Opened by a tapped push notification; shows the payload of its "type" extra. */
public class NotificationClickActivity extends Activity {

    private TextView payload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(payload = new TextView(this));
        // The launching intent goes through onNewIntent, so a first launch and a later tap fill
        // the view the same way.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // This extra holds the whole custom content JSON.
        payload.setText(intent.getStringExtra("type"));
    }
}
