/*
 * Shows one JavaScript-enabled WebView holding the bundled page and gives its script an
 * SDKInterface object under that same name.
 */
package com.solrotra.sdk.wrapper.runtime;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // This must come before loadUrl, because an injected object only appears in pages loaded
        // after it is added.
        webView.addJavascriptInterface(new SDKInterface(this), "SDKInterface");
        setContentView(webView);
        webView.loadUrl("file:///android_asset/index.html");
    }
}
