/*
 * Base for scheme handlers. handle stores the context and request, parses the normalized url and
 * continues only when the scheme is "flowlocal" and the subclass's canHandle accepts the uri. When
 * accepted, it builds CommonData, calls the onRequestParsed hook, reports push statistics for a
 * non-empty source and passes the uri to the subclass's dispatch with a Navigator. A rejected uri
 * clears the stored state. The Navigator starts an activity with the stored context and then
 * resets, so context and request hold values only between handle and navigation or a reset.
 */
package com.lorrofen.flow.schema.handler;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.statistics.PushStatisticsData;
import com.lorrofen.flow.schema.SchemeHandler;
import com.lorrofen.flow.schema.SchemeInfo;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.statistics.StatisticsType;
import com.lorrofen.flow.utils.ActivityLauncher;

import java.util.Set;

public abstract class BaseSchemaHandler implements SchemeHandler {

    private final Navigator navigator = new Navigator() {
        @Override
        public void navigate(@NonNull Class target, Bundle bundle) {
            // Does nothing while context is null, which is the case before any handle call and
            // after reset.
            if (context != null) {
                ActivityLauncher.startContextActivityWithBundle(context, target, bundle);
                reset();
            }
        }
    };

    private Context context;

    private SchemeInfo request;

    @Override
    public boolean handle(@NonNull Context context, SchemeInfo request) {
        this.context = context;
        this.request = request;
        boolean ret = false;
        // An empty or null url leaves ret false without a reset, so the context and request set
        // above stay stored.
        if (!TextUtils.isEmpty(request.getUrl())) {
            Uri uri = Uri.parse(SchemeRouter.normalizeUrl(request.getUrl()));
            // Both tests must pass; the scheme comparison is case-sensitive.
            if (uri != null && "flowlocal".equals(uri.getScheme()) && handleUri(uri)) {
                CommonData commonData = buildCommonData(uri);
                onRequestParsed(request);
                reportPushStatistics(request);
                // dispatch runs last, after statistics; ret becomes true whether or not dispatch
                // navigates.
                dispatch(uri, commonData, navigator);
                ret = true;
            } else {
                reset();
            }
        }

        return ret;
    }

    @Override
    public boolean handleUri(Uri uri) {
        return canHandle(uri);
    }

    /**
     * handleUri delegates straight to this, so a caller using handleUri alone gets no "flowlocal"
     * scheme check; only handle applies it.
     */
    public abstract boolean canHandle(Uri uri);

    /**
     * Hook called after a uri is accepted and before statistics and dispatch; empty by default.
     */
    protected void onRequestParsed(SchemeInfo request) {

    }

    /**
     * After this, navigate does nothing and getContext returns null until the next handle.
     */
    protected void reset() {
        context = null;
        request = null;
    }

    public interface Navigator {

        void navigate(@NonNull Class target, Bundle bundle);
    }

    protected abstract void dispatch(Uri uri, CommonData commonData, Navigator navigator);

    /**
     * Returns getQueryParameter for the parameter whose name equals key, matched case-sensitively,
     * or "" when no name matches; the names come from a set, so at most one matches.
     */
    public static String getQueryValue(Uri uri, String key) {
        String value = "";
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        for (String name : queryParameterNames) {
            if (key.equals(name)) {
                value = uri.getQueryParameter(name);
            }
        }
        return value;
    }

    /**
     * Overridable; the default fills only the from field, using the value getQueryValue gives for
     * the uri.
     */
    protected CommonData buildCommonData(Uri uri) {
        CommonData commonData = new CommonData();
        commonData.setFrom(getQueryValue(uri, ""));
        return commonData;
    }

    /**
     * Reports only for a non-empty source; the data is serialized to JSON with the plain Gson and
     * stored as the PUSH value before reporting.
     */
    private void reportPushStatistics(SchemeInfo request) {
        String source = request.getSource();
        if (!TextUtils.isEmpty(source)) {
            PushStatisticsData pushStatisticsData = new PushStatisticsData(source, 2);
            StatisticsType.PUSH.setValue(JsonUtils.getPlainGson().toJson(pushStatisticsData));
            StatisticsReporter.reportStatistics(StatisticsType.PUSH);
        }
    }

    /**
     * Null outside the span between handle and reset.
     */
    public Context getContext() {
        return context;
    }
}
