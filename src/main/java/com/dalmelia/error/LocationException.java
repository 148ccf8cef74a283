/*
 * Signals a location-related failure, passing its message unchanged to FailException.
 */
package com.dalmelia.error;

/**
 * 位置信息异常
 */
public class LocationException extends FailException {
    public LocationException(String txt) {
        super(txt);
    }
}
