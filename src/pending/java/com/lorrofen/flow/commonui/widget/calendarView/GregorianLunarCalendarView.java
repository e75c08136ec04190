/*
 * Shows a date as three wheel pickers for year, month and day, in either Gregorian or lunar values
 * over the years 1901 to 2100, and reports the chosen date to a listener. setDate wraps the given
 * Calendar in a LunarCalendar, clamps it into range, builds the label arrays on first use and
 * pushes each wheel's range, labels and value through setPickerRange. After that, each wheel
 * change reaches onValueChange. It works out how many days, and for lunar years which months, the
 * other wheels allow, resets their ranges and passes a CalendarData built from the new values to
 * the listener. Both paths share the mode flag isGregorian and the cached label arrays.
 */
package com.lorrofen.flow.commonui.widget.calendarView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.lorrofen.flow.commonui.R;

import java.util.Calendar;

public class GregorianLunarCalendarView extends LinearLayout implements NumberPickerView.OnValueChangeListener{

    // region Variables
        private NumberPickerView yearPicker;
        private NumberPickerView monthPicker;
        private NumberPickerView dayPicker;

        /**
         * May be null; every notification checks it first.
         */
        private OnDateChangedListener dateChangedListener;

        /**
         * Default colours as packed ARGB ints. readAttributes uses the same values as its
         * fallbacks, so an unset attribute leaves each default in place.
         */
        private int gregorianThemeColor = -13399809;
        private int lunarThemeColor = -1157820;
        private int normalTextColor = -11184811;

        /**
         * Set by updateDate and read by getCalendarData and onValueChange to choose between
         * Gregorian and lunar arithmetic and labels.
         */
        private boolean isGregorian = true;
        /**
         * setPickerRange scrolls smoothly only when this flag and its own animated argument are
         * both true.
         */
        private boolean scrollAnimation = true;

        /**
         * Built lazily by setDisplayData and then reused. setPickerRange needs each one to be
         * non-null and at least as long as the wheel's span.
         */
        private String[] gregorianYears;
        private String[] gregorianMonths;
        private String[] gregorianDays;
        private String[] lunarYears;
        private String[] lunarMonths;
        private String[] lunarDays;
        /**
         * Month labels for the lunar year last chosen on the year wheel, written when its leap
         * month differs from the previous year's.
         */
        private String[] leapMonthNames;
    // endregion
    // region Constructors
        public GregorianLunarCalendarView(Context context) {
            // With no AttributeSet, no attributes are read and the field defaults apply.
            super(context);

            initViews(context);
        }

        public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
            super(context, attrs);

