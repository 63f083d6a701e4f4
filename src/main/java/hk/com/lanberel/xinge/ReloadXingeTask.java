/*
 * Wraps push registration in a Runnable so it can be posted to a thread or handler; each run
 * registers the stored context again.
 */
package hk.com.lanberel.xinge;

import android.content.Context;

import com.tencent.android.tpush.XGPushManager;

/** Registers the app with the push service. */
public class ReloadXingeTask implements Runnable {

    private final Context context;

    public ReloadXingeTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        XGPushManager.registerPush(context);
    }
}
