/*
 * Keeps purchases in a map keyed by sku, so a later purchase with the same sku replaces the
 * earlier one.
 */
package com.bellaren.google.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The verified purchases that the player owns, by sku.
 */
public class Inventory {
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    /**
     * Null when the sku is not owned or when its purchase failed verification.
     */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase purchase) {
        mPurchaseMap.put(purchase.getSku(), purchase);
    }
}
