/*
 * A full-screen dialog holding a WebView with JavaScript on, a progress bar and a close button.
 * helpDeskUrl signs the app ID, service key and a timestamp with Plugin's secret key and puts them
 * in the query, adding the user ID and optional text only when given. The two help-desk methods
 * hand that URL to openView, which shows the bar and starts the load; the page-finished callback
 * hides the bar, and the close button dismisses the dialog. openView does not call show().
 */
package com.dorlavia.plugin.view;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dorlavia.plugin.Plugin;
import com.dorlavia.plugin.R;
import com.dorlavia.plugin.common.Utils;

public class PNWView extends Dialog {
    static final String HELP_DESK_URL = "https://helpdesk.dorlavia.com/";
    private WebView _webView;
    private ProgressBar _progressBar;

    public PNWView(Activity activity) {
        super(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.dorlavia_webview);
        _progressBar = findViewById(R.id.dorlavia_webview_progressbar);
        _webView = findViewById(R.id.dorlavia_webview);
        _webView.getSettings().setJavaScriptEnabled(true);
        _webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The bar that openView made visible stays up until a page finishes loading.
                _progressBar.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.dorlavia_webview_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void openHelpDeskGuestMode(String optional) {
        // Guest mode is the player URL with the userId parameter left out.
        openView(helpDeskUrl(null, optional));
    }

    public void openHelpDeskPlayerMode(String userId, String optional) {
        openView(helpDeskUrl(userId, optional));
    }

    public void openView(String url) {
        _progressBar.setVisibility(View.VISIBLE);
        _webView.loadUrl(url);
    }

    /**
     * The signature is the HMAC of app ID, service key and timestamp, made with the secret key.
     * Every value is URL-encoded, the Base64 signature and optional text included.
     */
    static String helpDeskUrl(String userId, String optional) {
        String timestamp = Utils.currentTimeStamp();
        // Example: app ID "app1", service key "svc" and timestamp T give the signed text
        // "app1svcT"; PluginTest rebuilds it in this order to check the signature.
        String signature = Utils.Base64SHA256(Plugin.getAppID() + Plugin.getServiceKey() + timestamp, Plugin.getSecretKey());
        Uri.Builder builder = Uri.parse(HELP_DESK_URL).buildUpon()
                .appendQueryParameter("appId", Plugin.getAppID())
                .appendQueryParameter("serviceKey", Plugin.getServiceKey())
                .appendQueryParameter("timestamp", timestamp)
                .appendQueryParameter("signature", signature);
        // A null user ID or optional text leaves the parameter out rather than sending it empty.
        if(userId != null)
            builder.appendQueryParameter("userId", userId);
        if(optional != null)
            builder.appendQueryParameter("optional", optional);
        return builder.build().toString();
    }
}
