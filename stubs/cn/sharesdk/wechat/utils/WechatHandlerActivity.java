/*
 * Stand-in for ShareSDK's WechatHandlerActivity, which no registry serves. It does only what this
 * app asks of it: hands the intent that WeChat started the activity with to the WeChat SDK, which
 * calls back the activity's IWXAPIEventHandler methods.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof IWXAPIEventHandler) {
            WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), (IWXAPIEventHandler) this);
        }
    }
}
