/*
 * Scans QR codes with the camera and, when the decoded text contains the puzzle prefix, shows a
 * dialog playing the frame animation that Helper.getAnim picks from the rest of the text. While
 * the dialog is open the scanner only previews; dismissing it restarts single-scan decoding. The
 * camera is released in onPause and the preview restarts in onResume.
 */
package cu.citmatel.acertijos_matematicos_ra;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.ScanMode;

import cu.citmatel.acertijos_matematicos_ra.help.Helper;

public class QRActivity extends AppCompatActivity {
    /**
     * The dismiss listener refers to this field before it is assigned, which works because the
     * listener can only run after onCreate has set it.
     */
    private CodeScanner mCodeScanner;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qractivity);
        handler = new Handler(Looper.getMainLooper());
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                QRActivity.this.finish();
            }
        });
        Dialog dialog_animacion = new Dialog(this);
        dialog_animacion.setContentView(R.layout.dialog_animacion);
        dialog_animacion.getWindow().setBackgroundDrawableResource(R.color.colorTransp);
        ImageView close = dialog_animacion.findViewById(R.id.close);
        close.setOnClickListener(view -> dialog_animacion.dismiss());
        dialog_animacion.setCanceledOnTouchOutside(true);

        final ImageView anim = dialog_animacion.findViewById(R.id.anim);
        // Closing by the icon, by back or by an outside touch all lead here and restart decoding
        // in SINGLE mode.
        dialog_animacion.setOnDismissListener(d -> {
            mCodeScanner.setScanMode(ScanMode.SINGLE);
            mCodeScanner.startPreview();
        });

        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);
        mCodeScanner.setDecodeCallback(result -> runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // replaceAll strips every occurrence of the prefix, and the remainder selects the
                // animation resource.
                if (result.getText().contains("Acertijos matemáticos RA_")) {
                    // PREVIEW keeps the camera image on screen without decoding more codes while
                    // the dialog is showing.
                    mCodeScanner.setScanMode(ScanMode.PREVIEW);
                    mCodeScanner.startPreview();
                    anim.setImageResource(Helper.getAnim(result.getText().replaceAll("Acertijos matemáticos RA_", "")));
                    // The resource returned by Helper.getAnim must be an animation-list drawable,
                    // or this cast throws.
                    final AnimationDrawable drawable = (AnimationDrawable) anim.getDrawable();
                    // The one-second delay lets the dialog appear before the frames start.
                    handler.postDelayed(() -> {
                        drawable.start();
                    }, 1000);
                    dialog_animacion.show();
                } else {
                    // Text without the prefix is ignored, and scanning resumes for the next code.
                    mCodeScanner.setScanMode(ScanMode.SINGLE);
                    mCodeScanner.startPreview();
                }
            }
        }));
        mCodeScanner.startPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCodeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        // Called before super.onPause so the camera is freed as the activity leaves the
        // foreground.
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
