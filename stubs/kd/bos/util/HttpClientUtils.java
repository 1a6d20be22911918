// Stand-in for the platform's HTTP client: a form POST over java.net.HttpURLConnection.
package kd.bos.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.stream.Collectors;

public class HttpClientUtils {

    /**
     * Sends the form URL-encoded in UTF-8 and returns the body read as ISO-8859-1, byte for byte.
     */
    public static String post(String url, Map<String, String> headers, Map<String, Object> form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        headers.forEach(connection::setRequestProperty);
        String body = form.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(String.valueOf(e.getValue()), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        int status = connection.getResponseCode();
        boolean ok = status >= 200 && status < 300;
        try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
            String result = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            if (!ok) {
                throw new IOException("HTTP " + status + ": " + result);
            }
            return result;
        }
    }
}
