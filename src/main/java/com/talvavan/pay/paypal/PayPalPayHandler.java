package com.talvavan.pay.paypal;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The app's PayPal payment of a product; the base pays nothing (the edition's handler launches the checkout).
 */
public class PayPalPayHandler {
    public void pay(FragmentActivity activity, String productId, Function2<Integer, Intent, Unit> resultHandler) {
    }
}
