package lib.core.support.service

import app.route.ActivityLauncher

/** Customer service: the app's feedback screen, where a user writes to the service (the sources name no other channel). */
object CustomerServiceHelper {
    @JvmStatic
    fun open() {
        ActivityLauncher.navigate("/moduleMine/SuggestionActivity")
    }
}
