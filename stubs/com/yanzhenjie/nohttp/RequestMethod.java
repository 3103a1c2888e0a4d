// Stand-in for the NoHttp library's HTTP method enum.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    /**
     * Only GET and POST are defined here. NoHttp's enum also has PUT, DELETE, HEAD and others.
     */
    GET, POST
}
