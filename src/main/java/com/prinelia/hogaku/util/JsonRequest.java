/*
 * A NoHttp request that reads the response body as a string and turns it into an object of the
 * given class with the app's shared Gson.
 */
package com.prinelia.hogaku.util;

public class JsonRequest<T> extends com.yanzhenjie.nohttp.rest.RestRequest<T> {

    private Class<T> type;

    public JsonRequest(String url, Class<T> clazz) {
        // Uses GET when no method is given.
        this(url, com.yanzhenjie.nohttp.RequestMethod.GET, clazz);
    }

    public JsonRequest(String url, com.yanzhenjie.nohttp.RequestMethod requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        type = clazz;
    }

    @Override
    public T parseResponse(com.yanzhenjie.nohttp.Headers response, byte[] rawData) {
        String jsonStr = com.yanzhenjie.nohttp.rest.StringRequest.parseResponseString(response, rawData);
        // The stored class is needed here because the generic T is erased at runtime.
        return AppUtils.getGson().fromJson(jsonStr, type);
    }

}