            readAttributes(context, attrs);
            initViews(context);
        }

        public GregorianLunarCalendarView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);

            readAttributes(context, attrs);
            initViews(context);
        }
    // endregion
    // region Init
        private void initViews(Context context) {
            // Inflating with this view as root attaches the layout to it, so the lookups below
            // search its new children.
            View view = inflate(context, R.layout.view_gregorian_lunar_calendar, this);

            yearPicker = (NumberPickerView) view.findViewById(R.id.picker_year);
            monthPicker = (NumberPickerView) view.findViewById(R.id.picker_month);
            dayPicker = (NumberPickerView) view.findViewById(R.id.picker_day);

            // All three wheels report to onValueChange, which tells them apart by identity.
            yearPicker.setOnValueChangedListener(this);
            monthPicker.setOnValueChangedListener(this);
            dayPicker.setOnValueChangedListener(this);
        }

        private void readAttributes(Context context, AttributeSet attrs) {
            if (attrs == null) {
                return;
            }

            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.GregorianLunarCalendarView);

            // getIndexCount covers only the attributes actually set. Each index equals at most one
            // constant, so the mix of else-if and separate if checks behaves the same.
            for (int i = 0, n = typedArray.getIndexCount(); i < n; ++i) {
                int attr = typedArray.getIndex(i);

                if (attr == R.styleable.GregorianLunarCalendarView_glcv_ScrollAnimation) {
                    scrollAnimation = typedArray.getBoolean(attr, true);
                } else if (attr == R.styleable.GregorianLunarCalendarView_glcv_GregorianThemeColor) {
                    gregorianThemeColor = typedArray.getColor(attr, -13399809);
                }

                if (attr == R.styleable.GregorianLunarCalendarView_glcv_LunarThemeColor) {
                    lunarThemeColor = typedArray.getColor(attr, -1157820);
                }

                if (attr == R.styleable.GregorianLunarCalendarView_glcv_NormalTextColor) {
                    normalTextColor = typedArray.getColor(attr, -11184811);
                }
            }
            // The TypedArray is returned to the framework here and must not be read afterwards.
            typedArray.recycle();
        }
    // endregion
    // region Public Methods
        public void setDate(Calendar calendar) {
            // Always switches to Gregorian mode with the Gregorian theme colour and places the
            // wheels without animation. A null calendar means the current time.
            setColors(gregorianThemeColor, normalTextColor);
            updateDate(calendar, true, false);
        }

        public void setColors(int themeColor, int normalColor) {
            setThemeColor(themeColor);
            setNormalColor(normalColor);
        }

        /**
         * One colour is applied to the selected text, hint and divider of every wheel. Unselected
         * text is coloured separately by setNormalColor.
         */
        public void setThemeColor(int themeColor) {
            yearPicker.setSelectedTextColor(themeColor);
            yearPicker.setHintTextColor(themeColor);
            yearPicker.setDividerColor(themeColor);

            monthPicker.setSelectedTextColor(themeColor);
            monthPicker.setHintTextColor(themeColor);
            monthPicker.setDividerColor(themeColor);

            dayPicker.setSelectedTextColor(themeColor);
            dayPicker.setHintTextColor(themeColor);
            dayPicker.setDividerColor(themeColor);
        }

        public void setNormalColor(int normalColor) {
            yearPicker.setNormalTextColor(normalColor);
            monthPicker.setNormalTextColor(normalColor);
            dayPicker.setNormalTextColor(normalColor);
        }

        public View getNumberPickerYear() {
            return yearPicker;
        }

        public View getNumberPickerMonth() {
            return monthPicker;
        }

        public View getNumberPickerDay() {
            return dayPicker;
        }

        public void setNumberPickerYearVisibility(int visibility) {
            setPickerVisibility(yearPicker, visibility);
        }

        public void setNumberPickerMonthVisibility(int visibility) {
            setPickerVisibility(monthPicker, visibility);
        }

        public void setNumberPickerDayVisibility(int visibility) {
            setPickerVisibility(dayPicker, visibility);
        }

        public void setPickerVisibility(NumberPickerView picker, int visibility) {
            // Nothing happens if the wheel already has that visibility or if the value is not
            // GONE, VISIBLE or INVISIBLE, so any other int is ignored without error.
            if (picker.getVisibility() != visibility &&
                    (visibility == GONE || visibility == VISIBLE || visibility == INVISIBLE)) {
                picker.setVisibility(visibility);
            }
        }

        public boolean getIsGregorian() {
            return this.isGregorian;
        }

        private CalendarData createCalendarData(int newYear, int newMonth, int newDay,
                                                boolean isSolar) {
            return new CalendarData(newYear, newMonth, newDay, isSolar);
        }

        /**
         * Reads the wheels' current values. In lunar mode the month is the wheel position, which
         * can reach 13 in a year with a leap month; CalendarData turns that position into a month.
         */
        public CalendarData getCalendarData() {
            int newYear;
            int newMonth;
            int newDay;
            newYear = yearPicker.getValue();
            newMonth = monthPicker.getValue();
            newDay = dayPicker.getValue();

            CalendarData calendarData = new CalendarData(newYear, newMonth, newDay, isGregorian);

            return calendarData;
        }

        /**
         * Only one listener is kept: a later call replaces it, and null stops notifications.
         */
        public void setOnDateChangedListener(OnDateChangedListener listener) {
            dateChangedListener = listener;
        }
    // endregion
    // region Private Methods
        private void updateDate(Calendar calendar, boolean isGregorian, boolean animated) {
            if (null == calendar) {
                calendar = Calendar.getInstance(); // 取当前时间
            }

            if (!isInRange(calendar, 1901, 2100, isGregorian)) { // 如果不在范围内
                calendar = normalizeDate(calendar, 1901, 2100, isGregorian); // 标准化日期
            }

            // The mode is stored before the wheels are rebuilt, so later wheel events use the same
            // arithmetic as this placement.
            this.isGregorian = isGregorian;

            LunarCalendar lunarCalendar = null;

            // A LunarCalendar is used as it is; any other Calendar is wrapped. This lets the
            // update methods read either Calendar.YEAR, MONTH and DATE or fields 801 to 803 from
            // one type.
            if (calendar instanceof LunarCalendar) {
                lunarCalendar = (LunarCalendar) calendar;
            } else {
                lunarCalendar = new LunarCalendar(calendar);
            }

            updatePickers(lunarCalendar, this.isGregorian, animated);
        }

        /**
         * In Gregorian mode the passed calendar is changed in place and returned; in lunar mode a
         * new LunarCalendar at the nearer bound replaces it. For example, Gregorian year 1850
         * becomes 1901 with MONTH 1 and DATE 1, and 2150 becomes 2100 with MONTH 11.
         */
        private Calendar normalizeDate(Calendar calendar, int minYear, int maxYear, boolean isGregorian) {
            int year = calendar.get(Calendar.YEAR); // 取年份

            if (isGregorian) { // 如果是公历
                if (year < minYear) { // 如果年份小于最小年份
                    calendar.set(Calendar.YEAR, minYear); // 设置最小年份
                    calendar.set(Calendar.MONTH, 1); // 设置2月 -> 最小2月
                    calendar.set(Calendar.DATE, 1); // 设置1日 -> 最小1日
                }

                if (year > maxYear) {
                    calendar.set(Calendar.YEAR, maxYear);
                    // Calendar.MONTH counts from zero, so 11 is the twelfth month, while
                    // LunarUtils is asked for month 12.
                    calendar.set(Calendar.MONTH, 11);
                    calendar.set(Calendar.DATE, LunarUtils.getGregorianDaysInMonth(maxYear, 12));
                }
            } else { // 如果是农历
                // Example: 1850 is 51 years from 1901 and 250 from 2100, so the first lunar day of
                // 1901 is chosen. Because 1901 + 2100 is odd, no integer year is equally far from
                // both bounds.
                if (Math.abs(year - minYear) < Math.abs(year - maxYear)) { // 如果年份与最小年份的差 < 与最大年份的差
                    calendar = (Calendar) new LunarCalendar(true, minYear, 1, 1);
                } else {
                    int day = LunarUtils.getLunarDaysInMonth(maxYear, 12);
                    calendar = (Calendar) new LunarCalendar(true, maxYear, 12, day);
                }
            }

            return calendar;
        }

        private void updatePickers(LunarCalendar calendar, boolean isSolar, boolean animated) {
            // Labels must be built first, because every setPickerRange call below throws on a null
            // label array.
            setDisplayData(isSolar);
            updateYearPicker(calendar, isSolar, animated);
            updateMonthPicker(calendar, isSolar, animated);
            updateDayPicker(calendar, isSolar, animated);
        }

        private void setDisplayData(boolean useSolar) {
            if (useSolar) {
                if (null == gregorianYears) {
                    // Index i holds year 1901 + i, so the 200 entries cover 1901 to 2100, exactly
                    // the year wheel's span.
                    gregorianYears = new String[200];

                    for (int i = 0; i < gregorianYears.length; i++) {
                        gregorianYears[i] = String.valueOf(1901 + i);
                    }
                }

                if (null == gregorianMonths) {
                    gregorianMonths = new String[12];

                    for (int i = 0; i < gregorianMonths.length; i++) {
                        gregorianMonths[i] = String.valueOf(1 + i);
                    }
                }

                if (null == gregorianDays) {
                    // With 31 entries, any Gregorian day span of up to 31 passes setPickerRange's
                    // length check.
                    gregorianDays = new String[31];

                    for (int i = 0; i < gregorianDays.length; i++) {
                        gregorianDays[i] = String.valueOf(1 + i);
                    }
                }
            } else {
                if (null == lunarYears) {
                    lunarYears = new String[200];

                    for (int i = 0; i < lunarYears.length; i++) {
                        lunarYears[i] = LunarUtils.getLunarYearName(1901 + i);
                    }
                }

                if (null == lunarMonths) {
                    // Only twelve names here. Years with a leap month use the names from
                    // LunarUtils.getLunarMonthNames instead, which must hold at least 13 to pass
                    // setPickerRange.
                    lunarMonths = new String[12];

                    for (int i = 0; i < lunarMonths.length; i++) {
                        lunarMonths[i] = LunarUtils.getLunarMonthName(1 + i);
                    }
                }

                if (null == lunarDays) {
                    // 30 entries, so a lunar day wheel whose span is above 30 would make
                    // setPickerRange throw.
                    lunarDays = new String[30];

                    for (int i = 0; i < lunarDays.length; i++) {
                        lunarDays[i] = LunarUtils.getLunarDayName(1 + i);
                    }
                }
            }
        }

        private void updateYearPicker(LunarCalendar calendar, boolean config, boolean animated) {
            if (config) {
                int newYear = calendar.get(Calendar.YEAR);

                // The year wheel's value is the year itself, 1901 to 2100, not an index into the
                // labels.
                setPickerRange(yearPicker, newYear, 1901, 2100, gregorianYears, false, animated);
            } else {
                // Field 801 supplies the year value in lunar mode.
                int newYear = calendar.get(801);

                setPickerRange(yearPicker, newYear, 1901, 2100, lunarYears, false, animated);
            }
        }

        private void updateMonthPicker(LunarCalendar calendar, boolean config, boolean animated) {
            int newMonth = 0;
            int newMinValue = 1;
            int newMaxValue = 12;
            String[] newMonthNames = null;

            if (config) {
                // Calendar.MONTH counts from zero, and the wheel uses 1 to 12.
                newMonth = calendar.get(Calendar.MONTH) + 1;
                newMonthNames = gregorianMonths;
            } else {
                int calendarYear = calendar.get(801);
                int leapMonth = LunarUtils.getLeapMonth(calendarYear);

                // A leap month of 0 means the year has none, so the wheel keeps 12 positions.
                // Otherwise monthToIndex maps field 802 to a position among 13.
                if (0 == leapMonth) {
                    newMonth = calendar.get(802);
                    newMonthNames = lunarMonths;
                } else {
                    newMonth = LunarUtils.monthToIndex(calendar.get(802), leapMonth);
                    newMonthNames = LunarUtils.getLunarMonthNames(leapMonth);
                    newMaxValue = 13;
                }
            }

            setPickerRange(monthPicker, newMonth, newMinValue, newMaxValue, newMonthNames, false, animated);
        }

        private void updateDayPicker(LunarCalendar calendar, boolean config, boolean animated) {
            if (config) {
                int maxDayOfMonth = LunarUtils.getGregorianDaysInMonth(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1);
                int newDay = calendar.get(Calendar.DATE);

                // Gregorian mode shows a day hint string, and lunar mode clears it.
                dayPicker.setHintText(getContext().getResources().getString(R.string.day));
                setPickerRange(dayPicker, newDay, 1, maxDayOfMonth, gregorianDays, false, animated);
            } else {
                int calendarYear = calendar.get(801);
                int calendarMonth = calendar.get(802);
                // The day wheel's top is this month's length, which must not exceed the 30 lunar
                // day labels.
                int maxDayOfMonth = LunarUtils.getLunarDaysInMonth(calendarYear, calendarMonth);
                int newDay = calendar.get(803);

                dayPicker.setHintText("");
                setPickerRange(dayPicker, newDay, 1, maxDayOfMonth, lunarDays, false, animated);
            }
        }

        /**
         * Sets a wheel's range, labels and value. needRespond is passed only to
         * smoothScrollToValue, so it has no effect when the value is set directly.
         */
        private void setPickerRange(NumberPickerView picker, int newValue, int newBottomValue,
                                    int newTopValue, String[] newDisplayedVales, boolean needRespond, boolean animated) {

            if (null == newDisplayedVales) {
                throw new IllegalArgumentException("newDisplayedVales should not be null.");
            }

            if (0 == newDisplayedVales.length) {
                throw new IllegalArgumentException("newDisplayedVales's length should not be 0.");
            }

            // An inclusive count: for example, 1 to 28 gives 28, and the labels must hold at least
            // that many.
            int newSpan = newTopValue - newBottomValue + 1;

            if (newDisplayedVales.length < newSpan) {
                throw new IllegalArgumentException("newDisplayedVales's length should not be less " +
                        "than newSpan.");
            }

            int oldMinValue = picker.getMinValue();
            int oldSpan = picker.getMaxValue() - oldMinValue + 1;
            int oldValue = picker.getValue();

            // Every caller keeps a wheel's minimum fixed (1, or 1901 for years), so in practice
            // only the maximum changes between calls.
            picker.setMinValue(newBottomValue);

            // When the span grows, the longer labels go in before the maximum is raised; when it
            // shrinks, the maximum is lowered before the shorter labels go in. This keeps the
            // labels at least as long as the current span at every step, provided they were before
            // the call.
            if (newSpan > oldSpan) {
                picker.setDisplayedValues(newDisplayedVales);
                picker.setMaxValue(newTopValue);
            } else {
                picker.setMaxValue(newTopValue);
                picker.setDisplayedValues(newDisplayedVales);
            }

            // The scroll starts from the old value, raised to the new minimum if it is below it.
            // For example, an old value of 1900 against a minimum of 1901 starts the scroll at
            // 1901.
            if (scrollAnimation && animated) {
                picker.smoothScrollToValue(oldValue >= newBottomValue ? oldValue : newBottomValue,
                        newValue, needRespond);
            } else {
                picker.setValue(newValue);
            }
        }

        /**
         * In lunar mode the calendar must be a LunarCalendar, since it is cast to read field 801.
         * Both bounds are inclusive.
         */
        private boolean isInRange(Calendar calendar, int minYear, int maxYear, boolean isSolar) {
            int year = 0;

            if (isSolar) {
                year = calendar.get(Calendar.YEAR);
            } else {
                year = ((LunarCalendar) calendar).get(801);
            }

            return minYear <= year && year <= maxYear;
        }
    // endregion
    // region Implements
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            if (null == picker) {
                return;
            }

            if (picker == yearPicker) {
                updateForYearChange(oldVal, newVal, isGregorian);
            } else if (picker == monthPicker) {
                // A month change keeps the year, so the same value is passed as both the old and
                // the new year.
                int newYear = yearPicker.getValue();

                updateForMonthChange(newYear, newYear, oldVal, newVal, isGregorian);
            } else if (picker == dayPicker) {
                // A day change needs no range update and simply reports the wheels' current
                // values.
                if (null != dateChangedListener) {
                    dateChangedListener.onDateChanged(getCalendarData());
                }
            }
        }

        //when year picker's value has changed.
        private void updateForYearChange(int oldYear, int newYear, boolean isSolar) {
            // At this point the month and day wheels still hold the values chosen under the old
            // year.
            int oldMonth = monthPicker.getValue();
            int oldDay = dayPicker.getValue();

            //When isSolar is true
            if (isSolar) {
                //max days of oldYear
                int oldMaxDay = LunarUtils.getDaysInMonth(oldYear, oldMonth, true);
                //max days of newYear
                int newMaxDay = LunarUtils.getDaysInMonth(newYear, oldMonth, true);

                // If the month has the same length in both years, the day wheel is left alone and
                // only the listener hears of the new year.
                if (oldMaxDay == newMaxDay) {
                    if (null != dateChangedListener) {
                        dateChangedListener.onDateChanged(createCalendarData(newYear, oldMonth, oldDay, isSolar));
                    }
                } else { //oldMaxDay != newMaxDay
                    int day = oldDay;

                    // The day is clamped to the new month length. For example, if getDaysInMonth
                    // gives 29 for the old year's month and 28 for the new one, day 29 becomes 28
                    // and the wheel spans 1 to 28.
                    if (day > newMaxDay) {
                        day = newMaxDay;
                    }
                    // Unlike the initial placement by setDate, this call animates and passes
                    // needRespond as true.
                    setPickerRange(dayPicker, day, 1, newMaxDay, gregorianDays, true, true);
                    if (null != dateChangedListener) {
                        dateChangedListener.onDateChanged(createCalendarData(newYear, oldMonth, day, isSolar));
                    }
                }
            } else { //When is not Solar
                int oldLeapMonth = LunarUtils.getLeapMonth(oldYear); // old leap month
                int newLeapMonth = LunarUtils.getLeapMonth(newYear); // new leap month

                if (newLeapMonth == oldLeapMonth) { // 如果新旧闰月一样
                    //月
                    int oldChineseMonth = LunarUtils.indexToMonth(oldMonth, oldLeapMonth);
                    // With the same leap month, both years map the wheel position to the same
                    // month number, so only the month's length can differ.
                    int newChineseMonth = LunarUtils.indexToMonth(oldMonth, newLeapMonth);

                    //月总天数
                    int oldMaxDay = LunarUtils.getLunarDaysInMonth(oldYear, oldChineseMonth);
                    int newMaxDay = LunarUtils.getLunarDaysInMonth(newYear, newChineseMonth);

                    if (oldMaxDay == newMaxDay) {
                        if (null != dateChangedListener) {
                            dateChangedListener.onDateChanged(
                                    createCalendarData(newYear, oldMonth, oldDay, isSolar));
                        }
                    } else { //oldMaxDay != newMaxDay
                        int day = oldDay;

                        if (oldDay > newMaxDay) {
                            day = newMaxDay;
                        }
                        setPickerRange(dayPicker, day, 1, newMaxDay, lunarDays, true, true);
                        if (null != dateChangedListener) {
                            dateChangedListener.onDateChanged(
                                    createCalendarData(newYear, oldMonth, day, isSolar));
                        }
                    }
                } else {
                    // Because the leap month differs, the month wheel gets new labels and 12 or 13
                    // positions. The current month is carried over by its number rather than by
                    // its position.
                    leapMonthNames = LunarUtils.getLunarMonthNames(newLeapMonth);

                    int newSpan = newLeapMonth == 0 ? 12 : 13;
                    // Converts the old position to a month number for the old year; Math.abs turns
                    // a negative result into its positive month number. monthToIndex then finds
                    // that month's position in the new year.
                    int newMonth = Math.abs(LunarUtils.indexToMonth(oldMonth, oldLeapMonth));

                    newMonth = LunarUtils.monthToIndex(newMonth, newLeapMonth);
                    setPickerRange(monthPicker, newMonth, 1, newSpan, leapMonthNames, false, true);

                    //可能不是同等月
                    //月总天数
                    int oldMaxDay = LunarUtils.getDaysInMonth(oldYear, oldMonth, false);
                    int newMaxDay = LunarUtils.getDaysInMonth(newYear, newMonth, false);

                    if (oldMaxDay == newMaxDay) {
                        if (null != dateChangedListener) {
                            dateChangedListener.onDateChanged(
                                    createCalendarData(newYear, newMonth, oldDay, isSolar));
                        }
                    } else { //oldMaxDay != newMaxDay
                        int day = oldDay;

                        if (oldDay > newMaxDay) {
                            day = newMaxDay;
                        }
                        setPickerRange(dayPicker, day, 1, newMaxDay, lunarDays, true, true);
                        if (null != dateChangedListener) {
                            dateChangedListener.onDateChanged(
                                    createCalendarData(newYear, newMonth, day, isSolar));
                        }
                    }
                }
            }
        }

        //When month picker's value has changed.
        private void updateForMonthChange(int oldYear, int newYear, int oldMonth, int newMonth,
                                          boolean isSolar) {
            // The day is clamped to the new month's length. For example, if getDaysInMonth gives
            // 31 and then 30, day 31 becomes 30 and the wheel is reset to 1 to 30. In lunar mode
            // the months passed here are wheel positions.
            int oldDay = dayPicker.getValue();
            int oldMaxDay = LunarUtils.getDaysInMonth(oldYear, oldMonth, isSolar);
            int newMaxDay = LunarUtils.getDaysInMonth(newYear, newMonth, isSolar);

            if (oldMaxDay == newMaxDay) {
                if (null != dateChangedListener) {
                    dateChangedListener.onDateChanged(
                            createCalendarData(newYear, newMonth, oldDay, isSolar));
                }
            } else { //oldMaxDay != newMaxDay
                int day = oldDay;

                if (day > newMaxDay) {
                    day = newMaxDay;
                }

                // The label set follows the mode: 31 Gregorian day labels or 30 lunar day names.
                setPickerRange(dayPicker, day, 1, newMaxDay,
                        (isSolar ? gregorianDays : lunarDays), true, true);
                if (null != dateChangedListener) {
                    dateChangedListener.onDateChanged(
                            createCalendarData(newYear, newMonth, day, isSolar));
                }
            }
        }
    // endregion
    // region Class
        public interface OnDateChangedListener {
            /**
             * Called after a wheel change with the date that the change produced.
             */
            public void onDateChanged(CalendarData calendarData);
        }

        /**
         * A snapshot of a chosen date. The public fields hold the wheel values, and calendar is
         * built once in the constructor, so later edits to the fields do not change calendar.
         */
        public static class CalendarData {
            public int year;
            public int month;
            public int day;
            public boolean isGregorian = false;
            public LunarCalendar calendar;

            public CalendarData(int newYear, int newMonth, int newDay, boolean isSolar) {
                year = newYear;
                month = newMonth;
                day = newDay;
                isGregorian = isSolar;

                buildCalendar();
            }

            private void buildCalendar() {
                if (isGregorian) {
                    // The wheel month counts from 1 and is passed as month - 1; for example, 3 is
                    // passed as 2.
                    calendar = new LunarCalendar(year, month - 1, day);
                } else {
                    // In lunar mode, month is a wheel position that can reach 13.
                    // indexToMonthOfYear turns it into the month that is passed along with the
                    // lunar flag.
                    int newMonth = LunarUtils.indexToMonthOfYear(month, year);

                    calendar = new LunarCalendar(true, year, newMonth, day);
                }
            }

            public Calendar getCalendar() {
                return calendar;
            }
        }
    // endregion
}
