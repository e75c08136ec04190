package com.lorrofen.flow.listener;

/**
 * A {@link SendFeedListener} under this name.
 */
public interface OnSendFeedListener extends SendFeedListener {
}
