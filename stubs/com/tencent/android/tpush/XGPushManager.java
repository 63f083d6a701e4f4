// Push SDK stand-in: registering is a broadcast to the app's receiver.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public class XGPushManager {
    public static void registerPush(Context context) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.REGISTER).setPackage(context.getPackageName()));
    }
}
