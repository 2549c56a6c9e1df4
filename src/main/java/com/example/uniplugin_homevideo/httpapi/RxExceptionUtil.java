/*
 * Turns a Throwable from a network call into a user-facing string from the app's resources.
 * Unknown host, socket timeout, HTTP status and parse errors each get their own message. Anything
 * else gets the generic request-error text.
 */
package com.example.uniplugin_homevideo.httpapi;

import android.content.Context;

import com.example.uniplugin_homevideo.R;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class RxExceptionUtil {
    public static String exceptionHandler(Context context, Throwable e) {
        String errorMsg = context.getString(R.string.ret_req_error);
        if (e instanceof UnknownHostException) {
            errorMsg = context.getString(R.string.ret_network_unavailable);
        } else if (e instanceof SocketTimeoutException) {
            errorMsg = context.getString(R.string.ret_req_timeout);
        } else if (e instanceof HttpException) {
            errorMsg = convertStatusCode(context, (HttpException) e);
        } else if (e instanceof ParseException || e instanceof JSONException) {
            errorMsg = context.getString(R.string.ret_parsing_error);
        }
        return errorMsg;
    }

    /**
     * 转换errorCode
     */
    private static String convertStatusCode(Context context, HttpException e) {
        String msg;
        // Status classes are checked by range. For example, 503 gives the server-error text, 404
        // the request text and 302 the redirect text, while any other code, such as 600, falls
        // back to the HTTP message.
        if (e.code() >= 500 && e.code() < 600) {
            msg = context.getString(R.string.ret_server_error);
        } else if (e.code() >= 400 && e.code() < 500) {
            msg = context.getString(R.string.ret_not_request);
        } else if (e.code() >= 300 && e.code() < 400) {
            msg = context.getString(R.string.ret_redirected);
        } else {
            msg = e.message();
        }
        return msg;
    }
}
