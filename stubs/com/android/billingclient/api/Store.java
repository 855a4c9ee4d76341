package com.android.billingclient.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The store behind the billing stand-in (see BillingClient): what it lists, what the user owns and
 * what was acknowledged. Empty, an unpaid user, until a test's own call fills it; no app class
 * calls it.
 */
public final class Store {
    static final Map<String, String> prices = new HashMap<>();
    /** Product id to purchase token. */
    static final Map<String, String> owned = new LinkedHashMap<>();
    static final Set<String> acknowledged = new HashSet<>();
    static boolean nextFlowCompletes;

    public static void list(String sku, String price) {
        prices.put(sku, price);
    }

    public static void own(String sku) {
        owned.put(sku, UUID.randomUUID().toString());
    }

    public static void completeNextFlow() {
        nextFlowCompletes = true;
    }

    public static boolean isAcknowledged(String sku) {
        return acknowledged.contains(owned.get(sku));
    }

    public static void reset() {
        prices.clear();
        owned.clear();
        acknowledged.clear();
        nextFlowCompletes = false;
    }
}
