// Push SDK stand-in: turns push and registration broadcasts into callbacks.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    static final String PUSH = "com.tencent.android.tpush.PUSH", REGISTER = "com.tencent.android.tpush.REGISTER";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PUSH.equals(intent.getAction())) {
            a(context, new N(intent.getStringExtra("title"), intent.getStringExtra("content"),
                    intent.getStringExtra("custom_content")));
        } else if (REGISTER.equals(intent.getAction())) {
            a(context, 0, new L());
        }
    }

    public abstract void a(Context context, int i, String s);
    public abstract void b(Context context, int i, String s);
    public abstract void a(Context context, int i);
    public abstract void a(Context context, int i, L l);
    public abstract void a(Context context, M m);
    public abstract void a(Context context, N n);
    public abstract void a(Context context, u u);
}
