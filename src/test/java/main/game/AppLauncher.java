/*
 * A single JUnit test under Robolectric whose only step is AppHost.launch(), so it passes as long
 * as the app boots and the activity launches without throwing.
 */
package main.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, its host here: the application boots from the manifest, then
 * AppHost launches AppActivity with Google Play's billing stand-in registered. Run it with
 * mvn -B test -Dtest=AppLauncher -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() {
        AppHost.launch();
    }
}
