/*
 * Holds the key "param" in a private companion constant, hidden from other classes.
 */
package app.ecommerce.params.keys

class RouteParamKeys {
    companion object {
        private const val PARAM = "param"
    }
}
