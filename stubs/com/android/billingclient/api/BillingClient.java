package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the store's billing client (no store service exists here, and the served versions
 * have another API): the members that vlactynadzemley calls. It answers from Store, which is empty
 * until a test's own call fills it, so a run sees an unpaid user. Answers reach the listeners on
 * the main thread after the call returns, as a store's do.
 */
public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /**
     * The context is ignored, and build() rejects neither a missing listener nor an unset
     * enablePendingPurchases, unlike the library, which throws in those cases.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // The stub always reports OK and never calls onBillingServiceDisconnected, unlike the
        // library, whose connection to the store service can fail or drop.
        mainThread.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * skuType is ignored, so every owned product is returned whatever its type, where the library
     * lists only that type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Map.Entry<String, String> owned : Store.owned.entrySet()) {
            purchases.add(new Purchase(owned.getKey(), owned.getValue()));
        }
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK), purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (Store.prices.containsKey(sku)) {
                details.add(new SkuDetails(sku, Store.prices.get(sku)));
            }
        }
        mainThread.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /** The flow is cancelled by the user unless Store.completeNextFlow() was called. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (Store.nextFlowCompletes) {
            Store.nextFlowCompletes = false;
            Purchase purchase = new Purchase(params.getSkuDetails().getSku(), UUID.randomUUID().toString());
            Store.owned.put(purchase.getSku(), purchase.getPurchaseToken());
            mainThread.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
        } else {
            mainThread.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        Store.acknowledged.add(params.getPurchaseToken());
        mainThread.post(() -> ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
