/*
 * The envelope of every server answer: ret 1 is success, msg says why not, content is the data.
 */
package com.torritor.fx.sdk.core.api;

public class Resp<T> {
    private int ret;
    private String msg;
    private T content;

    public int getRet() {
        return ret;
    }

    public String getMsg() {
        return msg;
    }

    public T getContent() {
        return content;
    }
}
