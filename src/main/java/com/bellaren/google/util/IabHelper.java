/*
 * Wraps Google Play's in-app billing service for one-time items. startSetup binds the service and
 * checks that billing is supported, and only after that may queries, purchases and consumes run.
 * Each operation claims the single in-progress slot through beginAsync and gives it back through
 * flagEndAsync, so a second call made meanwhile gets its refusal at once on the caller's thread.
 * Queries and consumes call the service on a new thread and hand their results to the main thread
 * through post. A purchase flow stays open until handleActivityResult gets the matching request
 * code, and purchase data must pass verifyPurchase before listeners see it as a Purchase.
 */
package com.bellaren.google.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * Google Play in-app billing (version 3) for in-app items. It binds Play's billing service, and
 * runs one operation at a time: a second one while one is in progress gets a failure result until
 * flagEndAsync. Every purchase must verify against the public key (SHA1withRSA); one that does not
 * is a failure and is left out of the inventory. Listeners are called on the main thread.
 */
public class IabHelper {
    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /**
     * Codes 0 and 3 are values the service can return; the negative codes are built only by this
     * class's own checks and catches.
     */
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
    public static final int IABHELPER_BAD_RESPONSE = -1002;
    public static final int IABHELPER_VERIFICATION_FAILED = -1003;
    public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
    public static final int IABHELPER_MISSING_TOKEN = -1007;
    public static final int IABHELPER_BUSY = -1008;
    public static final int IABHELPER_NOT_SET_UP = -1009;

    private static final String TAG = "IabHelper";
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE_INAPP = "inapp";

    private final Context mContext;
    private final String mPublicKey;
    /**
     * Bound to the main looper, so everything handed to post runs on the main thread whichever
     * worker thread posts it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDebugLog;
    /**
     * Set by dispose; once it is true, a late service connection is ignored, beginAsync refuses
     * every operation and queued callbacks are dropped.
     */
    private boolean mDisposed;
    /**
     * Name of the operation holding the one in-progress slot, or null when idle; read and written
     * only under this object's lock, through beginAsync and flagEndAsync.
     */
    private String mAsyncOperation;
    /**
     * Null until setup succeeds, and null again after a failed setup, a disconnect or dispose;
     * beginAsync treats null as not set up.
     */
    private IInAppBillingService mService;
    private ServiceConnection mServiceConn;
    /**
     * Set together with mPurchaseListener only when a buy intent is about to launch, so
     * handleActivityResult can tell its own result from other activity results.
     */
    private int mRequestCode;
    private OnIabPurchaseFinishedListener mPurchaseListener;

    public IabHelper(Context context, String base64PublicKey) {
        mContext = context;
        mPublicKey = base64PublicKey;
    }

    public void enableDebugLogging(boolean enable) {
        mDebugLog = enable;
    }

