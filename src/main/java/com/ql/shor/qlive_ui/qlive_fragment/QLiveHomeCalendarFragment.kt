/*
 * Shows a month calendar that marks each day with the number of matches the presenter reports for
 * it, and passes the day the user picks on to a callback. Data flows from the sub-tab bean (from
 * the arguments or updateSubTabData) through loadData to the presenter, which calls back
 * getRecentMatchCount with a date-to-count map. initCalendarData turns that map into day markers,
 * a selectable range and a selected day. Each reload reads the shared state mType, isFc and the
 * bean, and an isFc change from the shared LiveData starts a reload. When mType is 3, days after
 * today are dropped and days marked "无" cannot be picked.
 */
package com.ql.shor.qlive_ui.qlive_fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import butterknife.BindView
import butterknife.OnClick
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.orhanobut.logger.Logger
import com.ql.shor.R
import com.ql.shor.common.QLiveMvpFragment
import com.ql.shor.qlive_contract.QLiveHomeContract
import com.ql.shor.qlive_interfaces.QLiveHomeCalendarSelectedCallback
import com.ql.shor.qlive_livedata.QLiveScoreFilterLiveData
import com.ql.shor.qlive_model.qlive_entity.QLiveRaceSubTabBean
import com.ql.shor.qlive_presenter.QLiveHomePresenter
import com.ql.shor.qlive_util.MyUserInstance
import com.ql.shor.qlive_util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date

class QLiveHomeCalendarFragment : QLiveMvpFragment<QLiveHomePresenter>(), QLiveHomeContract.View, CalendarView.OnCalendarSelectListener {
    /**
     * Gives typed access to the base class's presenter, so the instance set in initView is the one
     * every later load uses.
     */
    private var mPresenter: QLiveHomePresenter? get() = presenter; set(value) { presenter = value }

    /**
     * Filter value from QLiveScoreFilterLiveData that is sent with every request. It stays ""
     * until the LiveData delivers a value.
     */
    private var isFc: String? = ""

    @JvmField
    @BindView(R.id.tv_year)
    var mTextYear: TextView? = null

    @JvmField
    @BindView(R.id.tv_month_day)
    var mTextMonthDay: TextView? = null

    @JvmField
    @BindView(R.id.tv_lunar)
    var mTextLunar: TextView? = null

    @JvmField
    @BindView(R.id.tv_current_day)
    var mTextCurrentDay: TextView? = null

    @JvmField
    @BindView(R.id.calendarView)
    var mCalendarView: CalendarView? = null
    private var mYear = 0
    private var mHomeCalendarSelectedCallback: QLiveHomeCalendarSelectedCallback? = null

    private var mQLiveRaceSubTabBean: QLiveRaceSubTabBean? = null

