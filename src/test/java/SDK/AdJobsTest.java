/*
 * Robolectric tests that drive the ad side only through AppActivity.sdk string commands. They
 * check the script calls that AppHost.scriptCalls reads back and the lines logged under the SWEEI
 * tag. Ad events are simulated by calling the listeners of the ad SDK's objects directly.
 * Time-based rules are exercised by moving Utils.switchBackTime instead of waiting.
 */
package SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.dianxinos.outerads.ad.notification.INotificationCallback;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.games.ExitSceneAd;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdsManager;

import java.util.Arrays;
import java.util.Collections;

import main.game.AppActivity;
import main.game.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private static final String INTERSTITIAL_SHOWN = "[interstitialAd],on ad shown";
    private static final String EXIT_LOADED = "[exit panel],on ad receive succeed";

    /**
     * Builds the script line expected for a callback name with the argument '1'; for example,
     * call("onWin") gives "sdkManager.javaCallJs('onWin', '1');".
     */
    private static String call(String name) {
        return "sdkManager.javaCallJs('" + name + "', '1');";
    }

    @Test
    public void videoCallsBackByHowTheViewEnded() {
        // AppHost.launch binds billing and resumes the activity, so SDK Init has run before any
        // command is sent.
        AppActivity activity = AppHost.launch().get();
        DuVideoAd ad = DuVideoAdsManager.getVideoAd(activity, Utils.SID_VIDEO);
        // The value holds three callback names split by "|": for a won view, a lost view and no
        // playable ad.
        AppActivity.sdk("showVideoAd", "onWin|onLose|onNoAd");
        ad.getListener().onAdEnd(new AdResult(true));
        // A played ad is not playable again until it is loaded, so the second show needs this
        // load.
        ad.load();
        AppActivity.sdk("showVideoAd", "onWin|onLose|onNoAd");
        ad.getListener().onAdEnd(new AdResult(false));
        // An ended view with true calls the first name and one with false calls the second.
        assertEquals(Arrays.asList(call("onWin"), call("onLose")), AppHost.scriptCalls());
    }

    @Test
    public void noPlayableVideoCallsBackTheThirdNameAndAsksForALoad() {
        AppActivity activity = AppHost.launch().get();
        DuVideoAd ad = DuVideoAdsManager.getVideoAd(activity, Utils.SID_VIDEO);
        // Empty names make this show call nothing, and it uses up the loaded ad, so the next show
        // finds none, calls the third name and asks for a new load.
        AppActivity.sdk("showVideoAd", "||");
        AppActivity.sdk("showVideoAd", "onWin|onLose|onNoAd");
        assertEquals(Collections.singletonList(call("onNoAd")), AppHost.scriptCalls());
        assertTrue(ad.isAdPlayable());

        AppActivity.sdk("showVideoAd", "||");
        // Clearing the log also clears scriptCalls, since that list is read back from the log.
        ShadowLog.clear();
        AppActivity.sdk("showVideoAd", "onWin|onLose|");
        // With the third name empty, the no-ad case makes no script call at all.
        assertEquals(Collections.emptyList(), AppHost.scriptCalls());
    }

    @Test
    public void videoAdIsReadyAfterALoadAndNotAfterItWasPlayed() {
        AppActivity activity = AppHost.launch().get();
        // The command answers with the strings "true" and "false", not a boolean.
        assertEquals("true", AppActivity.sdk("videoAdIsReady", ""));
        AppActivity.sdk("showVideoAd", "||");
        assertEquals("false", AppActivity.sdk("videoAdIsReady", ""));
        // Within 3 s of Init no load is asked for, so it stays unplayable.
        assertFalse(DuVideoAdsManager.getVideoAd(activity, Utils.SID_VIDEO).isAdPlayable());
    }

    @Test
    public void showInterstitialShowsTheFilledAd() {
        AppHost.launch();
        // showInterstitialAd returns an empty string, logs the shown line once and sets
        // Utils.isWatching.
        assertEquals("", AppActivity.sdk("showInterstitialAd", ""));
        assertEquals(1, AppHost.logged("SWEEI", INTERSTITIAL_SHOWN));
        assertTrue(Utils.isWatching);
    }

    @Test
    public void returningToTheGameShowsAnInterstitialOnlyAfterTheIntervalAndNotWhileWatching() {
        ActivityController<AppActivity> controller = AppHost.launch();
        // Returning right after launch shows nothing, because the interval has not yet passed.
        controller.pause().resume();
        assertEquals(0, AppHost.logged("SWEEI", INTERSTITIAL_SHOWN));

        DuVideoAd video = DuVideoAdsManager.getVideoAd(controller.get(), Utils.SID_VIDEO);
        AppActivity.sdk("showVideoAd", "||");
        controller.pause();
        // Moving switchBackTime back by showInterstitialAdTimesMax makes the interval count as
        // passed without waiting; the video still showing keeps the interstitial away.
        Utils.switchBackTime -= Utils.showInterstitialAdTimesMax;
        controller.resume();
        assertEquals(0, AppHost.logged("SWEEI", INTERSTITIAL_SHOWN));

        // After the video ends, the same shifted interval brings exactly one interstitial.
        video.getListener().onAdEnd(new AdResult(true));
        controller.pause();
        Utils.switchBackTime -= Utils.showInterstitialAdTimesMax;
        controller.resume();
        assertEquals(1, AppHost.logged("SWEEI", INTERSTITIAL_SHOWN));
    }

    @Test
    public void exitPanelShowsOnBackAndItsButtonsReloadOrEnd() throws Exception {
        AppActivity activity = AppHost.launch().get();
        activity.onBackPressed();
        AppActivity.sdk("showExit", "");
        // Both the back press and the showExit command show the panel, so the shown line appears
        // twice.
        assertEquals(2, AppHost.logged("SWEEI", "[exit panel],on as shown"));

        ExitSceneAd.ExitSceneAdListener panel =
                AppHost.<ExitSceneAd>field(ExitAdManager.GetInstance(), "m_ExitSceneAd").getListener();
        ShadowLog.clear();
        panel.onCancel();
        // The load at Init was under 3 s ago, so the fresh panel comes 3 s later.
        assertEquals(0, AppHost.logged("SWEEI", EXIT_LOADED));
        assertTrue(AppHost.waitFor(() -> AppHost.logged("SWEEI", EXIT_LOADED) == 1));

        // onExit logs "end" under the cocos2d-x tag and kills the process, which ShadowProcess
        // records.
        panel.onExit();
        assertEquals(1, AppHost.logged("cocos2d-x", "end"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void notificationRewardIsReportedOnceAfterASuccessfulView() {
        AppHost.launch();
        INotificationCallback callback = DuAdNetwork.getInstance().getNotificationCallback();
        // A false result grants nothing; a true result grants one reward, and the first query that
        // reads it clears it.
        callback.result(new AdResult(false));
        assertEquals("false", AppActivity.sdk("hasNotificationReward", ""));
        callback.result(new AdResult(true));
        assertEquals("true", AppActivity.sdk("hasNotificationReward", ""));
        assertEquals("false", AppActivity.sdk("hasNotificationReward", ""));
    }
}
