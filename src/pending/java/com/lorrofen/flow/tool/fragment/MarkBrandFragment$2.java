/*
 * Captures the generic List<ItemBrandInfoData> type at runtime so Gson can turn a JSON array into
 * brand items.
 */
package com.lorrofen.flow.tool.fragment;

import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class MarkBrandFragment$2 extends TypeToken<List<ItemBrandInfoData>> {
    final MarkBrandFragment fragment;

    MarkBrandFragment$2(MarkBrandFragment markBrandFragment) {
        this.fragment = markBrandFragment;
    }
}
