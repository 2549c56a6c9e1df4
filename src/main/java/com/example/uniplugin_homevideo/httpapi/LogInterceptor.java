/*
 * OkHttp interceptor that logs each request, the time and headers of its response, and the full
 * response body. It returns a copy of the response whose body is rebuilt from the logged text, so
 * later readers can still consume it.
 */
package com.example.uniplugin_homevideo.httpapi;

import android.util.Log;

import java.io.IOException;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;

class LogInterceptor  implements Interceptor {
    private static final String TAG = "LogInterceptor";
    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Log.e(TAG,"request:"+chain.request().toString());
        long t1 = System.nanoTime();
        Response response = chain.proceed(chain.request());
        long t2 = System.nanoTime();
        // Nanoseconds divided by 1e6 give milliseconds; for example, 12,345,678 ns prints as
        // 12.3ms.
        Log.e(TAG, String.format(Locale.getDefault(), "Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        // Throws NullPointerException if the response has no body. The media type is kept so that
        // the rebuilt body carries the same content type.
        MediaType mediaType = Objects.requireNonNull(response.body()).contentType();
        //response.body().string()后原来Response中body会被内部关闭
        String content = response.body().string();
        //这样读出来后，body关闭，后面就不能再读了
        //所以，重新构建一个content，再读。。。

        Log.e(TAG,"response body:"+content);
        return response.newBuilder()
                .body(ResponseBody.create(mediaType, content))
                .build();
    }
}
