/*
 * Stand-in for the object storage behind the app's media (the BOS host its uploads go to, and the
 * OSS and CDN hosts its media addresses name), which cannot be had. The BOS client's
 * PUT /v1/{bucket}/{key} keeps the bytes of a key that /feed/v2/getBosInfo issued and answers as BOS
 * does, with the ETag (the bytes' MD5) and no body, or with BOS's JSON error; a GET of that key, as
 * /v1/{bucket}/{key} or as /{key} (the bosUrl handed out, and the addresses the app builds from its
 * file-server setting), returns the bytes. Anything else goes on to the API routes.
 */
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;

final class Storage {

    private Storage() {
    }

    /** Answers a storage call and returns true, or returns false for the API routes. */
    static boolean serve(Store st, HttpExchange ex) throws IOException {
        String path = FlowServer.decode(ex.getRequestURI().getRawPath().substring(1));
        boolean api = path.startsWith("v1/") && path.indexOf('/', 3) > 0;
        String key = api ? path.substring(path.indexOf('/', 3) + 1) : path;
        byte[] bytes;
        if (api && "PUT".equals(ex.getRequestMethod())) {
            bytes = FlowServer.readBytes(ex);
            synchronized (st) {
                if (!st.mediaKeys.containsKey(key)) {
                    String error = FlowServer.obj("code", "AccessDenied", "message", "no upload was granted for " + key,
                            "requestId", Store.token()).toString();
                    FlowServer.send(ex, 403, "application/json; charset=utf-8", error.getBytes(StandardCharsets.UTF_8));
                    return true;
                }
                st.objects.put(key, bytes);
            }
            ex.getResponseHeaders().set("ETag", Store.digest("MD5", bytes));
            FlowServer.send(ex, 200, null, null);
            return true;
        }
        synchronized (st) {
            bytes = "GET".equals(ex.getRequestMethod()) ? st.objects.get(key) : null;
        }
        if (bytes == null) return false;
        String type = URLConnection.guessContentTypeFromName(key);
        ex.getResponseHeaders().set("ETag", Store.digest("MD5", bytes));
        FlowServer.send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
        return true;
    }
}
