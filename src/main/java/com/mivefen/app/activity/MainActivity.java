/*
 * Shows the shop home page in a WebView and lets the page's JavaScript open PayActivity through
 * recharge. When that screen comes back with RESULT_OK, the page is reloaded. The activity itself
 * is the JavaScript bridge object, so the page's call and onActivityResult meet in the same
 * instance.
 */
package com.mivefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivefen.app.R;
import com.mivefen.app.constant.Api;

/**
 * 商城首页
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The request code that onActivityResult matches, so only results from the pay screen trigger
     * a reload.
     */
    private static final int REQUEST_PAY = 1;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        // The page calls android.recharge(userId).
        mWebView.addJavascriptInterface(this, "android");
        mWebView.loadUrl(Api.HOME);
    }

    /**
     * Runs on the WebView's JavaScript thread, not the main thread; the userId string reaches
     * PayActivity as the "userId" extra as given, null included.
     */
    @JavascriptInterface
    public void recharge(String userId) {
        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("userId", userId);
        startActivityForResult(intent, REQUEST_PAY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed payments leave the page as it is.
        if (requestCode == REQUEST_PAY && resultCode == RESULT_OK) {
            mWebView.reload();
        }
    }
}
