/*
 * Checks FormatCurrentData's two relative-time formatters. Each timestamp is built as a given
 * number of seconds before now and passed as a yyyy-MM-dd HH:mm:ss string in the default time
 * zone.
 */
package com.ql.lib.utils;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The relative times that messages, news and comments show. */
@RunWith(RobolectricTestRunner.class)
public class FormatCurrentDataTest {

    private static String ago(long seconds) {
        // Seconds are scaled to milliseconds before subtracting: ago(150) is a string two and a
        // half minutes old, which the second assertion expects to be shown as two minutes.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - seconds * 1000));
    }

    @Test
    public void convernTimeIsRelativeUnderADayThenADate() {
        assertEquals("刚刚", FormatCurrentData.getConvernTime(ago(10)));
        assertEquals("2分钟前", FormatCurrentData.getConvernTime(ago(150)));
        assertEquals("半小时前", FormatCurrentData.getConvernTime(ago(40 * 60)));
        assertEquals("1小时前", FormatCurrentData.getConvernTime(ago(5400)));
        // A fixed past date is expected back as date and minutes, with the seconds dropped. A
        // string that is not a date gives an empty result.
        assertEquals("2020-01-02 03:04", FormatCurrentData.getConvernTime("2020-01-02 03:04:05"));
        assertEquals("", FormatCurrentData.getConvernTime("yesterday"));
    }

    @Test
    public void timeRangeStaysRelativeForLongGaps() {
        long day = 24 * 3600;
        // The gaps here are days long: 3 days keeps a day count, 20 days gives half a month, 45
        // days one month, 200 days half a year and 400 days one year.
        assertEquals("3天前", FormatCurrentData.getTimeRange(ago(3 * day)));
        assertEquals("半个月前", FormatCurrentData.getTimeRange(ago(20 * day)));
        assertEquals("1月前", FormatCurrentData.getTimeRange(ago(45 * day)));
        assertEquals("半年前", FormatCurrentData.getTimeRange(ago(200 * day)));
        assertEquals("1年前", FormatCurrentData.getTimeRange(ago(400 * day)));
    }
}
