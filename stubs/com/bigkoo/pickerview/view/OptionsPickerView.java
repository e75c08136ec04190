// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView, not served by any
// registry): up to three linked wheels (the second and third list follow the row chosen before them);
// returnData() hands the chosen rows to the OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPickerView[] wheels = new NumberPickerView[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheelsLayout.removeAllViews();
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = null;
        }
        wheels[0] = addWheel();
        wheels[0].setOnValueChangedListener((NumberPickerView.OnValueChangeListener) (picker, oldVal, newVal) -> fillFrom(1, 0, 0));
        if (options2 != null) {
            wheels[1] = addWheel();
            wheels[1].setOnValueChangedListener((NumberPickerView.OnValueChangeListener) (picker, oldVal, newVal) -> fillFrom(2, 0, 0));
        }
        if (options3 != null) {
            wheels[2] = addWheel();
        }
        fill(wheels[0], options1, options.option1);
        fillFrom(1, options.option2, 0);
    }

    /** Refills the wheels from column `column` on, after the rows chosen before it changed. */
    private void fillFrom(int column, int row2, int row3) {
        if (column <= 1 && wheels[1] != null) {
            fill(wheels[1], item(options2, selectedRow(0)), row2);
        }
        if (wheels[2] != null) {
            fill(wheels[2], item(item(options3, selectedRow(0)), selectedRow(1)), row3);
        }
    }

    private static <E> E item(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void fill(NumberPickerView wheel, List<T> items, int row) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.INVISIBLE);
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            T item = items.get(i);
            names[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(Math.max(0, Math.min(names.length - 1, row)));
    }

    private int selectedRow(int column) {
        NumberPickerView wheel = wheels[column];
        return wheel == null || wheel.getVisibility() != View.VISIBLE ? 0 : wheel.getValue();
    }

    @Override
    public void returnData() {
        if (options.optionsSelectListener != null) {
            options.optionsSelectListener.onOptionsSelect(selectedRow(0), selectedRow(1), selectedRow(2), null);
        }
    }
}
