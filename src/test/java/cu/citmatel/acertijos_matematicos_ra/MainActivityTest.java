/*
 * Robolectric checks of the main menu. Play opens QRActivity at once when CAMERA is held.
 * Otherwise play requests CAMERA with code 1 and opens the scanner only if the answer grants it.
 * Credits opens CreditosActivity, and every opening uses the fade_in_1000/fade_out_1000 pair. The
 * helper drives the permission round trip: it taps, checks the request, takes the recorded
 * permission-controller intent, optionally grants CAMERA, then feeds the answer back into the
 * screen.
 */
package cu.citmatel.acertijos_matematicos_ra;

import static android.Manifest.permission.CAMERA;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * The shadow wraps the same screen, so started intents and pending animations are read from
     * it.
     */
    private final ShadowActivity shadow = shadowOf(activity);

    /** Taps play without the camera and answers the request as the permission controller does. */
    private void tapPlayWithoutCameraAndAnswer(int grantResult) {
        activity.findViewById(R.id.play).performClick();
        PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[]{CAMERA}, request.requestedPermissions);
        // The request itself goes to the permission controller; no screen of the app opens.
        Intent asked = shadow.getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.getAction());
        // The queue is now empty, so later null checks prove nothing opened after the answer.
        assertNull(shadow.getNextStartedActivity());
        if (grantResult == PackageManager.PERMISSION_GRANTED) {
            // The grant is recorded before the answer arrives, so any check the screen makes on
            // receiving it sees the permission.
            shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        }
        // receiveResult matches the recorded intent to its request. It hands back the names and
        // results extras, which Activity turns into the permission-result callback.
        shadow.receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{CAMERA})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{grantResult}));
    }

    /**
     * Each call consumes one started intent from the queue.
     */
    private void assertOpenedWithFade(Class<?> screen) {
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The pending animation ids are the last ones set, so the fade must be set with this
        // opening.
        assertEquals(R.anim.fade_in_1000, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out_1000, shadow.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void grantingTheCameraInAnswerOpensTheScanner() {
        tapPlayWithoutCameraAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertOpenedWithFade(QRActivity.class);
    }

    @Test
    public void aDenialOpensNothingAndTheNextTapAsksAgain() {
        tapPlayWithoutCameraAndAnswer(PackageManager.PERMISSION_DENIED);
        // A denial leaves no remembered refusal: the next tap requests again below.
        assertNull(shadow.getNextStartedActivity());
        tapPlayWithoutCameraAndAnswer(PackageManager.PERMISSION_DENIED);
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void playWithTheCameraGrantedOpensTheScanner() {
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        activity.findViewById(R.id.play).performClick();
        // Null proves the screen skipped the request when the permission was already held.
        assertNull(shadow.getLastRequestedPermission());
        assertOpenedWithFade(QRActivity.class);
    }

    @Test
    public void creditsOpensTheCreditsScreen() {
        activity.findViewById(R.id.creditos).performClick();
        assertOpenedWithFade(CreditosActivity.class);
    }
}
