package com.lorrofen.flow.vip;

import android.app.Activity;

/**
 * Starts buying a VIP plan: the pay sheet orders the plan by its id and price.
 */
public class VipPayHelper {

    public static void pay(Activity activity, int price, String vipItemId) {
        PayDialogs.showPayDialog(activity, price, vipItemId);
    }
}
