/*
 * Lets any thread show a toast by sending the text as a Message to a handler that calls
 * Toast.makeText. init must run first. The handler binds to the Looper of the thread that calls
 * init.
 */
package com.mivefen.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * toast封装类，可以在子线程中使用toast
 */
public class ToastUtil {
    private static ToastHandler handler;
    private static Context mContext;

    public static void init(Context context) {
        handler = new ToastHandler();
        mContext = context;
    }

    public static void show(String msg) {
        Message message = Message.obtain();
        message.obj = msg;
        handler.sendMessage(message);
    }

    public static void show(String msg, int duration) {
        Message message = Message.obtain();
        message.obj = msg;
        message.arg1 = duration;
        handler.sendMessage(message);
    }

    public static class ToastHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // arg1 of 0, which show(msg) leaves in place, gives LENGTH_SHORT; any other duration
            // gives LENGTH_LONG.
            Toast.makeText(mContext, msg.obj + "", msg.arg1 == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        }
    }


}
