/*
 * The launcher activity owns one AppBilling and passes its lifecycle events to the SDKManager
 * singleton. Billing setup starts in onCreate, billing gets the first chance at activity results,
 * and billing is torn down before the activity's own destroy. The static entry points reach the
 * SDK and start payments through the activity created most recently.
 */
package main.game;

import SDK.SDKManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellaren.google.AppBilling;

/**
 * The launcher activity. It starts the SDK managers and billing, and hands the lifecycle on to
 * them. The game's script calls Java through the static sdk and Payment.
 */
public class AppActivity extends Activity {
	/**
	 * Set in onCreate so the static Payment can reach the billing object; each new activity
	 * replaces it.
	 */
	private static AppActivity m_Activity;
	private AppBilling m_AppBilling;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_Activity = this;
		SDKManager.GetInstance().Init(this);
		m_AppBilling = new AppBilling();
		m_AppBilling.SetUpBilling(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SDKManager.GetInstance().OnResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SDKManager.GetInstance().OnPause();
	}

	@Override
	public void onBackPressed() {
		// The exit panel decides on leaving.
		SDKManager.GetInstance().onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results that billing does not claim reach the default handling.
		if (!m_AppBilling.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Billing is disposed before the activity runs its own teardown.
		m_AppBilling.OnDestroy();
		super.onDestroy();
	}

	public static String sdk(String tag, String value) {
		return SDKManager.GetInstance().sdk(tag, value);
	}

	public static void Payment(final String sku, final String payLoad) {
		final AppActivity activity = m_Activity;
		// Posted to the UI thread so the purchase flow starts there whatever thread calls Payment;
		// sku and payLoad are passed on unchanged.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.m_AppBilling.Payment(sku, payLoad);
			}
		});
	}
}
