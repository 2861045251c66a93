package app.common.game.util

import android.graphics.Typeface
import app.game.turntable.font.TurntableFonts

/** The games' number font (the scratch card's title and amounts): DIN Medium from the app's assets. */
object TypefaceHelper {

    @JvmStatic
    fun getTypeface(): Typeface = TurntableFonts.loadDinMedium()
}
