package app.core.reward.model;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the reward server's wrapped answers: code 0 means success, msg tells why not.
 */
public class BaseResponse<T> {
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
