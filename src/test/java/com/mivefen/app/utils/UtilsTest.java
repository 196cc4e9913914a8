/*
 * Checks the three helper classes under Robolectric: SpUtil's defaults and stored values,
 * ToastUtil showing toasts from a background thread, and the log level each LogUtil method writes
 * at.
 */
package com.mivefen.app.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void spUtilGivesDefaultsThenStoredValues() {
        // Unset keys give "" for strings, -1 for ints, 0 for longs and false for booleans unless a
        // default is passed; isFirstStart is true until it is set.
        assertEquals("", SpUtil.getString("name"));
        assertEquals(-1, SpUtil.getInt("count"));
        assertEquals(Long.valueOf(0), SpUtil.getLong("time"));
        assertFalse(SpUtil.getBoolean("flag"));
        assertTrue(SpUtil.getBoolean("flag", true));
        assertTrue(SpUtil.isFirstStart());

        // Each put is read back by the matching get in the same test, including a non-ASCII
        // string.
        SpUtil.putString("name", "米");
        SpUtil.putInt("count", 3);
        SpUtil.putLong("time", 5L);
        SpUtil.putBoolean("flag", true);
        SpUtil.setFirstStart(false);
        assertEquals("米", SpUtil.getString("name"));
        assertEquals(3, SpUtil.getInt("count"));
        assertEquals(Long.valueOf(5), SpUtil.getLong("time"));
        assertTrue(SpUtil.getBoolean("flag"));
        assertFalse(SpUtil.isFirstStart());
    }

    @Test
    public void toastUtilShowsFromAnotherThread() throws Exception {
        // The toasts are shown from a worker thread, not the main thread.
        Thread thread = new Thread(() -> {
            ToastUtil.show("short");
            ToastUtil.show("long", 1);
        });
        thread.start();
        thread.join();
        // Runs whatever the worker posted to the main thread before the toasts are read.
        shadowOf(Looper.getMainLooper()).idle();

        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        // show(text) gives a short toast and show(text, 1) a long one, since Toast.LENGTH_LONG is
        // 1.
        assertEquals(Arrays.asList(Toast.LENGTH_SHORT, Toast.LENGTH_LONG), toasts.stream().map(Toast::getDuration).collect(Collectors.toList()));
        assertTrue(ShadowToast.showedToast("short"));
        assertEquals("long", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logUtilWritesEachLevel() {
        LogUtil.e("T", "e");
        LogUtil.w("T", "w");
        LogUtil.d("T", "d");
        LogUtil.i("T", "i");
        // The logs under tag T must come in call order, at the levels error, warn, debug and info.
        assertEquals(Arrays.asList(Log.ERROR, Log.WARN, Log.DEBUG, Log.INFO),
                ShadowLog.getLogsForTag("T").stream().map(log -> log.type).collect(Collectors.toList()));
    }
}
