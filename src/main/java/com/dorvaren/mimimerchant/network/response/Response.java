package com.dorvaren.mimimerchant.network.response;

import com.google.gson.JsonElement;

/**
 * The server's envelope {code, message, data}: 200 is success, 400002 an expired login.
 */
public class Response<T> {
    public static final int SUCCESS = 200;

    private int code;
    /**
     * Mostly a string; validation errors may send an object or an array (see RetrofitLogInterceptor).
     */
    private JsonElement message;
    private T data;

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        if (message == null || message.isJsonNull()) {
            return null;
        }
        return message.isJsonPrimitive() ? message.getAsString() : message.toString();
    }

    public T getData() {
        return data;
    }
}
