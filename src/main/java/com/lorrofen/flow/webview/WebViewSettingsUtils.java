/*
 * Configures WebView settings, builds cookie strings and preloads script and stylesheet bundles.
 * The two-argument getWebSettings sets the shared baseline; the three-argument overload and
 * reloadJs build on it. reloadJs turns a list of paths into an HTML page with createPreloadJsPage
 * and loads it in a WebView created inside a task given to ThreadUtils2.post.
 */
package com.lorrofen.flow.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrofen.flow.common.ClipboardUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.http.ServerUrls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WebViewSettingsUtils {

    /**
     * Applies the baseline: JavaScript on, zoom off, no cache, wide viewport fitted to the screen,
     * mixed content in compatibility mode on Lollipop and later, and an app marker on the user
     * agent. A null settings object is returned as null.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public static WebSettings getWebSettings(Context context, WebSettings webSettings) {
        if (webSettings != null) {
            // A thrown exception here is only printed, so the remaining settings are still
            // applied.
            try {
                webSettings.setJavaScriptEnabled(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            webSettings.setBuiltInZoomControls(false);
            webSettings.setSupportZoom(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Appends a suffix such as " FLOW/Android/<version name>" to the platform's agent, so
            // calling this twice on the same settings appends it twice.
            String newUserAgent = webSettings.getUserAgentString() + " FLOW/Android/" + ClipboardUtils.getVersionName(context);
            webSettings.setUserAgentString(newUserAgent);
        }

        return webSettings;
    }

    /**
     * Runs the baseline, then, when asked, replaces its LOAD_NO_CACHE with LOAD_DEFAULT; reloadJs
     * passes true so the preloaded files are not loaded in no-cache mode.
     */
    public static WebSettings getWebSettings(Context context, WebSettings webSettings, boolean useDefaultCache) {
        WebSettings result = getWebSettings(context, webSettings);
        if (useDefaultCache) {
            result.setCacheMode(WebSettings.LOAD_DEFAULT);
        }
        return result;
    }

    /**
     * Below KitKat, appends expiry, domain and path attributes to the cookie; from KitKat on the
     * cookie is returned unchanged.
     */
    public static String getCookieString(String url, String cookie) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            final Uri URI = Uri.parse(url);
            Date expireDate = new Date();
            // Expiry is ten minutes ahead: 10 * 60 * 1000 = 600000 milliseconds.
            expireDate.setTime(expireDate.getTime() + 10 * 60 * 1000);
            // Cookie dates need English day and month abbreviations and a GMT zone, whatever the
            // device locale.
            SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

            String expireTime = formatter.format(expireDate);
            // Domain and path come from the parsed url, so a url with host h and path /p yields
            // ";domain=h;path=/p".
            String cookieValue = ";expires=" + expireTime + ";domain=" + URI.getHost() + ";path=" + URI.getPath();
            return cookie + cookieValue;
        }
        return cookie;
    }

    /**
     * Each entry ending in ".js" becomes a script tag and each ending in ".css" a stylesheet link;
     * other entries are skipped, and an empty list gives a page with an empty head.
     */
    public static String createPreloadJsPage(List<String> urls) {
        StringBuilder builder = new StringBuilder();
        builder.append("<!DOCTYPE html>\n<html>\n<head>\n");
        for (String jsPath : urls) {
            if (jsPath.endsWith(".js")) {
                builder.append("<script src='").append(jsPath).append("'></script>");
            } else if (jsPath.endsWith(".css")) {
                builder.append("<link rel='stylesheet' href='").append(jsPath).append("'>");
            }
        }

        builder.append("</head>\n<body></body>\n</html>\n");
        return builder.toString();
    }

    /**
     * 预加载指定的JS包
     */
    public static void reloadJs(final Context context, @NonNull final List<String> urls) {
        // An empty list does nothing.
        if (urls.size() > 0) {
            ThreadUtils2.post(() -> {
                WebView webView = new WebView(context);
                getWebSettings(context, webView.getSettings(), true);
                // The client only logs each resource request and the page finish; the WebView is
                // not kept in any field.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView view, String url) {
                        Log.d("PreloadJs", url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.d("PreloadJs", String.format("Preload JS page complete."));
                    }
                });
                String preloadJs = createPreloadJsPage(urls);
                // Using the web base URL lets relative entries in the list resolve against that
                // server.
                webView.loadDataWithBaseURL(ServerUrls.getWebUrl(true, false), preloadJs, "text/html", "UTF-8", null);
            });
        }
    }
}
