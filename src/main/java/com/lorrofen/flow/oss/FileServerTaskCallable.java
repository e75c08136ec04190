package com.lorrofen.flow.oss;

import com.lorrofen.flow.data.model.type.OssFileServerType;

import java.util.concurrent.Callable;

final class FileServerTaskCallable implements Callable {

    private final OssFileServerType serverType;
    private final String path;

    private FileServerTaskCallable(OssFileServerType serverType, String path) {
        this.serverType = serverType;
        this.path = path;
    }

    public static Callable create(OssFileServerType serverType, String path) {
        return new FileServerTaskCallable(serverType, path);
    }

    @Override
    public Object call() throws Exception {
        return OssManager.getUrl(false, serverType, path);
    }
}
