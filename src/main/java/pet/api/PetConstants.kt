/*
 * Holds two base URL constants, one for pictures and one for embedded blog pages.
 */
package pet.api

class PetConstants {
    companion object {
        const val PICTURE_BASE_URL = "http://picture.petapp.example"


        const val BLOG_WEB_BASE_URL = "http://webapp.petdict.com/embedblog/"
    }
}
