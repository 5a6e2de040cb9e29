// Stand-in for OkGo 3.x Response: the body text, the failure (null on success) and the HTTP status message.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final Throwable exception;
    private final String message;

    public Response(T body, Throwable exception, String message) {
        this.body = body;
        this.exception = exception;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    public String message() {
        return message;
    }
}
