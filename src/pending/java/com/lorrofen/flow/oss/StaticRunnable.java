package com.lorrofen.flow.oss;

final class StaticRunnable implements Runnable {

    private static final StaticRunnable instance = new StaticRunnable();

    private StaticRunnable() {
    }

    public static Runnable getInstance() {
        return instance;
    }

    @Override
    public void run() {
        OssManager.initCache();
    }
}
