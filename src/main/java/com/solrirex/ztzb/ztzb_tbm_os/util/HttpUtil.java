/*
 * Sends GET requests and JSON POST requests over HttpURLConnection and returns the response body
 * decoded as UTF-8, or null when the status is not 200. Both paths go through open, which
 * percent-escapes the URL and sets the same timeout for connecting and reading. Both then end in
 * read, which checks the status, drains the body and disconnects. The two JsonPostRequest
 * overloads differ only in serialising one object or a list before the shared post.
 */
package com.solrirex.ztzb.ztzb_tbm_os.util;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 网络请求: GET 与 JSON POST，返回应答正文；应答码不是 200 时返回 null
 */
public class HttpUtil {
    /**
     * Milliseconds, used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    public static String getRequest(String url) throws IOException {
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("GET");
        return read(conn);
    }

    public static String JsonPostRequest(String url, JSONObject json) throws IOException {
        return post(url, json.toString());
    }

    public static String JsonPostRequest(String url, List<JSONObject> list) throws IOException {
        // Each JSONObject becomes one element of a top-level JSON array, so two objects are sent
        // as "[{...},{...}]".
        return post(url, new JSONArray(list).toString());
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection conn = open(url);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        // The body is written and closed before read, which then asks for the response code.
        OutputStream out = conn.getOutputStream();
        out.write(body.getBytes("UTF-8"));
        out.close();
        return read(conn);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(escape(url)).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /** 与 Android 的 HttpURLConnection 一样，把网址中的中文与空格按 UTF-8 转为 %XX */
    private static String escape(String url) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (byte b : url.getBytes("UTF-8")) {
            // A negative byte is part of a multi-byte UTF-8 character, and each such byte is
            // escaped on its own, so a three-byte Chinese character becomes three %XX groups. A
            // space becomes %20, and other ASCII bytes pass through unchanged.
            if (b < 0 || b == ' ') {
                sb.append(String.format("%%%02X", b & 0xff));
            } else {
                sb.append((char) b);
            }
        }
        return sb.toString();
    }

    private static String read(HttpURLConnection conn) throws IOException {
        try {
            // Any status other than 200, even 201 or 204, returns null without reading the body,
            // and the finally block still disconnects.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
