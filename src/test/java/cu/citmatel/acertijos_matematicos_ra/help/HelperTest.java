/*
 * Robolectric checks of Helper's static utilities: number formatting, replacement of lowercase
 * accented letters, dp/pixel conversion and screen size under a fixed device configuration, the
 * fade-and-swap image change, and the mapping from code names to animation drawables.
 */
package cu.citmatel.acertijos_matematicos_ra.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import cu.citmatel.acertijos_matematicos_ra.MainActivity;
import cu.citmatel.acertijos_matematicos_ra.R;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {
    @Test
    public void numbersRoundToTwoDecimalsAndDropAZeroFraction() {
        assertEquals("3.46", Helper.doubleToString(3.456));
        assertEquals("2", Helper.doubleToString(2.0));
        // Rounding happens before a zero fraction is dropped: 1.999 → 2.00 → "2". A non-zero
        // fraction such as 2.5 keeps both digits as "2.50".
        assertEquals("2", Helper.doubleToString(1.999));
        assertEquals("2.50", Helper.doubleToString(2.5));
        assertEquals("-7", Helper.integerToString(-7));
    }

    @Test
    public void onlyLowercaseAccentedLettersAreReplaced() {
        // ü and ö become u and o, while capitals, Ñ included, and the space pass unchanged.
        assertEquals("aeiounuo ÁÉÑ", Helper.replaceChars("áéíóúñüö ÁÉÑ"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void dpAndPixelsFollowTheScreenDensity() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 10 dp × 3 = 30 px exactly, so the tolerance is zero.
        assertEquals(30f, Helper.convertDpToPixel(10f, activity), 0f);
        assertEquals(10f, Helper.convertPixelsToDp(30f, activity), 0f);
        assertEquals(new Point(1080, 1920), Helper.getScreenSize());
    }

    @Test
    public void imageChangeFadesOutSwapsFadesInThenStartsTheFrames() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The play view is used only as an ImageView already on screen.
        ImageView image = activity.findViewById(R.id.play);
        Helper.ImageViewChangeAnimation(activity, image, R.drawable.a_22);
        // The old image fades out first; the new one fades in and then runs.
        assertEquals(R.drawable.start, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertNotNull(image.getAnimation());
        // After 1000 ms of looper time, the image has been swapped and its frames started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(R.drawable.a_22, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(((AnimationDrawable) image.getDrawable()).isRunning());
    }

    @Test
    public void codesMapToTheirAnimationsAndUnknownOnesToTheFirst() {
        assertEquals(R.drawable.a_98, Helper.getAnim("a_98"));
        assertEquals(R.drawable.a_03_1, Helper.getAnim("a_03"));
        // An unknown code falls back to a_01.
        assertEquals(R.drawable.a_01, Helper.getAnim("a_99"));
    }
}
