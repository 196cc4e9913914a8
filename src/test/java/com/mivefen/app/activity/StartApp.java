/*
 * Helpers shared by the activity tests, plus a start test that runs the app end to end against a
 * shop endpoint given by system properties. launch builds whatever activity the manifest names as
 * launcher. runUntil pumps the main looper while waiting for work done on other threads. start
 * chains them: it opens the home page, optionally calls recharge, fills in the amount and clicks
 * pay, then prints the WeChat path or the toast.
 */
package com.mivefen.app.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.mivefen.app.WeChatStandIn;
import com.mivefen.app.constant.Api;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, with Robolectric as the phone: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Resolves the launcher through the package manager instead of naming MainActivity, so a
     * change of launcher shows up here as a ClassCastException.
     */
    public static MainActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Runs the main looper, as the phone would, until done or five seconds pass. */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give the five seconds; done is checked before each sleep, so a
        // condition that is already true returns at once.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a timeout returns false and the caller's assert fails.
        return done.getAsBoolean();
    }

    @Test
    public void start() throws Exception {
        // The shop endpoint comes from the shop.url property, for example the address that
        // ShopServer prints.
        Api.GET_ORDER = System.getProperty("shop.url");
        MainActivity main = launch();
        System.out.println("Opened page: " + shadowOf(main.mWebView).getLastLoadedUrl());
        String userId = System.getProperty("recharge.user");
        // Without recharge.user, the run stops after printing the loaded page.
        if (userId == null) {
            return;
        }
        // Installed before recharge, so the SDK finds WeChat and the launch is recorded.
        WeChatStandIn.install();
        ((MainActivity) shadowOf(main.mWebView).getJavascriptInterface("android")).recharge(userId);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        pay.mAmountEt.setText(System.getProperty("recharge.amount"));
        pay.mPayBtn.performClick();
        // Stops at the first launch or the first toast, whichever comes first, or after five
        // seconds.
        runUntil(() -> !WeChatStandIn.launches.isEmpty() || ShadowToast.shownToastCount() > 0);
        System.out.println(WeChatStandIn.launches.isEmpty() ? "Toast: " + ShadowToast.getTextOfLatestToast()
                : "Mini program path handed to WeChat: " + WeChatStandIn.launches.get(0)[2]);
    }
}
