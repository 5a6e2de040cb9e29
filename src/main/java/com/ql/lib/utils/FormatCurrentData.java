/*
 * Turns a past time into a short relative label in Chinese. Each method takes the whole seconds
 * between now and the given time and walks a ladder of thresholds built from the constants below:
 * under a minute, minutes, half an hour, then hours. After that, getConvernTime (which takes a
 * formatted string) and getTimeRange3 (which takes epoch seconds) show an absolute date.
 * getTimeRange instead goes on to days, half a month, months, half a year and years. Months and
 * years are fixed spans of 30 and 360 days, not calendar ones.
 */
package com.ql.lib.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatCurrentData {

    private static final int seconds_of_1minute = 60;
    private static final int seconds_of_30minutes = 30 * 60;
    private static final int seconds_of_1hour = 60 * 60;
    private static final int seconds_of_1day = 24 * 60 * 60;
    private static final int seconds_of_15days = seconds_of_1day * 15;
    private static final int seconds_of_30days = seconds_of_1day * 30;
    private static final int seconds_of_6months = seconds_of_30days * 6;
    /**
     * Twelve 30-day months make 31,104,000 seconds, so 360 days already count as one year.
     */
    private static final int seconds_of_1year = seconds_of_30days * 12;

    public static String getConvernTime(String dateStr) {
        // The format uses the device's default time zone, so dateStr is read as local time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        // Now is formatted and parsed back, which drops the milliseconds so both times compare at
        // second precision.
        String currentTime = simpleDateFormat.format(date);
        Date dataOld = null;
        try {
            date = simpleDateFormat.parse(currentTime);
            // A dateStr that does not parse as yyyy-MM-dd HH:mm:ss leaves dataOld null, and the
            // method returns an empty string.
            dataOld = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dataOld == null || date == null) {
            return "";
        }

        Calendar calendarOld = Calendar.getInstance();
        calendarOld.setTime(dataOld);
        int yearOld = calendarOld.get(Calendar.YEAR);

        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(date);
        int nowYear = calendarNow.get(Calendar.YEAR);
        // The difference is in whole seconds. A time in the future gives a negative value, which
        // lands in the under-a-minute branch.
        int oldG = (int) ((date.getTime() - dataOld.getTime()) / 1000);
        if (oldG < seconds_of_1minute) {
            return "刚刚";
        } else if (oldG < seconds_of_30minutes) {
            // For example, 1,500 s gives 1500/60 = 25 minutes; the integer division drops the
            // remainder.
            return oldG / seconds_of_1minute + "分钟前";
        } else if ((oldG < seconds_of_1hour) && (oldG >= seconds_of_30minutes)) {
            return "半小时前";
        } else if ((oldG < seconds_of_1day) && (oldG >= seconds_of_1hour)) {
            // For example, 7,300 s gives 7300/3600 = 2 hours, truncated.
            return oldG / seconds_of_1hour + "小时前";
        } else {
            try {
                // From one day on, the absolute time is shown, and the year is left out when both
                // times fall in the same calendar year.
                if (nowYear == yearOld) {
                    SimpleDateFormat s = new SimpleDateFormat("MM-dd HH:mm");
                    return s.format(dataOld);
                } else {
                    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    return s.format(dataOld);
                }
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static String getTimeRange(String dateStr) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String currentTime = simpleDateFormat.format(date);
        Date dataOld = null;
        try {
            date = simpleDateFormat.parse(currentTime);
            dataOld = simpleDateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (dataOld == null) {
            return "";
        }

        // Uses the same second-precision difference as getConvernTime, so a future time again
        // gives the just-now label.
        int oldG = (int) ((date.getTime() - dataOld.getTime()) / 1000);
        if (oldG < seconds_of_1minute) {
            return "刚刚";
        } else if (oldG < seconds_of_30minutes) {
            return oldG / seconds_of_1minute + "分钟前";
        } else if ((oldG < seconds_of_1hour) && (oldG >= seconds_of_30minutes)) {
            return "半小时前";
        } else if ((oldG < seconds_of_1day) && (oldG >= seconds_of_1hour)) {
            return oldG / seconds_of_1hour + "小时前";
        } else if ((oldG < seconds_of_15days) && (oldG >= seconds_of_1day)) {
            // This covers 1 to 14 days: 200,000 s gives 200000/86400 = 2 days.
            return oldG / seconds_of_1day + "天前";
        } else if ((oldG < seconds_of_30days) && (oldG >= seconds_of_15days)) {
            return "半个月前";
        } else if ((oldG < seconds_of_6months) && (oldG >= seconds_of_30days)) {
            // This covers 30 to under 180 days, counted in 30-day months: 5,184,000 s (60 days)
            // gives 2.
            return oldG / seconds_of_30days + "月前";
        } else if ((oldG < seconds_of_1year) && (oldG >= seconds_of_6months)) {
            return "半年前";
        } else if (oldG >= seconds_of_1year) {
            // For example, 400 days is 34,560,000 s, and 34560000/31104000 gives 1 year.
            return oldG / seconds_of_1year + "年前";
        } else
            return "";
    }

    public static String getTimeRange3(long returnTime1) {
        // The input is epoch seconds, scaled to milliseconds for Date.
        long returnTime = returnTime1 * 1000;
        Calendar calendarOld = Calendar.getInstance();
        Date dataOld = new Date(returnTime);
        calendarOld.setTime(dataOld);
        int yearOld = calendarOld.get(Calendar.YEAR);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        String currentTime = simpleDateFormat.format(date);
        try {
            date = simpleDateFormat.parse(currentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendarNow = Calendar.getInstance();
        calendarNow.setTime(date);
        int nowYear = calendarNow.get(Calendar.YEAR);
        // Now is truncated to whole seconds and returnTime is a multiple of 1000, so the division
        // is exact.
        int oldG = (int) ((date.getTime() - returnTime) / 1000);
        if (oldG < seconds_of_1minute) {
            return "刚刚";
        } else if (oldG < seconds_of_30minutes) {
            return oldG / seconds_of_1minute + "分钟前";
        } else if ((oldG < seconds_of_1hour) && (oldG >= seconds_of_30minutes)) {
            return "半小时前";
        } else if ((oldG < seconds_of_1day) && (oldG >= seconds_of_1hour)) {
            return oldG / seconds_of_1hour + "小时前";
        } else {
            try {
                if (nowYear == yearOld) {
                    SimpleDateFormat s = new SimpleDateFormat("MM-dd HH:mm");
                    return s.format(dataOld);
                } else {
                    SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    return s.format(dataOld);
                }
            } catch (Exception e) {
                return "";
            }
        }

    }
}
