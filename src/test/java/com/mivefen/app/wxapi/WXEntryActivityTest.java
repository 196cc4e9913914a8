/*
 * Delivers WeChat SDK responses to WXEntryActivity the way WeChat would, and checks what the
 * activity does with each kind. answer writes the response into a message bundle and lets the
 * SDK's own channel start the activity. It then builds that activity from the captured intent, so
 * the test follows the same path a real reply takes.
 */
package com.mivefen.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /** Sends resp as WeChat does, through the SDK's channel, and starts the screen it names. */
    private static WXEntryActivity answer(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        // Targets this app's own package, so the SDK's channel starts this app's entry activity.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = new Bundle();
        // The response writes its fields into the bundle that the SDK carries to the activity.
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        // Adds the token extra that the SDK's handleIntent checks, so the response gets through to
        // onResp.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void miniProgramAnswerIsLoggedAndFinishesOthersStay() {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "paid";
        // A mini-program response is logged as "onResp: " plus extMsg, and the activity finishes.
        assertTrue(answer(resp).isFinishing());
        assertTrue(ShadowLog.getLogsForTag("WXEntryActivity").stream().anyMatch(log -> log.msg.equals("onResp: paid")));

        // Other response types, here a login response, leave the activity open.
        assertFalse(answer(new SendAuth.Resp()).isFinishing());
    }
}
