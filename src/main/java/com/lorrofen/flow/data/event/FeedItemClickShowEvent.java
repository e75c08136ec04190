package com.lorrofen.flow.data.event;

/**
 * <p>
 *     FeedItem显示UI
 * </p>
 */
public class FeedItemClickShowEvent {
}
