/*
 * Callback for the one-key login token request. A null response, null data or an empty token is
 * ignored; otherwise OneKeyTokenSaveTask writes the token to a file on the ThreadPoolUtils pool.
 */
package com.lorrofen.flow.main.startup;

import android.text.TextUtils;

import com.lorrofen.flow.common.ThreadPoolUtils;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.login.response.OneKeyLoginTokenResponse;

class OneKeyLoginCallback extends ResponseCallback<OneKeyLoginTokenResponse> {

    final  MainInitializer mainInitializer;

    OneKeyLoginCallback(MainInitializer mainInitializer,boolean isFinishing) {
        // The boolean is handed to ResponseCallback; MainInitializer always passes false.
        super(isFinishing);
        this.mainInitializer = mainInitializer;
    }

    @Override
    public void success(OneKeyLoginTokenResponse response) {
        if (response == null || response.getData() == null || TextUtils.isEmpty(response.getData().getOneKeyLoginToken())) {
            return;
        }

        ThreadPoolUtils.execute(OneKeyTokenSaveTask.create(response));
    }
}
