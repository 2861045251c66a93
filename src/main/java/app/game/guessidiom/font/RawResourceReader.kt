/*
 * Reads a raw Android resource, or any input stream, into one string through a single shared
 * instance. readRawResource opens the resource and hands the stream to readUtf8, which calls
 * readStream with UTF-8. readStream reads line by line and joins the lines with nothing between
 * them. If the encoding is unsupported or reading fails, it returns an empty string.
 */
package app.game.guessidiom.font

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

/**
 * 读取raw资源的工具类。
 */
class RawResourceReader private constructor() {
    fun readRawResource(context: Context, id: Int): String {
        val raw: InputStream = context.getResources().openRawResource(id)
        return readUtf8(raw)
    }

    /**
     * The holder object is initialized on first access to Holder.reader, so the single instance is
     * created lazily.
     */
    private object Holder {
        val reader: RawResourceReader =
            RawResourceReader()
    }

    companion object {
        fun getInstance(): RawResourceReader {
            return Holder.reader
        }
    }
    // 以utf-8编码读取输入流
    fun readUtf8(raw: InputStream): String {
        return readStream(raw, "utf-8")
    }

    /**
     * 读取raw资源。
     * @param ins 资源输入流
     * @return 资源内容。
     */
    fun readStream(ins: InputStream, encode: String): String {
        var text = ""

        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(InputStreamReader(ins, encode))
            var line = reader.readLine()
            while (line != null) {
                // Line terminators are dropped, so the text "a\nb" comes back as "ab".
                text += line
                line = reader.readLine()
            }
            ins.close()
            return text
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }
}
