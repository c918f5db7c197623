/*
 * Robolectric checks of the QR scanner screen through its scanner's camera. Each test grants
 * CAMERA, builds QRActivity, reads the Camera its scanner opened and feeds it drawn preview
 * frames. A code whose text starts with PREFIX opens a dialog whose image holds the animation
 * named by the rest of the text, which starts running a second later. While the dialog shows,
 * further codes are ignored, and closing it scans again. Pausing releases the camera, and resuming
 * opens a new one.
 */
package cu.citmatel.acertijos_matematicos_ra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QRActivityTest {
    /**
     * The text must match exactly, including the accented letter, which is why codes are encoded
     * as UTF-8.
     */
    private static final String PREFIX = "Acertijos matemáticos RA_";
    private ActivityController<QRActivity> controller;
    private Camera camera;

    @Before
    public void openScanner() {
        // The permission is granted before setup, so the screen starts the camera while resuming.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        controller = Robolectric.buildActivity(QRActivity.class).setup();
        camera = scannerCamera();
    }

    private Camera scannerCamera() {
        // The private fields mCodeScanner and camera are read by name; renaming either field
        // breaks every test here.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(controller.get(), "mCodeScanner"), "camera");
    }

    /** Shows the camera a 640x480 NV21 preview frame with a QR code of the text drawn in its Y plane. */
    private void showCode(String text) throws WriterException {
        // An NV21 frame has width×height luma bytes plus half as many chroma bytes: 307200 +
        // 153600 = 460800. The frame must match the preview size the scanner reads from the
        // camera.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        // A white background; only the leading luma plane is decoded.
        java.util.Arrays.fill(frame, (byte) 0xff);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                if (code.get(x, y)) {
                    // The code is centred at column 170 = (640−300)/2 and row 90 = (480−300)/2.
                    // Module (0,0) lands at byte 90·640 + 170 = 57770.
                    frame[(y + 90) * 640 + x + 170] = 0;
                }
            }
        }
        // This runs the scanner's preview callback synchronously, so any dialog exists when the
        // call returns.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    private static ImageView animation(Dialog dialog) {
        return dialog.findViewById(R.id.anim);
    }

    @Test
    public void aCodeShowsItsAnimationAndScanningWaitsForTheDialogToClose() throws WriterException {
        showCode(PREFIX + "a_22");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.a_22, shadowOf(animation(dialog).getDrawable()).getCreatedFromResId());
        AnimationDrawable frames = (AnimationDrawable) animation(dialog).getDrawable();
        // The animation is not started when the dialog opens, only after a second of looper time.
        assertFalse(frames.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(frames.isRunning());

        showCode(PREFIX + "a_04");
        // The drawable stays a_22, so the second code was not acted on while the dialog showed.
        assertEquals(R.drawable.a_22, shadowOf(animation(dialog).getDrawable()).getCreatedFromResId());

        dialog.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The same dialog object shows again, so the screen reuses one dialog and swaps its
        // animation.
        showCode(PREFIX + "a_04");
        assertTrue(dialog.isShowing());
        assertEquals(R.drawable.a_04, shadowOf(animation(dialog).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCodeWithoutThePrefixIsIgnoredAndScanningGoesOn() throws WriterException {
        showCode("Acertijos RA_a_22");
        // Null means no dialog was ever made in this test.
        assertNull(ShadowDialog.getLatestDialog());
        showCode(PREFIX + "a_03");
        // The code a_03 maps to drawable a_03_1, as Helper.getAnim does. Decoding this second code
        // shows that the ignored code restarted scanning.
        assertEquals(R.drawable.a_03_1,
                shadowOf(animation(ShadowDialog.getLatestDialog()).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void leavingTheScreenReleasesTheCameraAndComingBackScansAgain() throws WriterException {
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        controller.resume();
        // The released camera is gone; resuming opens a new one, so the field is read again.
        camera = scannerCamera();
        assertTrue(shadowOf(camera).isPreviewing());
        showCode(PREFIX + "a_04");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
