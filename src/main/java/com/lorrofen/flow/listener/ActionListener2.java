package com.lorrofen.flow.listener;

/**
 * Follows a long job: its progress in percent, its failure and its completion.
 */
public interface ActionListener2 {

    void onProgress(int percent);

    void onFailure(String result);

    void onComplete();
}
