/*
 * Static helpers for an Android app: screen size and dp/pixel conversion, a warning dialog,
 * locale-independent number formatting, accent stripping, an image crossfade, and a lookup from
 * short string codes to drawable resource ids. The public static arrays and date formats are
 * shared by every caller. No method keeps state between calls. The crossfade's final step casts
 * the new image to an AnimationDrawable.
 */
package cu.citmatel.acertijos_matematicos_ra.help;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import cu.citmatel.acertijos_matematicos_ra.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Helper {
    /**
     * Index 0 is blank, so entries 1 to 7 run Sunday to Saturday and can be indexed by a 1-based
     * day number such as Calendar.DAY_OF_WEEK.
     */
    public static String [] diaSemana = { "", "Dom. ","Lun. ","Mar. ","Mie. ","Jue. ","Vie. ","Sab. "};
    /**
     * Zero-based, January first, as with Calendar.MONTH; each name is padded with spaces so it can
     * be concatenated directly between numbers.
     */
    public static String [] mesEspa   = { " enero "," febrero "," marzo "," abril "," mayo "," junio "," julio "," agosto ",
                                          " septiembre "," octubre "," noviembre "," diciembre " };
    /**
     * Sortable year-first timestamp pattern, while dfe below is a day-first display pattern
     * without seconds; both use the device's default locale.
     */
    public static DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static DateFormat dfe = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    /**
     * Color strings in the form Color.parseColor accepts; entries with eight hex digits carry a
     * leading alpha byte.
     */
    public static String[] bg_colors = {"#64abc8","#2F7D32","#F78701","#F54337","#E85A96","#DDECB0B2","#9B8CCF"};
    /**
     * Every entry has alpha 66, so these are partly transparent; the same seven colors repeat
     * three times, giving 21 entries.
     */
    public static String[] bg_colors_grid =  {"#6676C9EB","#662F7D32","#66F78701","#66F54337","#66E85A96","#66ee575c","#669B8CCF",
                                              "#6676C9EB","#662F7D32","#66F78701","#66F54337","#66E85A96","#66ee575c","#669B8CCF",
                                              "#6676C9EB","#662F7D32","#66F78701","#66F54337","#66E85A96","#66ee575c","#669B8CCF"};

    /**
     * Reads the system Resources, so no Context is needed; width and height are in raw pixels.
     */
    public static Point getScreenSize(){
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();

        return new Point(displayMetrics.widthPixels,displayMetrics.heightPixels);
    }

    /**
     * The close button has a null listener, so tapping it only dismisses the dialog.
     */
    public static void logUser(Context context, String message){
        // Create a alertDialog builder.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

// Set the alert dialog icon.
        builder.setIcon(R.drawable.ic_baseline_warning_24);

// Set the alert dialog title.
        builder.setTitle(context.getString(R.string.alerta));

// Set the alert dialog message.
        builder.setMessage(message);

// Set the close button with no click listener
        builder.setNegativeButton(R.string.cerrar, null);


// Show the alert dialog.
builder.create().show();

    }

    /**
     * 160 dpi is the baseline where 1 dp equals 1 px; at densityDpi 480 the factor is 3, so 16 dp
     * becomes 48 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Inverse of convertDpToPixel: at 480 dpi, 48 px becomes 16 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / (metrics.densityDpi / 160f);
    }

    /**
     * Rounds to two decimals and formats with the ENGLISH locale, so the separator is always a
     * dot, which the split below relies on.
     */
    public static String doubleToString (double number){
        double d = Math.round (number * 100.0) / 100.0;
        String s = String.format(Locale.ENGLISH, "%1$.2f", d);

        String[] tokens = s.split("\\.");
        // Only a fraction of exactly zero is dropped: 3.004 gives "3.00" and then "3", but 2.5
        // stays "2.50".
        if (Integer.parseInt(tokens[1]) == 0)
            s = tokens[0];

        return s;
    }

    public static String integerToString (int number){
        // The ENGLISH locale keeps ASCII digits whatever the device locale is.
        return String.format(Locale.ENGLISH, "%d", number);
    }

    /**
     * Only the lowercase forms listed are replaced; uppercase accented letters pass through
     * unchanged.
     */
    public static String replaceChars(String str) {
        String result = str.replaceAll("á", "a");
        result = result.replaceAll("é", "e");
        result = result.replaceAll("í", "i");
        result = result.replaceAll("ó", "o");
        result = result.replaceAll("ú", "u");
        result = result.replaceAll("ñ", "n");
        result = result.replaceAll("ü", "u");
        result = result.replaceAll("ö", "o");
        return result;
    }

    /**
     * Fades the view out, swaps in new_image when the fade-out ends, fades it back in, and then
     * starts its frame animation.
     */
    public static void ImageViewChangeAnimation(Context context, final ImageView imageView, final int new_image) {
        //Load the animations here
        final Animation anim_out = AnimationUtils.loadAnimation(context, R.anim.fade_out);
        final Animation anim_in  = AnimationUtils.loadAnimation(context, R.anim.fade_in);
        anim_out.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation)
            {
                imageView.setImageResource(new_image);
                imageView.startAnimation(anim_in);
            }
        });
        imageView.startAnimation(anim_out);

        // Registered right after the fade-out starts, which is still before anim_in is started
        // from the fade-out's end callback.
        anim_in.setAnimationListener(new Animation.AnimationListener()
        {
            @Override public void onAnimationStart(Animation animation) {}
            @Override public void onAnimationRepeat(Animation animation) {}
            @Override public void onAnimationEnd(Animation animation)
            {
                ((AnimationDrawable)imageView.getDrawable()).start();
            }
        });
    }
    /**
     * Maps a code to its drawable id; most codes map to the drawable of the same name, but "a_03"
     * maps to a_03_1.
     */
    public static int getAnim (String code){
        int res;
        // A switch on a null String throws NullPointerException.
        switch (code) {
            case "a_02":
                res = R.drawable.a_02;
                break;
            case "a_03":
                res = R.drawable.a_03_1;
                break;
            case "a_04":
                res = R.drawable.a_04;
                break;
            case "a_08":
                res = R.drawable.a_08;
                break;
            case "a_10":
                res = R.drawable.a_10;
                break;
            case "a_12":
                res = R.drawable.a_12;
                break;
            case "a_14":
                res = R.drawable.a_14;
                break;
            case "a_20":
                res = R.drawable.a_20;
                break;
            case "a_22":
                res = R.drawable.a_22;
                break;
            case "a_26":
                res = R.drawable.a_26;
                break;
            case "a_27":
                res = R.drawable.a_27;
                break;
            case "a_28":
                res = R.drawable.a_28;
                break;
            case "a_39":
                res = R.drawable.a_39;
                break;
            case "a_40":
                res = R.drawable.a_40;
                break;
            case "a_41":
                res = R.drawable.a_41;
                break;
            case "a_47":
                res = R.drawable.a_47;
                break;
            case "a_49":
                res = R.drawable.a_49;
                break;
            case "a_55":
                res = R.drawable.a_55;
                break;
            case "a_60":
                res = R.drawable.a_60;
                break;
            case "a_61":
                res = R.drawable.a_61;
                break;
            case "a_62":
                res = R.drawable.a_62;
                break;
            case "a_64":
                res = R.drawable.a_64;
                break;
            case "a_65":
                res = R.drawable.a_65;
                break;
            case "a_69":
                res = R.drawable.a_69;
                break;
            case "a_81":
                res = R.drawable.a_81;
                break;
            case "a_85":
                res = R.drawable.a_85;
                break;
            case "a_87":
                res = R.drawable.a_87;
                break;
            case "a_89":
                res = R.drawable.a_89;
                break;
            case "a_95":
                res = R.drawable.a_95;
                break;
            case "a_98":
                res = R.drawable.a_98;
                break;
            // Any code not listed, including an empty string, falls back to a_01.
            default:
                res = R.drawable.a_01;
                break;
        }
        return res;
    }



}
