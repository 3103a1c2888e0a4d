// Stand-in for the NoHttp library's text request: the body decoded by its Content-Type charset.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StringRequest extends RestRequest<String> {

    public StringRequest(String url) {
        this(url, RequestMethod.GET);
    }

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) {
        return parseResponseString(responseHeaders, responseBody);
    }

    /**
     * Decodes with the charset named in Content-Type, e.g. "text/plain; charset=GBK", else UTF-8;
     * a null body gives "".
     */
    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null) {
            return "";
        }
        Charset charset = StandardCharsets.UTF_8;
        String contentType = responseHeaders == null ? null : responseHeaders.get("Content-Type");
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    String name = pair[1].trim().replace("\"", "");
                    if (Charset.isSupported(name)) {
                        charset = Charset.forName(name);
                    }
                }
            }
        }
        return new String(responseBody, charset);
    }
}
