/*
 * Robolectric tests of AppBilling running over IabHelper against the billing service that AppHost
 * registers. They start purchases through AppActivity.Payment and answer them with activity
 * results, and they call consumeAsync directly with AppBilling's own listener. The outcome is read
 * from lines logged under the Billing tag and from the PaymentSuccess and PaymentFail script
 * calls.
 */
package com.bellaren.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bellaren.google.util.IabHelper;
import com.bellaren.google.util.Purchase;

import java.util.Collections;

import main.game.AppActivity;
import main.game.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppBillingTest {
    private static final String SKU = "com.casualgames.brickball01";
    /**
     * Carries the purchaseToken "token-1" and an empty developer payload, so Purchase reads
     * token-1 as its token.
     */
    private static final String PURCHASE_JSON = "{\"productId\":\"" + SKU
            + "\",\"purchaseToken\":\"token-1\",\"developerPayload\":\"\"}";
    /**
     * Does not verify against the app's key; consumeAsync never checks signatures, so the consume
     * tests can still use it.
     */
    private static final String SIGNATURE = "c2lnbmF0dXJl";

    @Test
    public void paymentStartsThePurchaseFlowAndACancelReachesTheListenerAsAFailure() {
        AppActivity activity = AppHost.launch().get();
        // Setup succeeded, so AppBilling logged its success line once.
        assertEquals(1, AppHost.logged("Billing", "安装IAP 成功"));
        AppActivity.Payment(SKU, "");
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        // The buy intent was started with AppBilling.RC_REQUEST, the code handleActivityResult
        // matches against.
        assertEquals(AppBilling.RC_REQUEST, request.requestCode);

        // A cancel with null data gives -1005; it is logged as a failure and makes no script call.
        shadowOf(activity).callOnActivityResult(AppBilling.RC_REQUEST, Activity.RESULT_CANCELED, null);
        assertEquals(1, AppHost.logged("Billing", "购买失败.IabResult: User canceled. (response -1005)"));
        assertEquals(Collections.emptyList(), AppHost.scriptCalls());
    }

    @Test
    public void consumeSendsPaymentSuccessWithTheSkuOrPaymentFailWithTheError() throws Exception {
        AppBilling billing = AppHost.field(AppHost.launch().get(), "m_AppBilling");
        // The service owns token-1 once, so the first consume succeeds and the second consume of
        // the same token fails.
        AppHost.billing.own("token-1");
        billing.mHelper.consumeAsync(new Purchase(PURCHASE_JSON, SIGNATURE), billing.mConsumeFinishedListener);
        // Waiting for the first callback also means its slot is free, so the second consume is not
        // refused as busy.
        assertTrue(AppHost.waitFor(() -> AppHost.scriptCalls().size() == 1));
        billing.mHelper.consumeAsync(new Purchase(PURCHASE_JSON, SIGNATURE), billing.mConsumeFinishedListener);
        assertTrue(AppHost.waitFor(() -> AppHost.scriptCalls().size() == 2));
        assertEquals("sdkManager.javaCallJs('PaymentSuccess', '" + SKU + "');", AppHost.scriptCalls().get(0));
        // A failure is sent as JSON, with the service's response code (8 here) as eCode and the
        // IabResult message as msg.
        assertEquals("sdkManager.javaCallJs('PaymentFail', '{\"eCode\":8,\"msg\":\"Error consuming " + SKU + ".\"}');",
                AppHost.scriptCalls().get(1));
    }

    @Test
    public void anOperationIsRefusedWhileAPurchaseFlowIsOpen() throws Exception {
        AppActivity activity = AppHost.launch().get();
        AppBilling billing = AppHost.field(activity, "m_AppBilling");
        // No activity result follows, so launchPurchaseFlow keeps the slot and the consume is
        // refused with -1008 at once, sent as PaymentFail.
        AppActivity.Payment(SKU, "");
        billing.mHelper.consumeAsync(new Purchase(PURCHASE_JSON, SIGNATURE), billing.mConsumeFinishedListener);
        assertEquals(Collections.singletonList("sdkManager.javaCallJs('PaymentFail', '{\"eCode\":-1008,"
                + "\"msg\":\"consume refused: launchPurchaseFlow is in progress.\"}');"), AppHost.scriptCalls());
    }

    @Test
    public void withoutABillingServiceSetupFailsAndAPaymentIsRefused() {
        // Built without AppHost.launch, so nothing is registered for the bind intent and setup
        // fails.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        assertTrue(AppHost.waitFor(() -> AppHost.logged("Billing", "安装IAP完毕") == 1));
        assertEquals(0, AppHost.logged("Billing", "安装IAP 成功"));
        AppActivity.Payment(SKU, "");
        // Refused with -1009 before any service call, so no intent was sent.
        assertNull(shadowOf(activity).getLastIntentSenderRequest());
        assertEquals(1, AppHost.logged("Billing",
                "购买失败.IabResult: Billing is not set up, launchPurchaseFlow refused. (response -1009)"));
    }

    @Test
    public void aPurchaseWhoseSignatureDoesNotVerifyIsRefused() {
        AppActivity activity = AppHost.launch().get();
        AppActivity.Payment(SKU, "");
        // Response code, data and signature are all present, so only the signature check can fail,
        // giving -1003.
        Intent data = new Intent().putExtra("RESPONSE_CODE", IabHelper.BILLING_RESPONSE_RESULT_OK)
                .putExtra("INAPP_PURCHASE_DATA", PURCHASE_JSON).putExtra("INAPP_DATA_SIGNATURE", SIGNATURE);
        ShadowLog.clear();
        shadowOf(activity).callOnActivityResult(AppBilling.RC_REQUEST, Activity.RESULT_OK, data);
        // Waits out the full 5 s unless a script call appears, so the assertion below would catch
        // a late call.
        AppHost.waitFor(() -> !AppHost.scriptCalls().isEmpty());
        assertEquals(1, AppHost.logged("Billing", "购买失败.IabResult: Signature verification failed. (response -1003)"));
        assertEquals(Collections.emptyList(), AppHost.scriptCalls());
    }
}
