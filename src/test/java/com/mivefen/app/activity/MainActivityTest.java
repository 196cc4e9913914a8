/*
 * Checks MainActivity's two jobs: loading Api.HOME at launch, and the round trip from the page's
 * recharge call to PayActivity and back to a page reload.
 */
package com.mivefen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.mivefen.app.constant.Api;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startOpensTheShopHomePage() throws Exception {
        // Launching through StartApp also checks that MainActivity is the app's launcher activity,
        // since launch casts to it.
        assertEquals(Api.HOME, shadowOf(StartApp.launch().mWebView).getLastLoadedUrl());
    }

    @Test
    public void pageRechargeOpensPayAndGoBackReloadsThePage() throws Exception {
        // The bridge object is fetched from the WebView under the name "android", as the page
        // would see it.
        MainActivity main = StartApp.launch();
        ((MainActivity) shadowOf(main.mWebView).getJavascriptInterface("android")).recharge("7");
        // This is the intent that recharge passed to startActivityForResult.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("7", started.getStringExtra("userId"));

        PayActivity pay = Robolectric.buildActivity(PayActivity.class, started).setup().get();
        pay.mGoBack.performClick();
        // Lets the click listener take clicks again, as the app's main loop would.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pay.isFinishing());
        // Robolectric matches the started intent to its request code, so MainActivity sees
        // REQUEST_PAY along with the pay screen's result code and data.
        shadowOf(main).receiveResult(started, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        // MainActivity reloads only on RESULT_OK, so exactly one reload shows that going back set
        // that code.
        assertEquals(1, shadowOf(main.mWebView).getReloadInvocations());
    }
}
