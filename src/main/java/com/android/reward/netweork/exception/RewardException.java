package com.android.reward.netweork.exception;

/**
 * A failed reward call: the server's code (or the HTTP status, or -1) and its message.
 */
public class RewardException extends RuntimeException {
    private final int code;

    public RewardException(int code, String message) {
        super(message);
        this.code = code;
    }

    public RewardException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
