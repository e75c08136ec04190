// Stand-in for the QQ Connect SDK result listener (login and share results).
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
