/*
 * Logs each OkHttp call through java.util.logging: printLevel sets how much is written and
 * colorLevel sets the logger level used. intercept writes the request line, adds headers and body
 * for the richer levels, lets the chain proceed, then does the same for the response.
 */
package com.talvavan.elrevan.lib.system;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs the app's HTTP calls under its tag at the given log level: NONE nothing, BASIC the request and response
 * lines, HEADERS with their headers, BODY with their bodies too.
 */
public class MyHttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private final Logger logger;
    /**
     * Volatile, so a level set on one thread is seen by calls running on others; NONE until set,
     * so nothing is logged by default.
     */
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public MyHttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // At NONE nothing is read or logged and the call passes straight on.
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + " " + request.url());
        if (printLevel != Level.BASIC) {
            log(request.headers().toString());
            if (printLevel == Level.BODY && request.body() != null) {
                Buffer buffer = new Buffer();
                // The body is written into a separate buffer to read it as UTF-8, an extra pass
                // over it before it is sent.
                request.body().writeTo(buffer);
                log(buffer.readUtf8());
            }
        }
        Response response = chain.proceed(request);
        log("<-- " + response.code() + " " + response.request().url());
        if (printLevel != Level.BASIC) {
            log(response.headers().toString());
            if (printLevel == Level.BODY && response.body() != null) {
                // peekBody reads a copy of up to Long.MAX_VALUE bytes, in effect the whole body,
                // leaving the original body unread for the caller.
                ResponseBody copy = response.peekBody(Long.MAX_VALUE);
                log(copy.string());
            }
        }
        return response;
    }
}
