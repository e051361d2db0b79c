/*
 * Maps any Throwable from a call to a ResponeThrowable that carries one of the codes below and a
 * message to show. The checks run in order and the first match wins. A ResponeThrowable is passed
 * through unchanged, so an error raised with its own code keeps it.
 */
package com.lanretor.baselibrary.http;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any error of a call into a code and a message for the user. Code 2 means the session has
 * ended and the user must log in again: the server says so with HTTP 401, or with a reply whose
 * code is 2 (see ObjectLoader).
 */
public class ExceptionHandle {
    public static final int LOGIN_AGAIN = 2;
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;

    public static ResponeThrowable handleException(Throwable e) {
        // A failure that is already a ResponeThrowable can go through here again without losing
        // its code.
        if (e instanceof ResponeThrowable) {
            return (ResponeThrowable) e;
        }
        if (e instanceof HttpException) {
            // 401 is the only HTTP status with its own code; any other status, for example 500,
            // becomes HTTP_ERROR.
            if (((HttpException) e).code() == 401) {
                return new ResponeThrowable(e, LOGIN_AGAIN, "请重新登录!");
            }
            return new ResponeThrowable(e, HTTP_ERROR, "网络错误");
        }
        if (e instanceof JsonParseException) {
            return new ResponeThrowable(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponeThrowable(e, TIMEOUT_ERROR, "连接超时");
        }
        // A refused connection and a host that cannot be resolved both count as NETWORK_ERROR.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponeThrowable(e, NETWORK_ERROR, "连接失败");
        }
        // Any other exception, such as an IOException of another kind, becomes UNKNOWN.
        return new ResponeThrowable(e, UNKNOWN, "未知错误");
    }

    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable, int code, String message) {
            // The cause is kept, so the original stack trace stays available; the message is also
            // exposed as a public field.
            super(message, throwable);
            this.code = code;
            this.message = message;
        }
    }
}
