/*
 * Adds headers to each outgoing OkHttp request: first every header the provider supplies, then,
 * for GET requests only, a version header and a signature built from the decoded path and query
 * values. A failure while signing still lets the request go out with the provider headers.
 * setHeaderProvider must run before the first request.
 */
package com.lorrofen.flow.data.http;

import android.support.annotation.NonNull;

import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.HashUtils;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderSignInterceptor implements Interceptor {
    /**
     * Null until setHeaderProvider runs; if still null, getHeaders throws NullPointerException on
     * the first request.
     */
    private IRequestHeaderProvider headerProvider;

    public void setHeaderProvider(IRequestHeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        for (Map.Entry<String, String> header : getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        // Applied after the provider headers, and builder.header replaces same-named values, so on
        // GET requests a provider entry named version or sig is overwritten.
        Map<String, String> signHeaders = buildSignature(request);
        if (null != signHeaders) {
            for (Map.Entry<String, String> header : signHeaders.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        Response response = chain.proceed(builder.build());
        return response;
    }

    private Map<String, String> getHeaders() {
        return headerProvider.getHeaders();
    }

    // GET requests are signed over the path plus single-valued query values in sorted name order
    private Map<String, String> buildSignature(Request request) {
        Map<String, String> singedHeaders = null;

        if ("GET".equalsIgnoreCase(request.method())) {
            try {
                singedHeaders = new HashMap<>();
                final int tokenVersion = 1;
                StringBuilder stringBuilder = new StringBuilder(URLDecoder.decode(request.url().encodedPath(), "UTF-8"));
                // queryParameterNames returns a set, so it is copied into a list to sort; only the
                // values, never the names, enter the signed string.
                List<String> list = new LinkedList<>(request.url().queryParameterNames());
                Collections.sort(list);
                for (String name : list) {
                    List<String> values = request.url().queryParameterValues(name);
                    // Repeated parameters are left out. Example: GET /a%20b?z=2&m=x&a=1&a=3 sorts
                    // to a, m, z, skips a, and signs "/a bx2".
                    if (values.size() == 1) {
                        stringBuilder.append(values.get(0));
                    }
                }
                String path = stringBuilder.toString();
                // The path is URL-decoded and the query values are already decoded, so the
                // signature covers the decoded path and values.
                String sign = FormatUtils.getRemixMusicPath(HashUtils.hash(path));
                singedHeaders.put("version", String.valueOf(tokenVersion));
                singedHeaders.put("sig", sign);
            } catch (Exception e) {
                e.printStackTrace();
                singedHeaders = null;
            }
        }
        return singedHeaders;
    }

}
