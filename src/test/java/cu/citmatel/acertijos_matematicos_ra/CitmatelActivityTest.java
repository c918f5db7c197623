/*
 * Robolectric test of the launch chain. The package's launch intent must name CitmatelActivity,
 * which opens SplashActivity after a pause, which in turn opens MainActivity. openedAfterPause
 * builds one screen from the intent that started it, moves the main looper 1200 ms ahead, checks
 * that the screen is finishing and returns the next intent it started. That intent then starts the
 * next step, so each result feeds the next call.
 */
package cu.citmatel.acertijos_matematicos_ra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CitmatelActivityTest {
    /** Starts the screen as the intent asks, waits past its 1200 ms and returns what it opened. */
    static Intent openedAfterPause(Intent intent, Class<? extends Activity> screen) {
        // setup() runs create, start and resume, so the screen's delayed step is already queued on
        // the main looper.
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // In Robolectric's paused looper mode, posted tasks run only when the clock is moved.
        // Tasks due at exactly 1200 ms run here; a longer delay in a screen would fail the check
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(activity.isFinishing());
        // The result is null when nothing was started, and the caller's getComponent would then
        // throw.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherShowsLogoThenSplashThenMainMenu() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // This resolves the manifest's launcher activity for the package, giving null if there is
        // none.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(CitmatelActivity.class.getName(), launch.getComponent().getClassName());
        Intent splash = openedAfterPause(launch, CitmatelActivity.class);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Passing the splash intent builds the screen exactly as the logo screen started it.
        Intent main = openedAfterPause(splash, SplashActivity.class);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
