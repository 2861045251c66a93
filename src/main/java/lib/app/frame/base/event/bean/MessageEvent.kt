package lib.app.frame.base.event.bean

import lib.app.frame.base.event.BaseEventBean

/** An event carrying a text. */
class MessageEvent(eventId: Int, message: String) : BaseEventBean<String>(eventId, message)
