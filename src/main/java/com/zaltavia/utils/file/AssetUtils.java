/*
 * Reads a whole asset into a UTF-8 string. A missing or unreadable file throws
 * IllegalStateException naming the asset, and the stream is closed either way.
 */
package com.zaltavia.utils.file;

import com.zaltavia.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AssetUtils {

    /** The text of a file in the app's assets. */
    public static String getJson(String name) {
        try (InputStream in = Utils.getAppContext().getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("asset " + name, e);
        }
    }
}
