package app.shared.frame.common.event.bus

/** An EventBus event with a code (1003: redraw the recipe lists) and optional data. */
class BusEvent<T>(val code: Int, val data: T? = null)
