/*
 * Lists the two roles a live-stream participant can take: audience or anchor.
 */
package com.lorrofen.flow.data.model.live.type;

public enum LiveRoleType{
    AUDIENCE, ANCHOR
}
