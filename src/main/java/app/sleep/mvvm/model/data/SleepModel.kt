package app.sleep.mvvm.model.data

import android.app.Application

/** The sleep module's model; its pages call the sleep content API themselves, so it holds nothing. */
class SleepModel(val application: Application)
