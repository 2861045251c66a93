package app.ui.callback

import android.app.Application

/** The base of the MVVM models (repositories), which take the Application. */
open class AppBaseApplication(protected val application: Application?)
