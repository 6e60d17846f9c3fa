// Stand-in for the unserved QQ SDK (com.tencent.tauth): the callback of a QQ login or share —
// completed with the provider's JSON answer, failed with a UiError, or cancelled.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
