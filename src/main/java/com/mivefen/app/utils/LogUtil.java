/*
 * Wraps android.util.Log at error, warning, debug and info levels. Each call passes through only
 * while the static isDebug flag is true; with it false, every method does nothing.
 */
package com.mivefen.app.utils;

import android.util.Log;

/**
 * 自定义Log类
 */
public class LogUtil {

    private static boolean isDebug = true;// 是否打印日志

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug) {
            Log.w(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, msg);
        }
    }

}
