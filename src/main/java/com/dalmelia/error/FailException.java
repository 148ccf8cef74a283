/*
 * Unchecked exception holding just a message, so methods that throw it need not declare it.
 */
package com.dalmelia.error;

/**
 * 失败异常
 */
public class FailException extends RuntimeException {
    public FailException(String txt) {
        super(txt);
    }
}
