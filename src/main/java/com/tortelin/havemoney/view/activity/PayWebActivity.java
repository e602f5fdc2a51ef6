package com.tortelin.havemoney.view.activity;

import com.tortelin.havemoney.net.Url;

/**
 * Opens a payment page: posts the "data" extra (a form body) to the "url" extra, a path under the
 * server's fuyou/ base.
 */
public class PayWebActivity extends WebActivity {

    @Override
    protected void load() {
        String base = System.getProperty("havemoney.server", Url.BASE_URL) + "fuyou/";
        webView.postUrl(base + getIntent().getStringExtra("url"), getIntent().getStringExtra("data").getBytes());
    }
}
