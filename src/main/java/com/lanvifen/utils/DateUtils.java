package com.lanvifen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates shown and picked in the app are "yyyy-MM-dd" (BirthdayDialog2 gives that form too).
 */
public class DateUtils {
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * Milliseconds of the date's midnight (local time); 0 when the text is not a date.
     */
    public static long date2TimeMillis(String date) {
        try {
            return new SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String timeMillis2Date(long millis) {
        return timeMillis2Date(millis, DATE_PATTERN);
    }

    public static String timeMillis2Date(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatDate(long millis) {
        return timeMillis2Date(millis, "yyyy-MM-dd HH:mm");
    }

    public static String getCurrYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    public static String getCurrMonth() {
        return String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
    }

    public static String getCurrDay() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }
}
