/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.lorrofen.flow.data.event;

public class FeedRefreshStateEvent {
}
