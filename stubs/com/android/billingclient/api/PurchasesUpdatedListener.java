package com.android.billingclient.api;

import java.util.List;

/** Part of the billing stand-in (see BillingClient): only what the app calls. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
