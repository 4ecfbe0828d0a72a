// Stand-in for OkGo (com.lzy.net:okgo, not on Maven Central).
package com.lzy.okgo.model;

public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, PATCH, OPTIONS, TRACE;

    public boolean hasBody() {
        return this == POST || this == PUT || this == PATCH || this == DELETE || this == OPTIONS;
    }
}