    /**
     * Copied from the bean's type. The value 3 turns on the today-or-earlier mode in
     * initCalendarData, onCalendarSelect and onCalendarOutOfRange.
     */
    private var mType = 0

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_calendar
    }

    /**
     * Builds a day marker from the given color and text, then adds three more schemes: an empty
     * Scheme and two that share one color and carry the texts "假" and "节".
     */
    private fun getSchemeCalendar(year: Int, month: Int, day: Int, color: Int, text: String): Calendar {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color
        calendar.scheme = text
        calendar.addScheme(Calendar.Scheme())
        calendar.addScheme(-0xff7800, "假")
        calendar.addScheme(-0xff7800, "节")
        return calendar
    }

    /**
     * Keys must be yyyy-MM-dd strings. A key that fails to parse is caught, logged and skipped
     * without moving the index.
     */
    private fun initCalendarData(map: MutableMap<String, Int>) {
        var startYear = 0
        var startMonth = 0
        var startDay = 0
        var endYear = 0
        var endMonth = 0
        var endDay = 0
        val mapSelect = HashMap<String, Calendar>()
        val year = mCalendarView?.curYear
        val month = mCalendarView?.curMonth
        val day = mCalendarView?.curDay
        val size = map.size
        var index = 0
        val cameraTrapClass = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(cameraTrapClass)
        val javaCalendar = java.util.Calendar.getInstance()
        // In normal mode the range starts at the first entry and ends at the entry at position
        // size-1, both in the map's iteration order. In type 3 it spans the first to the last
        // processed entry with a positive count.
        for ((key, value) in map) {
            try {
                // type 3 only shows dates up to today
                if (mType == 3) {
                    // Today is formatted and parsed again so that both sides of the comparison are
                    // midnight dates. This lets a key equal to today count as not after today.
                    val formatTime = sdf.format(Date())
                    val initDate = sdf.parse(key)
                    val currentDate = sdf.parse(formatTime)
                    val isBefore = initDate.compareTo(currentDate) <= 0
                    if (!isBefore) {
                        continue
                    }
                }
                val date = sdf.parse(key)
                javaCalendar.time = date
                val year = javaCalendar.get(java.util.Calendar.YEAR)
                // java.util.Calendar months start at 0, so a March key gives 2 here and 3 after
                // the +1, matching the calendar view's 1-based month.
                val month = javaCalendar.get(java.util.Calendar.MONTH) + 1
                val day = javaCalendar.get(java.util.Calendar.DATE)
                if (mType != 3) {
                    if (index == 0) {
                        startYear = year
                        startMonth = month
                        startDay = day
                    }
                    if (index == size - 1) {
                        endYear = year
                        endMonth = month
                        endDay = day
                    }
                }
                // A count of 3 becomes a marker with the text "3场". A count of zero or less
                // becomes "无", which type 3 treats as unselectable.
                val calendar = if (value > 0) {
                    if (mType == 3) {
                        if (startYear == 0) {
                            startYear = year
                            startMonth = month
                            startDay = day
                        }
                        endYear = year
                        endMonth = month
                        endDay = day
                    }
                    getSchemeCalendar(year, month, day, 0xcccccd, value.toString() + "场")
                } else {
                    getSchemeCalendar(year, month, day, 0x999999, "无")
                }
                calendar.setUpTime(key)
                index += 1
                val toString = calendar.toString()
                // Keyed by the marker's string form, so two keys that resolve to the same day
                // leave only the last marker.
                mapSelect[toString] = calendar
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val currentDate = Date()
        javaCalendar.time = currentDate
        mCalendarView?.setSchemeDate(mapSelect)
        val calendar = Calendar()
        // A selection saved in MyUserInstance is restored as the selected day. Without one, an
        // empty Calendar is passed to the range call and scrolled to.
        if (MyUserInstance.getInstance()?.selectSearchTimeBean != null) {
            val selectSearchTimeBean = MyUserInstance.getInstance()?.selectSearchTimeBean
            val iDate = selectSearchTimeBean?.upTime ?: "0"
            val dateIntTotal = sdf.parse(iDate)
            val date = java.util.Calendar.getInstance()
            javaCalendar.time = dateIntTotal
            date.time = dateIntTotal
            val yearBanch = date.get(java.util.Calendar.YEAR)
            val monthBanch = date.get(java.util.Calendar.MONTH) + 1
            val dayBanch = date.get(java.util.Calendar.DATE)
            calendar.day = dayBanch
            calendar.month = monthBanch
            calendar.year = yearBanch
            calendar.setUpTime(selectSearchTimeBean?.upTime)
            mCalendarView?.selectedCalendar = calendar
        }
        mCalendarView?.setRangeAndSelectedCalendar(startYear, startMonth, startDay, endYear, endMonth, endDay, calendar)
        mCalendarView?.setSelectSingleMode()
        mCalendarView?.scrollToCalendar(calendar.year, calendar.month, calendar.day)
    }

    /**
     * The presenter is created and attached before any loadData call, so it is in place for both
     * the observer and the first load.
     */
    override fun initView(view: View) {
        mPresenter = QLiveHomePresenter()
        mPresenter!!.attachView(this)
        if (arguments != null) {
            // The bean arrives under the "Data" key set by newInstance. mType falls back to 0 when
            // the bean or its type is missing.
            mQLiveRaceSubTabBean = requireArguments().getSerializable("Data") as QLiveRaceSubTabBean?
            mType = mQLiveRaceSubTabBean?.type ?: 0
        }
        mCalendarView?.setOnCalendarSelectListener(this)
        if (MyUserInstance.getInstance()?.selectSearchTimeBean != null) {
            val selectSearchTimeBean = MyUserInstance.getInstance()?.selectSearchTimeBean
            val iDate = selectSearchTimeBean?.upTime ?: "0"
            val dateIntTotal = SimpleDateFormat("yyyy-MM-dd").parse(iDate)
            val date = java.util.Calendar.getInstance()
            date.time = dateIntTotal
            val yearBanch = date.get(java.util.Calendar.YEAR)
            val monthBanch = date.get(java.util.Calendar.MONTH) + 1
            val dayBanch = date.get(java.util.Calendar.DATE)
            val calendar = Calendar()
            calendar.day = dayBanch
            calendar.month = monthBanch
            calendar.year = yearBanch
            calendar.setUpTime(selectSearchTimeBean?.upTime)
            mCalendarView?.selectedCalendar = calendar
        }
        // The header starts with the view's current date until onCalendarSelect replaces it.
        mTextYear?.text = mCalendarView?.curYear.toString()
        mTextMonthDay?.text = mCalendarView?.curMonth.toString() + "月" + mCalendarView?.curDay + "日"
        mTextLunar?.text = mCalendarView?.curDay.toString() + "日"
        mTextCurrentDay?.text = mCalendarView?.curDay.toString()
        // LiveData hands its current value to a new observer once the lifecycle is active. So this
        // callback can start a load on top of the direct one below, and it reloads again on every
        // later filter change.
        QLiveScoreFilterLiveData.getInstance().getIsFc().observe(this, Observer { yes: String? ->
            Logger.e(" calendar fc change")
            isFc = yes
            if (mQLiveRaceSubTabBean?.data != null) loadData(mQLiveRaceSubTabBean?.data!!, mQLiveRaceSubTabBean?.data!!.sportId)
        })
        if (mQLiveRaceSubTabBean?.data != null) loadData(mQLiveRaceSubTabBean?.data!!, mQLiveRaceSubTabBean?.data!!.sportId)
    }

    /**
     * Presenter callback that carries a date-to-count map. A null map leaves the calendar as it
     * is.
     */
    override fun getRecentMatchCount(data: MutableMap<String, Int>?) {
        if(null != data)  initCalendarData(data)
    }

    /**
     * The type argument is the sport id, not mType. For 1, eventId is the event and tagId is "-1".
     * For 2, tagId is the event and eventId stays "-1". Any other value sends "0" for both.
     */
    fun loadData(data: QLiveRaceSubTabBean.DataBean, type: Int) {
        var eventId = "-1"
        var tagId: String
        when (type) {
            1 -> {
                eventId = data.eventId.toString()
                tagId = "-1"
            }
            2 -> tagId = data.eventId.toString()
            else -> {
                eventId = "0"
                tagId = "0"
            }
        }
        mPresenter?.getRecentMatchCount(eventId, tagId, isFc, mType)
    }

    /**
     * Only in type 3, and only for days marked "无", does an out-of-range tap show the no-data
     * toast.
     */
    override fun onCalendarOutOfRange(calendar: Calendar?) {
        if (null != calendar && mType == 3 && calendar.hasScheme() && TextUtils.equals(calendar.scheme, "无")) {
            ToastUtils.showT("当前日期无数据")
        }
    }

    /**
     * In type 3, a day marked "无" shows a toast and returns early, so the header and the callback
     * are not updated.
     */
    override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
        if (mType == 3 && null != calendar && calendar.hasScheme() && TextUtils.equals(calendar.scheme, "无")) {
            ToastUtils.showT("当前日期无数据")
            return
        }
        mTextLunar?.visibility = View.VISIBLE
        mTextYear?.visibility = View.VISIBLE
        if (calendar != null) {
            mTextMonthDay?.text = calendar.month.toString() + "月" + calendar.day + "日"
            mTextYear?.text = calendar.year.toString()
            mTextLunar?.text = calendar.lunar
            mYear = calendar.year
            mTextCurrentDay?.text = calendar.day.toString()
            // Only the one callback registered through setCallBack is told. When it is null, the
            // selection stays inside this fragment.
            if (mHomeCalendarSelectedCallback != null) {
                mHomeCalendarSelectedCallback!!.onCalendarSelect(calendar, isClick)
            }
        }
    }

    @OnClick(R.id.img_right)
    fun onClick(view: View) {
        view.id
    }

    /**
     * Any request error only hides the loading indicator. The calendar keeps its last markers.
     */
    override fun onQLiveErrorCathed(throwable: Throwable?) {
        dismissQLiveLoading()
    }

    /**
     * Replaces any earlier callback, and null stops forwarding.
     */
    fun setCallBack(callback: QLiveHomeCalendarSelectedCallback?) {
        this.mHomeCalendarSelectedCallback = callback
    }

    /**
     * A null bean is stored and leaves mType unchanged. A non-null bean with data reloads at once
     * using the new type.
     */
    fun updateSubTabData(data: QLiveRaceSubTabBean?) {
        this.mQLiveRaceSubTabBean = data
        if (mQLiveRaceSubTabBean != null) mType = mQLiveRaceSubTabBean!!.type
        if (mQLiveRaceSubTabBean?.data != null) loadData(mQLiveRaceSubTabBean?.data!!, mQLiveRaceSubTabBean?.data!!.sportId)
    }

    companion object {
        /**
         * The bean goes into the arguments under "Data", which is where initView reads it back.
         */
        fun newInstance(bean: QLiveRaceSubTabBean?): QLiveHomeCalendarFragment {
            val fragment = QLiveHomeCalendarFragment()
            val bundle = Bundle()
            bundle.putSerializable("Data", bean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
