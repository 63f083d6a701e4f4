/*
 * Handles each incoming intent by running a ReloadXingeTask synchronously on the worker thread,
 * provided AppConfig.xingeEnabled is set and the static pendingTask is still null.
 */
package hk.com.lanberel.xinge;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;

import hk.com.lanberel.LanberelAuthenticator.common.AppConfig;

public class ReloadXingeService extends IntentService {

    final Handler handler = new Handler();
    /**
     * Static, so it stays set across service instances.
     */
    static Runnable pendingTask;
    public ReloadXingeService(){
        super("ReloadXingeService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only one reload task is started while push is enabled
        if(AppConfig.xingeEnabled && pendingTask == null){
            pendingTask = new ReloadXingeTask(this);
            pendingTask.run();
        }
    }
}
