// Stand-in for the QQ connect SDK's UI listener.
package com.tencent.tauth;

public interface IUiListener {
    /** Cancelled. */
    void onCancel();

    /** Done, with the result. */
    void onComplete(Object result);

    /** Failed. */
    void onError(UiError error);
}
