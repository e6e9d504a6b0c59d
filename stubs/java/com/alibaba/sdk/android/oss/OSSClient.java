// Stand-in for Aliyun OSS's OSSClient (cloud object storage). An upload really sends the file: an
// HTTP PUT of its bytes to <endpoint>/<bucket>/<object key> (path style, so that the endpoint the app
// configures, such as the loopback backend stand-in, takes it), with the security token in
// x-oss-security-token. A 2xx answer is onSuccess, anything else onFailure, on a background thread.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends each upload as one HTTP PUT and gives the outcome to the callback without signing the
 * request. The real OSSClient signs every request with the access key; here the access key id and
 * secret play no part, and only the security token is sent.
 */
public class OSSClient {

    private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "oss-upload");
            thread.setDaemon(true);
            return thread;
        }
    });
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        String base = endpoint.contains("://") ? endpoint : "http://" + endpoint;
        this.endpoint = base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
        this.credentialProvider = credentialProvider;
    }

    /**
     * Each upload is tried only once. The real client retries failed requests by default, so a
     * flaky network fails sooner here.
     */
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        return new OSSAsyncTask<>(executor.submit(new Runnable() {
            @Override
            public void run() {
                PutObjectResult result = null;
                ClientException clientException = null;
                ServiceException serviceException = null;
                try {
                    result = putObject(request);
                } catch (IOException e) {
                    clientException = new ClientException(e);
                } catch (ServiceException e) {
                    serviceException = e;
                }
                if (Thread.currentThread().isInterrupted()) {
                    return; // cancelled: nobody waits for the answer any more
                }
                if (result != null) {
                    callback.onSuccess(request, result);
                } else {
                    callback.onFailure(request, clientException, serviceException);
                }
            }
        }));
    }

    private PutObjectResult putObject(PutObjectRequest request) throws IOException, ServiceException {
        URL url = new URL(endpoint + "/" + request.getBucketName() + "/" + request.getObjectKey());
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            String token = credentialProvider == null ? null : credentialProvider.getSecurityToken();
            if (token != null) {
                connection.setRequestProperty("x-oss-security-token", token);
            }
            try (InputStream in = new FileInputStream(request.getUploadFilePath());
                 OutputStream out = connection.getOutputStream()) {
                copy(in, out);
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                InputStream error = connection.getErrorStream();
                throw new ServiceException(code, error == null ? connection.getResponseMessage() : read(error));
            }
            read(connection.getInputStream());
            return new PutObjectResult(code, connection.getHeaderField("ETag"));
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            copy(stream, out);
        }
        return out.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
