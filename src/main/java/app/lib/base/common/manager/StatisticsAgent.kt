package app.lib.base.common.manager

/** The app's usage statistics under the name this package's callers import. */
typealias StatisticsAgent = app.shared.base.common.manager.StatisticsAgent
