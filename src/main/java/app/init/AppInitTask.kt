/*
 * Declares an init task that hands its possibly-null Application to AppBaseApplication.
 */
package app.init

import android.app.Application
import app.ui.callback.AppBaseApplication

class AppInitTask(application: Application?) : AppBaseApplication(application)
