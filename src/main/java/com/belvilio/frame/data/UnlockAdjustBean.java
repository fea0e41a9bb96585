package com.belvilio.frame.data;

/**
 * Adjust attribution data, built by the SDK's implementation and handed back unread.
 */
public class UnlockAdjustBean {
}
