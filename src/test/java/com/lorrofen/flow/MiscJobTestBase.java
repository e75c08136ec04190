package com.lorrofen.flow;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** JobTestBase plus a raw call made as a given user (the stand-in reads the user id before the dot). */
public abstract class MiscJobTestBase extends JobTestBase {

    /** Returns the whole envelope (errCode, data). */
    protected JsonObject callAs(long userId, String method, String path, JsonObject request) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Authentication", userId + ".test");
        if (request != null) {
            JsonObject body = new JsonObject();
            body.add("client", new JsonObject());
            body.add("request", request);
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(s.hasNext() ? s.next() : "{}").getAsJsonObject();
        }
    }
}
