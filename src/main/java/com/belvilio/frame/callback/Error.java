package com.belvilio.frame.callback;

/**
 * Why an SDK call failed. Its string form is the message.
 */
public class Error {
    private final String msg;

    public Error(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
