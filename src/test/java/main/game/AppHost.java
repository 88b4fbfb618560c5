/*
 * Test helpers that make the billing service bindable and launch AppActivity through a full
 * lifecycle. They also read outcomes back from Robolectric's ShadowLog, reach private fields and
 * pump the main looper while worker threads finish. Because every check reads from the log,
 * clearing ShadowLog resets what scriptCalls and logged return.
 */
package main.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.vending.billing.BillingServiceStandIn;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, for the tests and the start: Google Play's billing stand-in registered for the
 * billing service's bind intent, and AppActivity created, started and resumed as a device would.
 */
public final class AppHost {
    /**
     * Static so a test can reach the service after launch, for example to own a token; each launch
     * replaces it.
     */
    public static BillingServiceStandIn billing;

    public static ActivityController<AppActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        billing = new BillingServiceStandIn(app);
        // The action and package match what IabHelper.startSetup binds, so Robolectric hands back
        // this service for that bind.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "BillingService"), billing);
        // setup() creates, starts and resumes the activity, which starts billing setup in
        // onCreate.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Waits until IabHelper has logged its setup result, so billing is settled before the test
        // goes on.
        waitFor(() -> ShadowLog.getLogsForTag("IabHelper").stream().anyMatch(i -> i.msg.startsWith("Setup finished")));
        return controller;
    }

    /** The script calls that Utils.CallNative made, as the engine stand-in logs them. */
    public static List<String> scriptCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2d-x")) {
            // Only lines with this prefix are script calls, and the prefix is stripped; for
            // example, "evalString: x();" gives "x();".
            if (item.msg.startsWith("evalString: ")) {
                calls.add(item.msg.substring("evalString: ".length()));
            }
        }
        return calls;
    }

    /** How many times this line was logged under this tag. */
    public static long logged(String tag, String message) {
        // Counts exact matches only, so a line with extra text is not counted.
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> item.msg.equals(message)).count();
    }

    /** A private field of the app's own code, for the parts that the app keeps to itself. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class itself, not at its superclasses, and
        // the unchecked cast fails at the caller when T is wrong.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Runs the main looper until the condition holds or 5 s pass; billing answers from worker threads. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Each round runs the callbacks that worker threads posted to the main looper, which
            // is how their results arrive.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                // The condition is read once more so the return shows the final state: true on
                // success, and false when the deadline passed first.
                return condition.getAsBoolean();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a failure.
                return false;
            }
        }
    }
}
