// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView, not served by any registry):
// wheels for year, month, day (and hour, minute, second where the type asks), kept inside the range
// given to the builder; returnData() hands the chosen date to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final NumberPickerView[] wheels = new NumberPickerView[6];
    private final Calendar selected = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < wheels.length; i++) {
            if (i < options.type.length && options.type[i]) {
                final int field = i;
                wheels[i] = addWheel();
                wheels[i].setOnValueChangedListener((NumberPickerView.OnValueChangeListener) (picker, oldVal, newVal) -> onWheelChanged(field, newVal));
            }
        }
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date.getTimeInMillis());
        updateWheels();
    }

    private void onWheelChanged(int field, int value) {
        if (field <= 1) {
            // A new year or month keeps the day, capped at the length of the new month.
            int day = selected.get(Calendar.DAY_OF_MONTH);
            int year = field == 0 ? value : selected.get(Calendar.YEAR);
            int month = field == 1 ? value - 1 : selected.get(Calendar.MONTH);
            selected.set(Calendar.DAY_OF_MONTH, 1);
            selected.set(Calendar.YEAR, year);
            selected.set(Calendar.MONTH, month);
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            selected.set(FIELDS[field], value);
        }
        updateWheels();
    }

    private void updateWheels() {
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        if (start != null && selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        int year = selected.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        boolean startYear = start != null && year == start.get(Calendar.YEAR);
        boolean endYear = end != null && year == end.get(Calendar.YEAR);
        boolean startMonth = startYear && month == start.get(Calendar.MONTH);
        boolean endMonth = endYear && month == end.get(Calendar.MONTH);
        setWheel(0, start != null ? start.get(Calendar.YEAR) : 1900, end != null ? end.get(Calendar.YEAR) : 2100, year);
        setWheel(1, startYear ? start.get(Calendar.MONTH) + 1 : 1, endYear ? end.get(Calendar.MONTH) + 1 : 12, month + 1);
        setWheel(2, startMonth ? start.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        setWheel(3, 0, 23, selected.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, selected.get(Calendar.MINUTE));
        setWheel(5, 0, 59, selected.get(Calendar.SECOND));
    }

    private void setWheel(int index, int min, int max, int value) {
        NumberPickerView wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(Math.max(min, Math.min(max, value)));
    }

    @Override
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), null);
        }
    }
}
