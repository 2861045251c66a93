package lib.app.frame.base.event

/** An EventBus event: an id and what it carries. Subscribers of this class hear every subclass. */
open class BaseEventBean<T>(val eventId: Int, val data: T?)
