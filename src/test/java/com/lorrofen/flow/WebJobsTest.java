package com.lorrofen.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.lorrofen.flow.data.model.type.FeedPageType;
import com.lorrofen.flow.main.activity.ItemFeedDetailActivity;
import com.lorrofen.flow.main.activity.WebViewPageActivity;
import com.lorrofen.flow.schema.SchemeInfo;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.setting.activity.UserFeedBackActivity;
import com.lorrofen.flow.webview.business.SimpleShareWebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.net.URLEncoder;

/** Jobs 52-54: sharing, in-app web pages with their JS bridge, feedback. */
public class WebJobsTest extends JobTestBase {

    @Test
    public void pageOpensAnotherPageThenClosesItself() throws Exception {
        signUp("13800000301", "Hal");
        Activity page = openPage(baseUrl + "/web/banner");
        WebView web = webViewIn(page.getWindow().getDecorView());
        assertEquals(baseUrl + "/web/banner", shadowOf(web).getLastLoadedUrl());

        pageCalls(web, "openPage", "{\"param\":\"" + baseUrl + "/web/next\"}");
        Intent next = nextStartedActivity(5000);
        assertEquals(WebViewPageActivity.class.getName(), className(next));
        assertEquals(baseUrl + "/web/next", next.getStringExtra("KEY_WEB_URL"));

        pageCalls(web, "closePage", "");
        runUntil("the page to close", page::isFinishing, 5000);
    }

    @Test
    public void sharePanelCopiesTheLinkAndReportsTheShare() throws Exception {
        signUp("13800000302", "Ida");
        Activity page = openPage(baseUrl + "/web/rank");
        pageCalls(webViewIn(page.getWindow().getDecorView()), "showSharePanel",
                "{\"title\":\"Top ten\",\"text\":\"This week\",\"url\":\"https://m.app.example/rank/7\"}");
        runUntil("the share panel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        Dialog panel = ShadowDialog.getLatestDialog();

        panel.findViewById(R.id.share_row_1).performClick();

        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Top ten，This week https://m.app.example/rank/7", clip.getPrimaryClip().getItemAt(0).getText().toString());
        runUntil("the copy-link share report", () -> events().contains("\\\"shareChannel\\\":\\\"6\\\",\\\"status\\\":2"), 5000);
    }

    @Test
    public void feedSharePanelCopiesTheFeedsLink() throws Exception {
        long me = signUp("13800000304", "Kit").getUserId();
        JsonObject post = new JsonObject();
        post.addProperty("content", "Harbour at dusk");
        post.addProperty("feedType", 1);
        String feedId = dataOf(callAs(me, "POST", "/feed/v2/sendPost", post)).getAsJsonObject("feedInfo").get("id").getAsString();
        ItemFeedDetailActivity.startItemFeedDetailById(app, feedId, FeedPageType.MESSAGE);
        Activity detail = Robolectric.buildActivity(ItemFeedDetailActivity.class, nextStartedActivity(5000)).setup().get();
        runUntil("the author's share button", () -> detail.findViewById(R.id.right_button).hasOnClickListeners(), 15000);
        detail.findViewById(R.id.right_button).performClick();
        runUntil("the share panel", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.share_row_1) != null, 5000);

        ShadowDialog.getLatestDialog().findViewById(R.id.share_row_1).performClick();

        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        runUntil("the feed's link on the clipboard", () -> clip.hasPrimaryClip()
                && clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("share?feedId=" + feedId), 10000);
    }

    @Test
    public void webviewLinkOpensItsPage() throws Exception {
        signUp("13800000305", "Lux");
        String url = baseUrl + "/web/banner";
        SchemeRouter.route(app, new SchemeInfo.SchemeBuilder("flowlocal://webview?url=" + URLEncoder.encode(url, "UTF-8")).build());
        Intent started = nextStartedActivity(5000);
        assertEquals(SimpleShareWebViewActivity.class.getName(), className(started));
        Activity page = Robolectric.buildActivity(SimpleShareWebViewActivity.class, started).setup().get();
        assertEquals(url, shadowOf(webViewIn(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void feedbackPageSubmitsTheUsersText() throws Exception {
        signUp("13800000303", "Jan");
        Activity feedback = Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
        WebView web = webViewIn(feedback.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/web/feedback-v2/index.html"));

        pageCalls(web, "submitRequest", "{\"data\":{\"api\":\"" + baseUrl + "/h5/feedback\",\"parameters\":{\"desc\":\"Videos stutter\"}}}");

        runUntil("the feedback on the server", () -> events().contains("Videos stutter"), 5000);
    }

    private Activity openPage(String url) {
        Intent intent = new Intent(app, WebViewPageActivity.class).putExtra("KEY_WEB_TITLE", "Web").putExtra("KEY_WEB_URL", url);
        return Robolectric.buildActivity(WebViewPageActivity.class, intent).setup().get();
    }

    /** What a page's script does through the bridge object the app put into it. */
    private void pageCalls(WebView web, String handler, String data) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidJsBridge");
        Method callNative = bridge.getClass().getMethod("callNative", String.class, String.class, String.class);
        callNative.setAccessible(true);
        callNative.invoke(bridge, handler, data, "");
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private String events() {
        try {
            return call("GET", "/_test/events", null).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static WebView webViewIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }
}
