/*
 * Robolectric checks of the credits screen. A link image starts an ACTION_VIEW intent for its
 * address. A link that no installed app can open shows an alert with a Cerrar button. Both the
 * back image and system Back finish the screen with the fade_in/fade_out pair.
 */
package cu.citmatel.acertijos_matematicos_ra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CreditosActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own resumed screen.
     */
    private final CreditosActivity activity = Robolectric.buildActivity(CreditosActivity.class).setup().get();

    @Test
    public void aLinkViewsItsPage() {
        activity.findViewById(R.id.face).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The address is compared exactly, so changing the link in the screen means changing this
        // string too.
        assertEquals("http://www.facebook.com/PaginaDeEjemplo", opened.getDataString());
    }

    @Test
    public void withNoBrowserTheAlertAsksForOneAndCloses() {
        // With checks on, Robolectric's startActivity throws ActivityNotFoundException for an
        // intent nothing resolves. Here that is every view intent, which is the case the alert
        // covers.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.libreria).performClick();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The title is looked up by appcompat's alertTitle id, so the screen must build an
        // androidx AlertDialog; a platform dialog would give null here.
        assertEquals("Alerta", ((TextView) alert.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Por favor instale un navegador web",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The close action is the dialog's negative button.
        Button cerrar = ((AlertDialog) alert).getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Cerrar", cerrar.getText().toString());
        cerrar.performClick();
        // An AlertDialog button dismisses its dialog through a message on the main looper, so the
        // looper is run before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
    }

    @Test
    public void theBackImageAndTheSystemBackFinishWithAFade() {
        activity.findViewById(R.id.back).performClick();
        // A second screen is needed because the first is already finishing after the tap.
        CreditosActivity other = Robolectric.buildActivity(CreditosActivity.class).setup().get();
        // Going through the dispatcher reaches any back callback the screen registers as well as
        // its onBackPressed.
        other.getOnBackPressedDispatcher().onBackPressed();
        for (CreditosActivity screen : new CreditosActivity[]{activity, other}) {
            assertTrue(screen.isFinishing());
            // The fade_in and fade_out ids are checked here, not the fade_in_1000 and
            // fade_out_1000 pair the menu uses.
            assertEquals(R.anim.fade_in, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
            assertEquals(R.anim.fade_out, shadowOf(screen).getPendingTransitionExitAnimationResourceId());
        }
    }
}
