package com.prinelia.hogaku.util;

/**
 * Request whose response body is read as text and turned into an instance of the given class
 * through AppUtils.
 */
public class JsonRequest<T> extends b.e.a.y.e_2<T> {

    private Class<T> type;

    /**
     * Defaults to the GET method.
     */
    public JsonRequest(String url, Class<T> clazz) {
        this(url, b.e.a.o.GET, clazz);
    }

    public JsonRequest(String url, b.e.a.o requestMethod, Class<T> clazz) {
        super(url, requestMethod);
        type = clazz;
    }

    @Override
    public T a(b.e.a.e_2 response, byte[] rawData) {
        String jsonStr = b.e.a.y.l.b(response, rawData);
        return AppUtils.getInstance().fromJson(jsonStr, type);
    }

}
