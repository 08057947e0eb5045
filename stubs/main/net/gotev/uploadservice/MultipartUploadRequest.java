/*
 * Stand-in for the upload service library (net.gotev.uploadservice, 3.x API). It sends one
 * multipart/form-data POST off the main thread, tries again on a connection failure up to the
 * maximum retries, and reports the outcome to the delegate on the main thread.
 */
package net.gotev.uploadservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartUploadRequest {

    private final String uploadId;
    private final URL url;
    private final List<String[]> parameters = new ArrayList<>();
    private final List<String[]> files = new ArrayList<>();
    private int maxRetries;
    private UploadStatusDelegate delegate;

    public MultipartUploadRequest(Context context, String uploadId, String serverUrl) throws MalformedURLException {
        this.uploadId = uploadId;
        this.url = new URL(serverUrl);
    }

    public MultipartUploadRequest addFileToUpload(String path, String parameterName) throws FileNotFoundException {
        if (!new File(path).isFile()) {
            throw new FileNotFoundException(path);
        }
        files.add(new String[] {parameterName, path});
        return this;
    }

    public MultipartUploadRequest addParameter(String name, String value) {
        parameters.add(new String[] {name, value});
        return this;
    }

    public MultipartUploadRequest setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public MultipartUploadRequest setDelegate(UploadStatusDelegate delegate) {
        this.delegate = delegate;
        return this;
    }

    public String startUpload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UploadInfo info = new UploadInfo(uploadId);
                IOException failure = null;
                for (int attempt = 0; attempt <= maxRetries; attempt++) {
                    try {
                        final ServerResponse response = post();
                        report(new Runnable() {
                            @Override
                            public void run() {
                                if (response.getHttpCode() / 100 == 2) {
                                    delegate.onCompleted(info, response);
                                } else {
                                    delegate.onError(info, new IOException("HTTP " + response.getHttpCode()));
                                }
                            }
                        });
                        return;
                    } catch (IOException e) {
                        failure = e;
                    }
                }
                final IOException error = failure;
                report(new Runnable() {
                    @Override
                    public void run() {
                        delegate.onError(info, error);
                    }
                });
            }
        }).start();
        return uploadId;
    }

    private void report(Runnable runnable) {
        if (delegate != null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private ServerResponse post() throws IOException {
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (DataOutputStream out = new DataOutputStream(connection.getOutputStream())) {
            for (String[] parameter : parameters) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + parameter[0]
                        + "\"\r\n\r\n" + parameter[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            for (String[] file : files) {
                File f = new File(file[1]);
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file[0]
                        + "\"; filename=\"" + f.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(Files.readAllBytes(f.toPath()));
                out.write("\r\n".getBytes(StandardCharsets.UTF_8));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        int code = connection.getResponseCode();
        InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) > 0) {
                    body.write(buffer, 0, n);
                }
            }
        }
        connection.disconnect();
        return new ServerResponse(code, body.toString("UTF-8"));
    }
}
