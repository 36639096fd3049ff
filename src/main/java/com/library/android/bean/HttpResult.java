package com.library.android.bean;

/**
 * 接口返回的统一格式 {"code":"1","msg":"...","data":...}
 * code is a string: "1" (Common.HTTP.SUCCESS) is success, every other value is a server error.
 */
public class HttpResult<T> {

    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
