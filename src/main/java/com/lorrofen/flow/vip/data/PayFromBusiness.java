/*
 * Business sources from which a payment can be started.
 */
package com.lorrofen.flow.vip.data;

public enum PayFromBusiness {
    VIP, PLAY_GAME
}
