package com.android.billingclient.api;

/** Part of the billing stand-in (see BillingClient): only what the app calls. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
