/*
 * Reports download progress for URLs that have a listener registered in a static map. Callers add
 * a listener under the exact URL string before the request and remove it afterwards. Each response
 * whose request URL is in the map gets its body wrapped, so that every read updates a whole-number
 * percentage and calls the listener only when that number changes.
 */
package com.torrara.kdzf.glide;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Glide 的 OkHttp 拦截器：按图片地址登记监听，下载时回调已读的百分比（在 OkHttp 的线程上）
 */
public class ProgressInterceptor implements Interceptor {

    /**
     * Keyed by the full request URL. All access goes through the synchronized static methods,
     * which share the class lock, so adds, removes and lookups from different threads don't
     * overlap.
     */
    private static final Map<String, ProgressListener> LISTENER_MAP = new HashMap<>();

    public static synchronized void addListener(String url, ProgressListener listener) {
        LISTENER_MAP.put(url, listener);
    }

    public static synchronized void removeListener(String url) {
        LISTENER_MAP.remove(url);
    }

    private static synchronized ProgressListener getListener(String url) {
        return LISTENER_MAP.get(url);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The lookup uses the URL of the request as sent, so a registered key must match it
        // character for character.
        ProgressListener listener = getListener(request.url().toString());
        if (listener == null) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Created once and cached, so repeated source() calls share one running byte count
            // instead of restarting it.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read = 0;
                    int progress = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        long total = contentLength();
                        if (n == -1) {
                            read = total;
                        } else {
                            read += n;
                        }
                        // Example: with contentLength 2000, reads of 500 and then 500 report 25
                        // and then 50. At end of stream read is set to the total, so 100 is
                        // reported. With an unknown (-1) or zero length the percentage stays 0 and
                        // is reported once.
                        int now = total > 0 ? (int) (100 * read / total) : 0;
                        if (now != progress) {
                            progress = now;
                            listener.onProgress(now);
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
