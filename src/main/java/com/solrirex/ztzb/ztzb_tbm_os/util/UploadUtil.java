/*
 * Uploads one file with string parameters as a multipart/form-data POST on a new thread and
 * reports progress to a listener. uploadFile captures the listener at call time and starts a
 * thread running upload. That thread writes each parameter part, the file part's header, the file
 * bytes in 4096-byte chunks and the closing boundary, then reads the response. The listener hears
 * initUpload with the file length, onUploadProcess after every chunk with the running total, and
 * onUploadDone once with the status and body, or -1 and the exception message on failure. The
 * duration of the last upload is kept in a static field shared by all callers.
 */
package com.solrirex.ztzb.ztzb_tbm_os.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * 文件上传: 以 multipart/form-data 把一个文件(字段名 fileKey)与参数 POST 到 url，在自己的线程里进行，
 * 经 OnUploadProcessListener 报告文件大小、已上传字节数与结果(应答码与应答正文，失败时 -1)
 */
public class UploadUtil {
    private static final UploadUtil instance = new UploadUtil();
    /**
     * Whole seconds, truncated, so 2.9 s is stored as 2; it holds whichever upload finished last,
     * success or failure.
     */
    private static int requestTime;
    private OnUploadProcessListener listener;

    public interface OnUploadProcessListener {
        void onUploadDone(int responseCode, String message);

        void onUploadProcess(int uploadSize);

        void initUpload(int fileSize);
    }

    public static UploadUtil getInstance() {
        return instance;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.listener = listener;
    }

    /** 上一次上传所用的秒数 */
    public static int getRequestTime() {
        return requestTime;
    }

    public void uploadFile(final String path, final String fileKey, final String url, final Map<String, String> params) {
        // Copying the field here means a listener set after this call does not affect an upload
        // already started.
        final OnUploadProcessListener l = listener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                upload(new File(path), fileKey, url, params, l);
            }
        }).start();
    }

    private static void upload(File file, String fileKey, String url, Map<String, String> params, OnUploadProcessListener l) {
        long start = System.currentTimeMillis();
        // A fresh random boundary for each request separates the parts.
        String boundary = UUID.randomUUID().toString();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            StringBuilder head = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> p : params.entrySet()) {
                    head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
                            .append(p.getKey()).append("\"\r\n\r\n").append(p.getValue()).append("\r\n");
                }
            }
            // The file part comes after all parameter parts and carries the file's own name as
            // filename.
            head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"").append(fileKey)
                    .append("\"; filename=\"").append(file.getName()).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            if (l != null) {
                // The file length in bytes, cast to int.
                l.initUpload((int) file.length());
            }
            InputStream in = new FileInputStream(file);
            byte[] buf = new byte[4096];
            int n, sent = 0;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                sent += n;
                if (l != null) {
                    l.onUploadProcess(sent);
                }
            }
            in.close();
            // The leading CRLF ends the file content, and the trailing "--" marks this as the last
            // boundary.
            out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            int code = conn.getResponseCode();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // Statuses of 400 and above are read from the error stream, which may be null; the
            // loop then reads nothing and the reported body is empty.
            InputStream body = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            while (body != null && (n = body.read(buf)) != -1) {
                answer.write(buf, 0, n);
            }
            requestTime = (int) ((System.currentTimeMillis() - start) / 1000);
            if (l != null) {
                l.onUploadDone(code, answer.toString("UTF-8"));
            }
        } catch (Exception e) {
            // Any exception, from connecting through reading the response, still records the time
            // and reports -1; String.valueOf turns a null message into "null".
            e.printStackTrace();
            requestTime = (int) ((System.currentTimeMillis() - start) / 1000);
            if (l != null) {
                l.onUploadDone(-1, String.valueOf(e.getMessage()));
            }
        }
    }
}
