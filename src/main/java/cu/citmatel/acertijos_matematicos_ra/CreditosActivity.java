/*
 * Shows a credits screen that both the back icon and the system back close with a fade. Four image
 * links each open a web page in an external app through viewPage.
 */
package cu.citmatel.acertijos_matematicos_ra;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import cu.citmatel.acertijos_matematicos_ra.help.Helper;

public class CreditosActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditos);
        ImageView back = findViewById(R.id.back);
        // The icon forwards to the dispatcher, so it follows the same path as the system back
        // gesture and ends in the callback registered below.
        back.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Calling finish here, instead of using the default back handling, goes through
                // the overridden finish so the fade transition applies.
                CreditosActivity.this.finish();
            }
        });
        ImageView facebook = findViewById(R.id.face);
        facebook.setOnClickListener(view -> viewPage("http://www.facebook.com/PaginaDeEjemplo"));
        ImageView twitter = findViewById(R.id.twitter);
        twitter.setOnClickListener(view -> viewPage("http://www.twitter.com/@cuentaejemplo"));
        ImageView libreria = findViewById(R.id.libreria);
        libreria.setOnClickListener(view -> viewPage("https://tienda.example/catalogo"));
        ImageView editorial = findViewById(R.id.editorial);
        editorial.setOnClickListener(view -> viewPage("http://publicaciones.example/"));

    }

    /**
     * Genera un intent para navegar a una web page
     *
     * @param data La URL a la cual navegar.
     */
    private void viewPage(String data) {
        // startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW
        // for the URI. In that case the user is asked to install a browser, and the app does not
        // crash.
        try {
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse(data));
            startActivity(viewIntent);
        } catch (ActivityNotFoundException ex) {
            Helper.logUser(this, "Por favor instale un navegador web");
            ex.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Applied right after super.finish so that closing this screen by any path uses the short
        // fade instead of the default transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
