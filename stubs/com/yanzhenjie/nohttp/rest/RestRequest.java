// Stand-in for the NoHttp library's request base class: an address, a method and a body parser.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

public abstract class RestRequest<T> {

    final String url;
    final RequestMethod method;

    public RestRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Turns a 2xx body into the result; runs on a worker thread, and an exception here makes the
     * request fail.
     */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;
}
