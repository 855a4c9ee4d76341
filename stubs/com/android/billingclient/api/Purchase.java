package com.android.billingclient.api;

import java.util.List;

/** Part of the billing stand-in (see BillingClient): only what the app calls. */
public class Purchase {
    public @interface PurchaseState {
        int PURCHASED = 1;
    }

    private final String sku;
    private final String purchaseToken;

    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** The store here knows no pending purchase. */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        /**
         * The billingResult argument is dropped, so there is no getResponseCode or
         * getBillingResult as in the library's PurchasesResult.
         */
        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
