/*
 * Loads the two DIN font files from the app's assets through the global application context.
 */
package app.game.guessidiom.font;

import android.graphics.Typeface;

import com.zaltavia.utils.Utils;

public class GuessIdiomFonts {

    /**
     * Each call builds a new Typeface from the asset, and nothing is cached between calls.
     */
    public static Typeface loadDinRegular(){
        return Typeface.createFromAsset(Utils.getAppContext().getAssets(), "fonts/DIN1451.ttf");
    }

    public static Typeface loadDinMedium(){
        return Typeface.createFromAsset(Utils.getAppContext().getAssets(), "fonts/DINPro_Medium.ttf");
    }
}
