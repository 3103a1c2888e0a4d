// Stand-in for the NoHttp library's request outcome: the parsed result or the failure.
package com.yanzhenjie.nohttp.rest;

/**
 * Unlike NoHttp's Response, this has no response code or headers.
 */
public class Response<T> {

    private final T result;
    private final Exception exception;

    Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    /** The parsed body; null when the request failed. */
    public T get() {
        return result;
    }

    /** Why the request failed; null when it succeeded. */
    public Exception getException() {
        return exception;
    }
}
