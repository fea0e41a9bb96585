package com.belvilio.frame.callback;

/**
 * Result of one SDK call: exactly one of the three methods is called.
 */
public interface UnlockCallback<T> {
    void onSuccess(T data);

    void onError(Error error);

    void onCancel();
}
