/*
 * Reads a whole text stream, such as an Android raw resource, into one string through a single
 * shared instance. readRawResource opens the resource and passes the stream to readStream.
 * readStream sets UTF-8 and hands the work to readStreamWithEncoding.
 */
package app.game.turntable.font

import android.content.Context

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

class RawResourceReader private constructor() {

    companion object {
        /**
         * Returns the one instance held by SingletonHolder. The private constructor allows no
         * other instance.
         */
        fun getInstance(): RawResourceReader {
            return SingletonHolder.instance
        }
    }

    object SingletonHolder {
        val instance: RawResourceReader = RawResourceReader()
    }

    fun readRawResource(context: Context, id: Int): String {
        val inputStream = context.resources.openRawResource(id)
        return readStream(inputStream)
    }

    fun readStream(inputStream: InputStream): String {
        return readStreamWithEncoding(inputStream, "utf-8")
    }

    fun readStreamWithEncoding(inputStream: InputStream, encode: String): String {
        try {
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, encode))
            var line = bufferedReader.readLine()
            var ret = ""
            while (line != null) {
                // Lines are joined with no separator, so "a\nb" becomes "ab".
                ret += line
                line = bufferedReader.readLine()
            }
            inputStream.close()
            return ret
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // An unknown encoding name or a read failure is printed and then gives an empty string,
        // the same as an empty stream.
        return ""
    }
}
