/*
 * Makes the WeChat SDK find WeChat installed during Robolectric tests, and records what the SDK
 * asks it to launch. install registers both the package and the provider, so it must run before
 * the code under test calls the SDK. Tests then read launches, which keeps its records across
 * tests until the next install clears it.
 */
package com.mivefen.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stands in for WeChat in Robolectric: its package, signed as the SDK checks, and the provider that
 * takes the SDK's launch-mini-program query.
 */
public class WeChatStandIn extends ContentProvider {
    /** Each launch query's arguments: app id, mini program, path, type, extData. */
    public static final List<String[]> launches = new CopyOnWriteArrayList<>();

    public static void install() throws Exception {
        // Reads the SDK's private expected-signature constant by reflection, so the installed
        // package matches whatever SDK build is on the classpath.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // launches is static, so records left by a previous test are dropped before the new
        // provider is set up.
        launches.clear();
        // Registers this class under the authority that the SDK queries.
        Robolectric.setupContentProvider(WeChatStandIn.class, "com.tencent.mm.sdk.comm.provider");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only launch queries are recorded; every other query is ignored, and every query gets a
        // null cursor.
        if (uri.getPath().equals("/launchWXMiniprogram")) {
            launches.add(selectionArgs);
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        // Returning true reports the provider as loaded; it needs no setup.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
