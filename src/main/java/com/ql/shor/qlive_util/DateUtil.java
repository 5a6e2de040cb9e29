/*
 * Static helpers that convert between Unix timestamps, date strings and display labels with
 * SimpleDateFormat and Calendar. Most of the timestamp methods take seconds and multiply by 1000
 * before building a Date. allTimeToString, getOldTime, getWeek, isToday, ms2Date and getStringDate
 * take milliseconds, so check the unit before calling. Formatting uses the device's default time
 * zone except where a method sets UTC or GMT+08 itself. Each formatter is created locally per
 * call, so no formatter state is shared between calls.
 */
package com.ql.shor.qlive_util;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {


    /**
     * Takes a seconds string and returns local HH:mm. Long.parseLong throws NumberFormatException
     * on null, empty or non-digit input, and the three methods below behave the same way.
     */
    public static String Hourmin2(String timestamp) {
        SimpleDateFormat df2 = new java.text.SimpleDateFormat("HH:mm");
        long lo;
        Date date;
        lo = Long.parseLong(timestamp);
        date = new Date(lo * 1000);
        return df2.format(date);
    }

    /**
     * Takes a seconds string and returns the local month and day as MM-dd.
     */
    public static String MonthDay2(String timestamp) {
        SimpleDateFormat df2 = new java.text.SimpleDateFormat("MM-dd");
        long lo;
        Date date;
        lo = Long.parseLong(timestamp);
        date = new Date(lo * 1000);
        return df2.format(date);
    }


    /**
     * Takes a seconds string and returns local date and time to the minute.
     */
    public static String YearMonthDayHour(String timestamp) {
        SimpleDateFormat df1 = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lo;
        Date date;
        lo = Long.parseLong(timestamp);
        date = new Date(lo * 1000);
        return df1.format(date);
    }

    public static String YearMonthDayHourMs(String timestamp) { // 秒 java时间戳
        SimpleDateFormat df1 = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long lo;
        Date date;
        lo = Long.parseLong(timestamp);
        date = new Date(lo * 1000);
        return df1.format(date);
    }

    // 获取剩余时间
    public static String getRemainingTime2(String plustime) {
        String time;
        // A null or empty input returns the fixed placeholder without parsing.
        if (TextUtils.isEmpty(plustime)) {
            time = "00：00";

        } else {
            SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss");
            durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            time = durationFormat.format(new Date(Integer.parseInt(plustime) * 1000));
        }
        return time;
    }

    // 获取剩余时间
    public static String getRemainingTime(String minutesplustime, int min) {
        String time;
        if (TextUtils.isEmpty(minutesplustime)) {
            time = "0'";

        } else {
            int timeMinute = Integer.parseInt(minutesplustime) / 60;
            timeMinute = (int) Math.ceil(timeMinute - min);
            if (timeMinute > 90) {
                time = "90+'";
            } else {
                time = String.format("%s'", timeMinute);
            }
        }
        return time;
    }

    // 按指定格式获取当前时间
    public static String getNowTime(String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(System.currentTimeMillis());
        String time = simpleDateFormat.format(date);
        return time;
    }


    /**
     * Today's local date in a year-month-day pattern with Chinese unit characters.
     */
    public static String getNowTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        String time = simpleDateFormat.format(date);
        return time;
    }


    /**
     * Takes milliseconds, not seconds.
     */
    public static String allTimeToString(long timeStamp) {
        Date date = new Date(timeStamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        String time = simpleDateFormat.format(date);
        return time;
    }

    /**
     * Takes seconds and returns "MM-dd HH:mm" in local time.
     */
    public static String allTimeToString2(long timeStamp) {
        SimpleDateFormat sdr = new SimpleDateFormat("MM-dd HH:mm");
        long lo = timeStamp * 1000L;

        String times;
        try {
            String date = sdr.format(new Date(lo));
            // The formatted text is parsed back and the parsed value is discarded. Null is
            // returned only if that parse throws.
            sdr.parse(date);
            times = date;
            return times;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }


    // 秒级时间戳转毫秒
    public static long javaTimeStamp2phpTimeStamp(long javaTkimeStampr) {
        return javaTkimeStampr * 1000L;
    }
    //获取10位时间戳
    public static long getNowTimeTenByte() {
        // %010d pads to ten digits and parsing gives the number back, so the result equals the
        // current time in whole seconds.
        return Long.parseLong(String.format("%010d", System.currentTimeMillis() / 1000));
    }

    //判断当前时间距 endtime 的秒数是否不超过 nowtime
    public static boolean getTimeCompare(long nowtime, long endtime) {
        // endtime becomes the seconds elapsed since it. For example, with a current time of 1000,
        // endtime 900 and nowtime 120, the elapsed 100 is at most 120, so the result is true. A
        // future endtime gives a negative value and always returns true.
        endtime = getNowTimeTenByte() - endtime;
        Log.e("getTimeCompare", endtime + "");
        return endtime<=nowtime;
    }

    /**
     * Takes milliseconds and a caller-supplied pattern.
     */
    public static String getOldTime(long nowtime, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
        Date date = new Date(nowtime);
        String time = simpleDateFormat.format(date);
        return time;
    }

    /**
     * Takes seconds. Calendar numbers the days from 1 for Sunday to 7 for Saturday, and the
     * default branch shares the Sunday label.
     */
    public static String getWeekTen(long timeStamp) {
        Date date = new Date(timeStamp * 1000L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 2:
                return "周一";
            case 3:
                return "周二";
            case 4:
                return "周三";
            case 5:
                return "周四";
            case 6:
                return "周五";
            case 7:
                return "周六";
            case 1:
            default:
                return "周日";
        }
    }

    /**
     * Takes milliseconds and returns the longer weekday labels, mapped like getWeekTen.
     */
    public static String getWeek(long timeStamp) {
        Date date = new Date(timeStamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case 2:
                return "星期一";
            case 3:
                return "星期二";
            case 4:
                return "星期三";
            case 5:
                return "星期四";
            case 6:
                return "星期五";
            case 7:
                return "星期六";
            case 1:
            default:
                return "星期天";
        }
    }

    /**
     * Days from today to the local date of a timestamp in seconds: "0" today, "-1" yesterday,
     * "1" tomorrow, and so on.
     */
    public static String getTodayOrYesterday(long timeStamp) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(timeStamp * 1000);
        Calendar today = Calendar.getInstance();
        // Both calendars are cut to local midnight, so only the date counts and not the time of
        // day.
        for (Calendar c : new Calendar[]{day, today}) {
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        // Rounding absorbs 23- and 25-hour days at daylight-saving changes: a 23-hour gap gives
        // 0.958, which rounds to 1.
        return String.valueOf(Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86400000.0));
    }

    // 是否是今天
    public static boolean isToday(long timeStamp) {
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

        String future = output.format(new Date(timeStamp));

        Calendar c = Calendar.getInstance();
        c.setTime(new Date(System.currentTimeMillis()));
        int day2 = 0;


        Calendar newDate = Calendar.getInstance();
        Date d2 = null;
        try {
            d2 = output.parse(future);
            if (d2 == null) {
                return false;
            }
            newDate.setTime(d2);
            day2 = newDate.get(Calendar.DAY_OF_YEAR);

        } catch (ParseException e1) {
            return false;
        }

        if (newDate.get(Calendar.YEAR) == c.get(Calendar.YEAR) && day2 - c.get(Calendar.DAY_OF_YEAR) == 0) {
            return true;
        } else {
            return false;
        }
    }

    // 时间戳转时间
    public static String timeToString(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        long lo = timeStamp * 1000L; //java毫秒，秒加3个0
        String times = null;
        try {
            String date = simpleDateFormat.format(new Date(lo));
            times = simpleDateFormat.format(simpleDateFormat.parse(date));
            return times;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return times;
    }


    // 时间字符串转 MM-dd
    public static String getMMddTimeStr(String timestamp) {
        // The input must match "yyyy-MM-dd HH:mm:ss". Unparsable text becomes 0 and so shows the
        // epoch's local date, such as 01-01 in GMT+8.
        long timestampl = date2TimeStamp(timestamp);
        return new SimpleDateFormat("MM-dd").format(new Date(timestampl));
    }


    // /将字符串转为时间戳
    public static long date2TimeStamp(String date) {
        long l = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            l = format.parse(date).getTime();
            Log.e("DateUtil", "date2TimeStamp:" + l);
            return l;
        } catch (Exception e) {
            e.printStackTrace();

        }
        return 0;
    }


    /**
     * "MM-dd" has no year, so the parsed date falls in 1970. For example "03-05" gives local
     * midnight on 5 March 1970, in milliseconds.
     */
    public static long getMMdd2TimeStamp(String date) {
        long l = 0;
        SimpleDateFormat format = new SimpleDateFormat("MM-dd");
        try {
            l = format.parse(date).getTime();
            Log.e("DateUtil", "date2TimeStamp:" + l);
            return l;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }


    // /将字符串转为时间戳
    public static long date2TimeStamp3(String date) {
        long l = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            l = format.parse(date).getTime() / 1000;
            Log.e("DateUtil", "date2TimeStamp3:" + l);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    public static String ms2Date(long ms) {
        Date dat = new Date(ms);
        String sTimeFormat = "yyyy-MM-dd HH:mm:ss";      //时间格式，HH为24小时制
        SimpleDateFormat sdfF = new SimpleDateFormat(sTimeFormat, Locale.getDefault());
        String sTime2 = sdfF.format(dat);
        return sTime2;
    }


    /**
     * The input is a decimal millisecond string, and a non-numeric one throws
     * NumberFormatException.
     */
    public static String getStringDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long temp = new Long(date);
        return format.format(new Date(temp));
    }


    /**
     * 获取今天之前第 i 天的日期
     */
    public static String getBeforeTodayyyyyMMdd(int i) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The text is always written in GMT+08, while the day shift below runs on the device's
        // default calendar.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));

        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across months and years, so 1 March minus one day becomes the last
        // day of February. A negative i moves forward.
        calendar.add(Calendar.DAY_OF_MONTH, -i);
        return dateFormat.format(new Date(calendar.getTime().getTime()));
    }


    /**
     * 获取今天之后第 i 天的日期
     */
    public static String geAfterTodayyyyyMMdd(int i) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

        // The text is written in GMT+08 whatever the device zone is.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));

        Calendar calendar = Calendar.getInstance();
        // Adds i days with month and year carry. A negative i moves back.
        calendar.add(Calendar.DAY_OF_MONTH, i);
        return dateFormat.format(new Date(calendar.getTime().getTime()));
    }

    /**
     * 获取今天日期
     */
    public static String getTodayyyyyMMdd() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // The date is today's date as it is in GMT+08, not necessarily the device's local date.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 获取今天之前第 number 天的 MM-dd 与星期，number 为 0 时显示今天
     *
     * @param number 往前的天数
     */
    public static String getBeforeTodayMMddWeekStr(int number) {

        Calendar calendar = Calendar.getInstance();

        calendar.add(Calendar.DAY_OF_MONTH, -number);

        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+08"));

        if (number == 0) {
            // Number 0 shows the today label in place of a date. The milliseconds are divided by
            // 1000 because getWeekTen multiplies by 1000 again.
            return "今天" + "\n(" + getWeekTen(calendar.getTime().getTime() / 1000L) + ")";
        } else {
            return dateFormat.format(calendar.getTime()) + "\n(" + getWeekTen(calendar.getTime().getTime() / 1000L) + ")";
        }
    }
}
