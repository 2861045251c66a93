package lib.common.customer.service

import app.route.ActivityLauncher

/** Customer service: the contact screen of the mine module. */
class ContactHelper private constructor() {

    fun contactUs() = ActivityLauncher.navigate("/moduleMine/ContactUsSkinActivity1")

    companion object {
        val instance = ContactHelper()
    }
}
