/*
 * Generic wrapper around a server reply, filled and read through its accessors, with T the payload
 * type. toString prints both fields, for example BaseResponse{code=200, data=...}.
 */
package com.example.uniplugin_homevideo.httpapi;

/**
 * The server's answer: {"code":200,"data":...}. A missing code stays null.
 */
public class BaseResponse<T> {
    private Integer code;
    private T data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", data=" + data + "}";
    }
}
