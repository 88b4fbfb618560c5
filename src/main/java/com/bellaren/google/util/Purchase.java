/*
 * Parses the purchase JSON once in the constructor and keeps the raw JSON and the signature
 * unchanged beside the fields read from it.
 */
package com.bellaren.google.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Google Play reports it: its JSON and the signature over that JSON.
 */
public class Purchase {
    private final String mSku;
    private final String mDeveloperPayload;
    private final String mToken;
    private final String mOriginalJson;
    private final String mSignature;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        // Malformed JSON throws JSONException, which IabHelper turns into IABHELPER_BAD_RESPONSE.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        // optString returns an empty string for a missing key, so the sku and the payload are
        // never null.
        mSku = o.optString("productId");
        mDeveloperPayload = o.optString("developerPayload");
        // Prefers a "token" key and falls back to "purchaseToken"; with neither key the token is
        // empty, and consumeAsync refuses it with IABHELPER_MISSING_TOKEN.
        mToken = o.optString("token", o.optString("purchaseToken"));
        mOriginalJson = jsonPurchaseInfo;
        mSignature = signature;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getToken() {
        return mToken;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }
}
