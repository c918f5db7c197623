/*
 * Splash screen that the launcher screen opens: it shows its layout, then a handler on the main
 * thread waits 1200 ms and starts MainActivity with a fade.
 */
package cu.citmatel.acertijos_matematicos_ra;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The handler is bound to the main looper, so the delayed step runs on the UI thread;
        // Robolectric tests reach it by advancing that looper's clock.
        Handler h = new Handler(Looper.getMainLooper());
        // After 1200 ms open MainActivity and finish this screen, so Back from the menu never
        // returns to the splash.
        h.postDelayed(() -> {
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(i);
            // The fade pair applies to this switch only because it is set right after
            // startActivity and before finish.
            overridePendingTransition(R.anim.fade_in_1000, R.anim.fade_out_1000);
            finish();
        }, 1200);
    }
}
