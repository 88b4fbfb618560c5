package main.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import SDK.BannerManager;
import SDK.UMengManager;
import SDK.Utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View.MeasureSpec;

import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.v.ProgressLineView;
import com.duapps.ad.video.DuVideoAdsManager;
import com.umeng.commonsdk.UMConfigure;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Must equal the app's log message character for character, including its full-width
     * exclamation mark, or every count of it reads 0.
     */
    private static final String SDK_INITIALIZED = "--- SDK Initialized！---";

    @Test
    public void appStartsAdNetworkAndAnalyticsInTheMainProcessOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric has already run onCreate once for this test, so the message is counted
        // exactly once.
        assertEquals(1, AppHost.logged("SWEEI", SDK_INITIALIZED));
        assertSame(app, DuAdNetwork.getInitContext());
        assertTrue(UMConfigure.getInitStatus());

        // Lists a single running process named after the package plus ":remote" with this pid, so
        // a second onCreate finds itself outside the main process.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":remote", android.os.Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(other));
        // Clearing first lets the count below see only what the second onCreate logs.
        ShadowLog.clear();
        app.onCreate();
        assertEquals(0, AppHost.logged("SWEEI", SDK_INITIALIZED));
    }

    @Test
    public void mainScreenStartReadiesTheAdsAndSetsUpBilling() {
        AppActivity activity = AppHost.launch().get();
        assertSame(activity, Utils.mainContext);
        assertNotNull(DuVideoAdsManager.getVideoAd(activity, Utils.SID_VIDEO).getListener());
        assertEquals(2, AppHost.logged("SWEEI", "[interstitialAd],on ad received"));
        assertEquals(1, AppHost.logged("SWEEI", "[exit panel],on ad receive succeed"));
        assertNotNull(DuAdNetwork.getInstance().getNotificationCallback());
        assertTrue(AppHost.waitFor(() -> AppHost.logged("Billing", "库存查询完毕.") == 1));
    }

    @Test
    public void unknownTagAnswersEmpty() {
        AppHost.launch();
        assertEquals("", AppActivity.sdk("noSuchTag", "true"));
    }

    @Test
    public void rateUsShowsTheRatingPrompt() {
        AppHost.launch();
        assertEquals("", AppActivity.sdk("rateUs", ""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
    }

    @Test
    public void bannerLoadsOnInitAndOnLoad() {
        AppHost.launch();
        BannerManager.GetInstance().Init();
        BannerManager.GetInstance().Load();
        assertTrue(AppHost.waitFor(() -> AppHost.logged("SWEEI", "[banner ad],on successful loaded") == 2));
        BannerManager.GetInstance().Destroy();
    }

    @Test
    public void analyticsEventsReachUMeng() {
        AppHost.launch();
        // Each of the three events should write one UMLog line once logging is on; the flag is
        // static, so it is switched off at the end.
        UMConfigure.setLogEnabled(true);
        ShadowLog.clear();
        UMengManager.GetInstance().EventLabel("level_win", "3");
        UMengManager.GetInstance().EventMap("level_win", "level", "3");
        UMengManager.GetInstance().EventMapValue("level_time", "level", "3", 42);
        assertTrue(AppHost.waitFor(() -> ShadowLog.getLogsForTag("UMLog").size() == 3));
        UMConfigure.setLogEnabled(false);
    }

    @Test
    public void progressLineDrawsItsShareOfTheWidth() {
        ProgressLineView view = new ProgressLineView(AppHost.launch().get());
        view.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4, MeasureSpec.EXACTLY));
        view.setProgress(25);
        // -1 stays if drawLine is never called; otherwise it holds the end x of the last line
        // drawn.
        final float[] stopX = {-1};
        view.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float endX, float endY, Paint paint) {
                stopX[0] = endX;
            }
        });
        // 200 px wide at progress 25 gives 200 × 25 / 100 = 50.
        assertEquals(50f, stopX[0], 0.01f);
    }
}
