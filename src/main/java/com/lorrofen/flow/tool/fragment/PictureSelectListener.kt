/*
 * Callback that takes the chosen preview holder, disables every other entry in the shared list and
 * redraws the adapter, so only entries sharing the chosen name can remain enabled.
 */
package com.lorrofen.flow.tool.fragment

import android.text.TextUtils
import com.lorrofen.flow.listener.Callback2
import com.lorrofen.flow.tool.adapter.RelationGoodsPictureAdapter
import com.lorrofen.flow.tool.mvp.model.preview.PreviewInfoHolder

class PictureSelectListener<T>(private val list: List<PreviewInfoHolder>, private val adapter: RelationGoodsPictureAdapter) : Callback2<T> {
    override fun call(t: T) {
        unselectOthers(t as PreviewInfoHolder)
    }

    fun unselectOthers(holder: PreviewInfoHolder): Unit {
        var i = 0
        val size = list.size
        while (i < size) {
            // TextUtils.equals treats two null names as equal; matching entries keep their current
            // state.
            if (!TextUtils.equals(list[i].name, holder.name)) {
                list[i].enabled = false
            }
            i++
        }
        adapter.notifyDataSetChanged()
    }
}
