// Stand-in for com.contrarywind.interfaces.IPickerViewData (the wheelview library under Android-PickerView,
// not served by any registry): an item that gives the text an options picker shows for it.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
