package com.zaltavia.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Dates written in a few fixed patterns, and a date moved by an amount of a Calendar field. */
public class DateUtil {

    public enum FormatType {
        yyyyMMdd("yyyy-MM-dd"), MMdd("MM-dd");

        final String pattern;

        FormatType(String pattern) {
            this.pattern = pattern;
        }
    }

    public static String formatDate(Date date, FormatType type) {
        return new SimpleDateFormat(type.pattern, Locale.CHINA).format(date);
    }

    /** The date moved by amount (negative: back) of the Calendar field (e.g. 5, Calendar.DATE). */
    public static Date addAndSubtractDate(int amount, Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