    /**
     * The listener is called exactly once: on this thread with response 3 when the bind call
     * itself fails, or later from onServiceConnected. No other operation can start before setup
     * succeeds, because beginAsync refuses while mService is null.
     */
    public void startSetup(final OnIabSetupFinishedListener listener) {
        mServiceConn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // A connection that arrives after dispose must neither revive mService nor call
                // the listener.
                if (mDisposed) {
                    return;
                }
                mService = IInAppBillingService.Stub.asInterface(binder);
                IabResult result;
                try {
                    // A null stub counts as billing unavailable (3) instead of causing a crash;
                    // otherwise the service says whether in-app items are supported for this
                    // package under API 3.
                    int response = mService == null ? BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE
                            : mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
                    result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                            ? "Setup successful." : "Billing is not supported.");
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Billing service failed during setup.");
                }
                // Any non-zero result clears mService, so every later operation is refused with
                // IABHELPER_NOT_SET_UP instead of calling a service that refused billing.
                if (result.isFailure()) {
                    mService = null;
                }
                logDebug("Setup finished: " + result);
                listener.onIabSetupFinished(result);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // After a disconnect, new operations are refused as not set up until a new
                // connection arrives.
                mService = null;
            }
        };
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        intent.setPackage("com.android.vending");
        // When bindService returns false no connection will ever come, so the connection object is
        // dropped and the listener gets the failure at once.
        if (!mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE)) {
            mServiceConn = null;
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service can't be bound."));
        }
    }

    /**
     * The listener gets a null inventory only when the call is refused. Otherwise it gets the
     * inventory on the main thread, and after a failure on a later page that inventory can still
     * hold the purchases from earlier pages.
     */
    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        IabResult refused = beginAsync("queryInventory");
        if (refused != null) {
            listener.onQueryInventoryFinished(refused, null);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Inventory inventory = new Inventory();
                IabResult result;
                try {
                    result = queryPurchases(inventory);
                } catch (RemoteException e) {
                    result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Billing service failed during the query.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data in the inventory.");
                }
                final IabResult finalResult = result;
                // The slot is freed before the callback is queued, so the listener may start the
                // next operation from inside its callback.
                flagEndAsync();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onQueryInventoryFinished(finalResult, inventory);
                    }
                });
            }
        }).start();
    }

    /**
     * Pages through getPurchases: on each page the data and signature lists are paired by index,
     * and the page's continuation token goes into the next call. A non-zero page response or a
     * missing list ends the loop with that failure, and the purchases already added stay in the
     * inventory.
     */
    private IabResult queryPurchases(Inventory inventory) throws RemoteException, JSONException {
        String continuationToken = null;
        do {
            Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continuationToken);
            int response = getResponseCode(owned);
            if (response != BILLING_RESPONSE_RESULT_OK) {
                return new IabResult(response, "Error refreshing the inventory.");
            }
            ArrayList<String> dataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
            ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
            // The item list is only checked for presence; each sku is read from the purchase's own
            // JSON instead.
            if (owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST") == null || dataList == null || signatureList == null) {
                return new IabResult(IABHELPER_BAD_RESPONSE, "Purchase lists missing from the inventory.");
            }
            for (int i = 0; i < dataList.size(); i++) {
                // A purchase whose signature fails is skipped rather than failing the query, so
                // the result can still be success without it.
                if (verifyPurchase(dataList.get(i), signatureList.get(i))) {
                    // A JSON parse failure here throws out of the loop and becomes
                    // IABHELPER_BAD_RESPONSE in queryInventoryAsync.
                    inventory.addPurchase(new Purchase(dataList.get(i), signatureList.get(i)));
                } else {
                    logDebug("Purchase left out, signature not verified: " + dataList.get(i));
                }
            }
            // A null or empty token ends the loop; for example, a first page that carries a token
            // and a second page without one make two service calls.
            continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed.");
    }

    /**
     * On success this returns while still holding the in-progress slot, and only
     * handleActivityResult (or flagEndAsync) frees it. Every failure path frees the slot and
     * reports to the listener synchronously with a null purchase.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener, String payload) {
        IabResult refused = beginAsync("launchPurchaseFlow");
        if (refused != null) {
            listener.onIabPurchaseFinished(refused, null);
            return;
        }
        IabResult result;
        try {
            Bundle buyIntentBundle = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, payload);
            int response = getResponseCode(buyIntentBundle);
            if (response == BILLING_RESPONSE_RESULT_OK) {
                PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // Stored before the intent starts, because the result comes back through the
                // activity and must be matched to this flow.
                mRequestCode = requestCode;
                mPurchaseListener = listener;
                logDebug("Launching buy intent for " + sku + ", request code " + requestCode);
                activity.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            result = new IabResult(response, "Unable to buy " + sku + ".");
        } catch (IntentSender.SendIntentException e) {
            result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send the buy intent.");
        } catch (RemoteException e) {
            result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Billing service failed to start the purchase.");
        }
        // Reached only on failure; the listener may already have been stored when
        // startIntentSenderForResult threw, so it is cleared to keep a later activity result from
        // being reported as this flow.
        mPurchaseListener = null;
        flagEndAsync();
        listener.onIabPurchaseFinished(result, null);
    }

    /**
     * Takes only the result of the purchase flow's request code, and reports it to the purchase
     * listener. Returns false for any other result.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Copied first because the field is cleared before the listener runs.
        OnIabPurchaseFinishedListener listener = mPurchaseListener;
        if (listener == null || requestCode != mRequestCode) {
            return false;
        }
        // Clearing the listener and freeing the slot before reporting lets the callback start the
        // next operation, such as a consume. It also makes a second result with the same code
        // return false.
        mPurchaseListener = null;
        flagEndAsync();
        IabResult result;
        Purchase purchase = null;
        // A cancel is checked first, so RESULT_CANCELED with null data gives -1005. Any other
        // non-OK result code or missing data gives -1006. After that come the response code in the
        // extras, then missing extras, then the signature, and the JSON is parsed only last.
        if (resultCode == Activity.RESULT_CANCELED) {
            result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
        } else if (resultCode != Activity.RESULT_OK || data == null) {
            result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
        } else {
            // getExtras can be null here; getResponseCode reads that as 0, so the missing-extras
            // check below decides the result.
            int response = getResponseCode(data.getExtras());
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String signature = data.getStringExtra("INAPP_DATA_SIGNATURE");
            if (response != BILLING_RESPONSE_RESULT_OK) {
                result = new IabResult(response, "Problem purchasing the item.");
            } else if (purchaseData == null || signature == null) {
                result = new IabResult(IABHELPER_BAD_RESPONSE, "Purchase data or signature missing.");
            } else if (!verifyPurchase(purchaseData, signature)) {
                result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
            } else {
                try {
                    purchase = new Purchase(purchaseData, signature);
                    result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success.");
                } catch (JSONException e) {
                    result = new IabResult(IABHELPER_BAD_RESPONSE, "Bad purchase data.");
                }
            }
        }
        logDebug("Purchase finished: " + result);
        listener.onIabPurchaseFinished(result, purchase);
        return true;
    }

    /**
     * A refused call reports the refusal on the caller's thread; otherwise the service call runs
     * on a worker thread and the listener gets the result on the main thread.
     */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        IabResult refused = beginAsync("consume");
        if (refused != null) {
            listener.onConsumeFinished(purchase, refused);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                IabResult result;
                String token = purchase.getToken();
                // With no token the service is never called; a purchase JSON that has neither
                // token key gives an empty token and ends up here.
                if (TextUtils.isEmpty(token)) {
                    result = new IabResult(IABHELPER_MISSING_TOKEN, "Purchase of " + purchase.getSku() + " has no token.");
                } else {
                    try {
                        // Any non-zero answer from the service becomes the result code unchanged.
                        int response = mService.consumePurchase(API_VERSION, mContext.getPackageName(), token);
                        result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK
                                ? "Consumed " + purchase.getSku() + "." : "Error consuming " + purchase.getSku() + ".");
                    } catch (RemoteException e) {
                        result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Billing service failed during the consume.");
                    }
                }
                final IabResult finalResult = result;
                // As in the query, the slot is freed before the callback is queued.
                flagEndAsync();
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onConsumeFinished(purchase, finalResult);
                    }
                });
            }
        }).start();
    }

    /**
     * The only way to free a slot held by a purchase flow whose result never reaches
     * handleActivityResult; it shares the object lock with beginAsync, so a release and a claim
     * never interleave.
     */
    public synchronized void flagEndAsync() {
        mAsyncOperation = null;
    }

    /**
     * mDisposed is set first so that a connection or a posted callback running after this sees it.
     * unbindService runs only when a bind succeeded, because mServiceConn is null otherwise.
     */
    public void dispose() {
        mDisposed = true;
        if (mServiceConn != null) {
            mContext.unbindService(mServiceConn);
        }
        mServiceConn = null;
        mService = null;
        mPurchaseListener = null;
    }

    /** Returns null when the operation may start, otherwise the failure that refuses it. */
    private synchronized IabResult beginAsync(String operation) {
        // Not set up is checked before busy, so after dispose the refusal is -1009 even while an
        // operation still holds the slot.
        if (mDisposed || mService == null) {
            return new IabResult(IABHELPER_NOT_SET_UP, "Billing is not set up, " + operation + " refused.");
        }
        if (mAsyncOperation != null) {
            // For example, a consume during an open purchase flow gets -1008 with the message
            // "consume refused: launchPurchaseFlow is in progress.".
            return new IabResult(IABHELPER_BUSY, operation + " refused: " + mAsyncOperation + " is in progress.");
        }
        mAsyncOperation = operation;
        return null;
    }

    /**
     * A callback queued before dispose but run after it is dropped, so no queued result reaches
     * its listener once the helper is disposed.
     */
    private void post(final Runnable runnable) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDisposed) {
                    runnable.run();
                }
            }
        });
    }

    /** A missing response code means success, as Google Play documents. */
    private static int getResponseCode(Bundle bundle) {
        Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
        // Any Number type is accepted and narrowed to int. A null bundle, an absent key or a
        // non-number all read as 0, so callers must check the payload on their own.
        return code instanceof Number ? ((Number) code).intValue() : BILLING_RESPONSE_RESULT_OK;
    }

    /**
     * Checks the Base64 SHA1withRSA signature over the UTF-8 bytes of the purchase JSON against
     * the X.509-encoded key, which is decoded again on every call. Every failure returns false
     * instead of throwing, including bad Base64 that makes Base64.decode throw
     * IllegalArgumentException.
     */
    private boolean verifyPurchase(String signedData, String signature) {
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT)));
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            logDebug("Signature verification failed: " + e);
            return false;
        }
    }

    /**
     * Writes under the IabHelper tag only after enableDebugLogging(true); AppHost.launch waits for
     * the "Setup finished" line that is written through here.
     */
    private void logDebug(String message) {
        if (mDebugLog) {
            Log.d(TAG, message);
        }
    }
}
