/*
 * Base type for payment strategies; subclasses start their work from loadData.
 */
package com.lorrofen.flow.vip.coupon;

public abstract class PayStrategy {
    public abstract void loadData();
}
