package com.calterel.android.netframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.control.BasicControl;
import com.calterel.android.netframework.control.BasicControlOkErrorListener;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * A request built as the app's controls build it goes through BasicControl, HttpTool and
 * OkHttpConnector (with the request signer) to a server on loopback; the envelope comes back
 * to the listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetFrameworkTest {

    public static class Bean {
        public String name;
        public int count;
    }

    /** The app's side of the envelope {code, msg, info}: info becomes the bean. */
    static class EnvelopeSupport extends BasicNetSupport {
        final String serverUrl;

        EnvelopeSupport(String serverUrl) {
            this.serverUrl = serverUrl;
        }

        @Override
        public String getServerUrl(RequestData req) {
            return serverUrl;
        }

        @Override
        public <T> ResponseData<T> buildObjFromString(HashMap<String, String> headers, String content, Class<T> clazz, RequestData req) {
            JSONObject json = JSON.parseObject(content);
            return new ResponseData<>(json.getIntValue("code"), json.getString("msg"),
                    JSON.parseObject(json.getString("info"), clazz));
        }

        @Override
        public boolean isDebuggable() {
            return false;
        }

        @Override
        public boolean isEncryptEnable(RequestData req) {
            return true;
        }

        @Override
        public boolean hasNetworkCheck() {
            return true;
        }
    }

    static class Listener<T> extends BasicControlOkErrorListener<T> {
        ResponseData<T> ok;
        ResponseData<T> error;
        final List<Integer> progress = new ArrayList<>();
        volatile boolean done;

        Listener() {
            super(null);
        }

        @Override
        protected void onControlResponseOk(ResponseData<T> data) {
            ok = data;
        }

        @Override
        protected void onControlResponseError(ResponseData<T> data) {
            error = data;
        }

        @Override
        public void onProgress(int value) {
            progress.add(value);
        }

        @Override
        protected void showErrorToast(String err) {
        }

        @Override
        protected void onFinally(ResponseData<T> data) {
            done = true;
        }
    }

    private HttpServer server;
    private final Map<String, String> received = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/api/ok", "{\"code\":0,\"msg\":\"\",\"info\":{\"name\":\"truck\",\"count\":2}}");
        reply("/api/err", "{\"code\":5,\"msg\":\"no task\",\"info\":null}");
        reply("/api/upload", "{\"code\":0,\"msg\":\"\",\"info\":{\"name\":\"photo\",\"count\":1}}");
        server.start();
        HttpToolInitializer.buildConnector(new EnvelopeSupport("http://127.0.0.1:" + server.getAddress().getPort()));
    }

    private void reply(String path, final String body) {
        server.createContext(path, exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            received.put(path, exchange.getRequestURI().getQuery() + "|" + bytes.toString("ISO-8859-1"));
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private static void await(Listener<?> listener) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!listener.done && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertTrue("request finished", listener.done);
    }

    @Test
    public void envelopeCodeZeroIsTheBeanOtherCodesAreErrors() throws Exception {
        // the app's interceptors see each request in turn and pass it on
        final List<String> seen = new ArrayList<>();
        HttpTool.interceptors().add(chain -> {
            seen.add("first " + ((Request) chain.getRequest()).url().encodedPath());
            return chain.proceed(chain.getRequest());
        });
        HttpTool.interceptors().add(chain -> {
            seen.add("second");
            return chain.proceed(chain.getRequest());
        });
        BasicControl control = new BasicControl();
        Listener<Bean> okListener = new Listener<>();
        control.execReqInTask(RequestData.newBuilder().pathUrl("/api/ok").method("POST")
                .params("driver_id", 7).build(), okListener, Bean.class);
        await(okListener);
        assertNull(okListener.error);
        assertEquals("truck", okListener.ok.getData().name);
        assertEquals(2, okListener.ok.getData().count);
        // the form reached the server, with the signer's query on the url
        String request = received.get("/api/ok");
        assertTrue(request, request.startsWith("timestamp="));
        assertTrue(request, request.endsWith("|driver_id=7"));
        assertEquals("[first /api/ok, second]", seen.toString());

        Listener<Bean> errListener = new Listener<>();
        control.execReqInTask(RequestData.newBuilder().pathUrl("/api/err").params("task_id", 3).build(),
                errListener, Bean.class);
        await(errListener);
        assertNull(errListener.ok);
        assertEquals(5, errListener.error.getDataCode());
        assertEquals("no task", errListener.error.getDataMsg());
        assertTrue(received.get("/api/err").contains("task_id=3"));
    }

    @Test
    public void uploadReportsProgress() throws Exception {
        File file = File.createTempFile("upload", ".jpg");
        byte[] content = new byte[64 * 1024];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        Listener<Bean> listener = new Listener<>();
        new BasicControl().execReqInTask(RequestData.newBuilder().pathUrl("/api/upload")
                .uploadFile(file.getAbsolutePath(), null, true).build(), listener, Bean.class);
        await(listener);

        assertEquals("photo", listener.ok.getData().name);
        assertEquals(Integer.valueOf(100), listener.progress.get(listener.progress.size() - 1));
        assertTrue(listener.progress.toString(), listener.progress.size() > 10);
        String body = received.get("/api/upload");
        assertTrue(body.contains("name=\"upload_pic\";filename=\"" + file.getName() + "\""));
        assertTrue(body.contains(new String(content, "ISO-8859-1")));
    }
}
