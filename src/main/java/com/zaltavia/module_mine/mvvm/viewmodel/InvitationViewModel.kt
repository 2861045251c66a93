package com.zaltavia.module_mine.mvvm.viewmodel

import android.app.Application
import app.init.AppInitTask
import com.zaltavia.frame.common.mvvm.viewmodel.BaseViewModel

/** The view model of InvitationFragment, which reads nothing of it. */
class InvitationViewModel(application: Application, model: AppInitTask) : BaseViewModel<AppInitTask>(application, model)
