// Stand-in for the QQ connect SDK's error object.
package com.tencent.tauth;

/**
 * Has no errorDetail field, unlike the SDK's UiError.
 */
public class UiError {
    /** Error code. */
    public int errorCode;
    /** Error message. */
    public String errorMessage;

    public UiError(int code, String message) {
        this.errorCode = code;
        this.errorMessage = message;
    }
}
