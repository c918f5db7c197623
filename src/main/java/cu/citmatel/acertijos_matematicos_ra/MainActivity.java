/*
 * Shows the home screen, where the play button opens the QR scanner once camera permission is
 * granted and asks for the permission first if needed. The credits button opens the credits
 * screen, and both transitions use a one-second cross-fade.
 */
package cu.citmatel.acertijos_matematicos_ra;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    private ImageView start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        start = findViewById(R.id.play);
        start.setOnClickListener(view -> {
            // Request code 1 is the value matched in onRequestPermissionsResult to recognise this
            // camera request.
            if (checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 1);
            } else {
                Intent intent = new Intent(this, QRActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in_1000, R.anim.fade_out_1000);
            }
        });
        ImageView creditos = findViewById(R.id.creditos);
        creditos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, CreditosActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.fade_in_1000, R.anim.fade_out_1000);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Repeating the click after a grant checks the permission again and now takes the
                // branch that opens QRActivity, so the user does not have to tap twice. A denial
                // or an empty result leaves the screen unchanged.
                start.callOnClick();
            }
        }
    }

}
