package com.zaltavia.utils;

/** Text that the code names by key; the words themselves are not in the first commit, so a key stands for itself. */
public class ReplaceLetterUtils {

    public static String replaceText(String key) {
        return key;
    }
}
