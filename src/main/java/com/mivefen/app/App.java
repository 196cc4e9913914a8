/*
 * Hands the application context to ToastUtil and SpUtil once, at process start, before any
 * activity uses them.
 */
package com.mivefen.app;

import android.app.Application;

import com.mivefen.app.utils.SpUtil;
import com.mivefen.app.utils.ToastUtil;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        SpUtil.init(this);
    }
}
