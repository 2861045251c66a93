package app.build.res

import com.zaltavia.module_news.R

/** The themes screens ask for by name. */
object ThemeIds {
    /** The news reader: the app theme. */
    val newsDetails: Int = R.style.AppTheme
}
