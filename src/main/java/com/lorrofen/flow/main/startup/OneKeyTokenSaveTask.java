/*
 * Writes the one-key login token from a response to a fixed file under flowFilesPath. It relies on
 * OneKeyLoginCallback having checked that the data and token are present, because run reads them
 * without null checks.
 */
package com.lorrofen.flow.main.startup;

import com.lorrofen.flow.common.FileUtils2;
import com.lorrofen.flow.common.PathConfig;
import com.lorrofen.flow.data.model.login.response.OneKeyLoginTokenResponse;

final class OneKeyTokenSaveTask implements Runnable {

    private final OneKeyLoginTokenResponse response;

    private OneKeyTokenSaveTask(OneKeyLoginTokenResponse response) {
        this.response = response;
    }

    public static Runnable create(OneKeyLoginTokenResponse response) {
        return new OneKeyTokenSaveTask(response);
    }

    @Override
    public void run() {
        FileUtils2.writeStringToFile(PathConfig.flowFilesPath + "@0.0.0.0.0.0", response.getData().getOneKeyLoginToken());
    }
}
