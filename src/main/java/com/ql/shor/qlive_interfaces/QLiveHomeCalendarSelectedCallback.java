/*
 * Reports the selected calendar day and whether a click selected it.
 */
package com.ql.shor.qlive_interfaces;

import com.haibin.calendarview.Calendar;

/**
 * @Description: 主页日历选择
 */
public interface QLiveHomeCalendarSelectedCallback {
    void onCalendarSelect(Calendar calendar, boolean isClick);
}
