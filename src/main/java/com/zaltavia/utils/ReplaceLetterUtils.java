package com.zaltavia.utils;

/** Looks up the words that the code names by key; no table of them ships, so a key stands for itself. */
public class ReplaceLetterUtils {

    public static String replaceText(String key) {
        return key;
    }
}
