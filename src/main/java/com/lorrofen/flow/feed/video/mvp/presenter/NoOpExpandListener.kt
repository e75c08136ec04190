/*
 * Expand listener whose shrink and expand callbacks do nothing, for places where an
 * ExpandableTextView needs a listener but no reaction.
 */
package com.lorrofen.flow.feed.video.mvp.presenter

import com.lorrofen.flow.commonui.widget.ExpandableTextView

class NoOpExpandListener internal constructor() : ExpandableTextView.ExpandListener {
    override fun onShrink(expandableTextView: ExpandableTextView?) {
        // no op
    }

    override fun onExpand(expandableTextView: ExpandableTextView?) {
        // no op
    }
}
