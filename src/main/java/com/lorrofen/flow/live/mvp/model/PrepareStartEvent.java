package com.lorrofen.flow.live.mvp.model;

/**
 * Shows the anchor's pre-live controls; it carries nothing.
 */
public class PrepareStartEvent {
}
