// Stand-in for com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer (DiscreteScrollView,
// not served by any registry): changes an item view by its distance from the centre (-1 left, 0 centre, 1 right).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
