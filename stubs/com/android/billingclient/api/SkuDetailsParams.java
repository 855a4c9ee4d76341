package com.android.billingclient.api;

import java.util.List;

/** Part of the billing stand-in (see BillingClient): only what the app calls. */
public class SkuDetailsParams {
    private List<String> skusList;

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return skusList;
    }

    public static class Builder {
        private final SkuDetailsParams params = new SkuDetailsParams();

        /**
         * The type is ignored, unlike the library, which queries products of that type.
         */
        public Builder setType(String skuType) {
            return this;
        }

        public Builder setSkusList(List<String> skusList) {
            params.skusList = skusList;
            return this;
        }

        public SkuDetailsParams build() {
            return params;
        }
    }
}
