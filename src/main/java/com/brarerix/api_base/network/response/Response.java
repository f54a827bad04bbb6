package com.brarerix.api_base.network.response;

/**
 * The server's envelope: {"code":200,"message":"...","data":...}. Callers' lambdas get a
 * Response&lt;Object&gt; when the type argument isn't given, so getData() takes its type from where
 * the value goes, or T where nothing asks (data holds what Gson parsed with the request's TypeToken).
 */
public class Response<T> {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @SuppressWarnings("unchecked")
    public <D extends T> D getData() {
        return (D) data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
