// Stand-in for CalendarView's Calendar bean (com.haibin.calendarview, the app's fork with upTime): one day with its
// scheme text/colour, extra schemes, the app's "yyyy-MM-dd" upTime, and its Chinese lunar day.
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;
import android.os.Build;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class Calendar implements Serializable {
    private static final String[] LUNAR_MONTHS =
            {"正月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "冬月", "腊月"};
    private static final String[] LUNAR_DAYS =
            {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
             "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
             "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;
    private String upTime;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getUpTime() {
        return upTime;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public void addScheme(Scheme scheme) {
        if (schemes == null) schemes = new ArrayList<>();
        schemes.add(scheme);
    }

    public void addScheme(int schemeColor, String scheme) {
        Scheme s = new Scheme();
        s.schemeColor = schemeColor;
        s.scheme = scheme;
        addScheme(s);
    }

    public boolean hasScheme() {
        return !TextUtils.isEmpty(scheme) || (schemes != null && !schemes.isEmpty());
    }

    /** The lunar day ("初五"), or the lunar month's name on its first day; empty below Android 7 (no ICU calendar). */
    public String getLunar() {
        if (Build.VERSION.SDK_INT < 24 || year <= 0 || month <= 0 || day <= 0) return "";
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            boolean leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
            return (leap ? "闰" : "") + LUNAR_MONTHS[lunar.get(ChineseCalendar.MONTH)];
        }
        return LUNAR_DAYS[lunarDay - 1];
    }

    /** "yyyyMMdd"; also the key of the scheme map given to CalendarView.setSchemeDate. */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d%02d%02d", year, month, day);
    }

    /** An extra mark on a day. */
    public static class Scheme implements Serializable {
        int schemeColor;
        String scheme;
    }
}
