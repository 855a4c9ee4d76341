package com.android.billingclient.api;

/** Part of the billing stand-in (see BillingClient): only what the app calls. */
public class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
