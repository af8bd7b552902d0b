/*
 * Unchecked exception thrown by the Windows service helpers when reading, waiting for or
 * controlling a service fails.
 */
package com.belnelin.skyeye.common.extend.win.exception;

/**
 * Windows服务异常
 */
public class WinServException extends RuntimeException {

    public WinServException(String message) {
        super(message);
    }

    public WinServException(String message, Throwable cause) {
        super(message, cause);
    }

    public WinServException() {
        super();
    }
}
