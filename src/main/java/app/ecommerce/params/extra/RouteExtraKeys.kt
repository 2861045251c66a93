/*
 * Keeps the string "param" as a private constant that only this class can read.
 */
package app.ecommerce.params.extra

class RouteExtraKeys {
    companion object {
        private const val PARAM = "param"
    }
}
