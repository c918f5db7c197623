/*
 * Fades the logo in over one second, then after 1200 ms opens SplashActivity with a cross-fade and
 * finishes itself, so pressing back from the splash screen does not return here.
 */
package cu.citmatel.acertijos_matematicos_ra;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class CitmatelActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*
               Forzar el modo claro a partir de Android 10.
             */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Set before super.onCreate so the activity is created with the light theme already in
            // effect, whatever the system theme is.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_citmatel);
        ImageView logo = findViewById(R.id.citmatel);
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.fade_in_1000);
        logo.startAnimation(ani);
        Handler h = new Handler(Looper.getMainLooper());
        // The 1200 ms delay lets the 1000 ms fade-in finish first, and the main-looper Handler
        // runs this callback on the UI thread.
        h.postDelayed(() -> {
            Intent i = new Intent(CitmatelActivity.this, SplashActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.fade_in_1000, R.anim.fade_out_1000);
            finish();
        }, 1200);
    }
}
