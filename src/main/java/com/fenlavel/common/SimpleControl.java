package com.fenlavel.common;

import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A plain HTTP control for the library services, which run without the app's net framework: one
 * form request in an AsyncTask, the body handed to the listener on the main thread as a String or
 * parsed from JSON into the given class.
 */
public class SimpleControl {

    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public interface IListener<T> {
        void onSuccess(T result);

        /**
         * @param code the HTTP status, or -1 when no response came
         */
        void onError(int code, String errorInfo);
    }

    /**
     * @param method "GET" (params in the query) or "POST" (params as a form)
     */
    protected <T> void excuteInTask(final String method, final Map<String, Object> params, final String url,
                                    final IListener<T> listener, final Class<T> clazz) {
        final Request request = buildRequest(method, params, url);
        new AsyncTask<Void, Void, Object[]>() {
            @Override
            protected Object[] doInBackground(Void... voids) {
                try (Response response = sClient.newCall(request).execute()) {
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        return new Object[]{response.code(), body};
                    }
                    Object result = clazz == String.class ? body : JSON.parseObject(body, clazz);
                    return new Object[]{response.code(), result, true};
                } catch (Exception e) {
                    return new Object[]{-1, e.toString()};
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void onPostExecute(Object[] result) {
                if (listener == null) {
                    return;
                }
                if (result.length == 3) {
                    listener.onSuccess((T) result[1]);
                } else {
                    listener.onError((Integer) result[0], String.valueOf(result[1]));
                }
            }
        }.execute();
    }

    private Request buildRequest(String method, Map<String, Object> params, String url) {
        if ("POST".equalsIgnoreCase(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return new Request.Builder().url(url).post(form.build()).build();
        }
        HttpUrl.Builder builder = HttpUrl.parse(url).newBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new Request.Builder().url(builder.build()).build();
    }
}
