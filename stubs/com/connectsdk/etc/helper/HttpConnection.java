// Stand-in for Connect SDK (not served): the members this app calls, written from its callers.
package com.connectsdk.etc.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One blocking HTTP request: set it up, execute(), then read code, body and headers. */
public class HttpConnection {
    /**
     * Connect SDK's Method also has SUBSCRIBE and UNSUBSCRIBE, which it uses for GENA event
     * subscriptions; this stub stops at DELETE.
     */
    public enum Method { GET, POST, PUT, DELETE }

    private final URI uri;
    private Method method = Method.GET;
    private String payload;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int responseCode;
    private String responseString;
    private String errorString;
    private Map<String, java.util.List<String>> responseHeaders;

    private HttpConnection(URI uri) {
        this.uri = uri;
    }

    public static HttpConnection newInstance(URI uri) {
        return new HttpConnection(uri);
    }

    public void setMethod(Method method) { this.method = method; }

    public void setPayload(String payload) { this.payload = payload; }

    public void setHeader(String name, String value) { headers.put(name, value); }

    public void execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) uri.toURL().openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod(method.name());
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (payload != null && method != Method.GET) {
                byte[] body = payload.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            responseCode = connection.getResponseCode();
            responseHeaders = connection.getHeaderFields();
            if (responseCode < 400) {
                responseString = read(connection.getInputStream());
            } else {
                errorString = read(connection.getErrorStream());
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return null;
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    public int getResponseCode() { return responseCode; }

    public String getResponseString() { return responseString; }

    public String getErrorString() { return errorString; }

    public String getResponseHeader(String name) {
        if (responseHeaders == null) return null;
        for (Map.Entry<String, java.util.List<String>> header : responseHeaders.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }
}
