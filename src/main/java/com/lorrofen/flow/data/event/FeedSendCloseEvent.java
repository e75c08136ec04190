package com.lorrofen.flow.data.event;

/**
 * <p>
 *     发布feed将FeedSendActivity关掉
 * </p>
 */

public class FeedSendCloseEvent {
}
