/*
 * Bound mutable property reference to the presenter's mItemFeedData. Get and set cast the stored
 * receiver and read or write that field, while name, owner and signature describe the property to
 * Kotlin reflection.
 */
package com.lorrofen.flow.feed.video.mvp.presenter

import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ItemFeedVideoDetailContentPresenterAutoPlayVideoClosure2(presenter: ItemFeedVideoDetailContentPresenter)
    : MutablePropertyReference0(presenter) {

    override fun get(): Any? {
        return (receiver as ItemFeedVideoDetailContentPresenter).mItemFeedData
    }

    /**
     * Any value that is not an ItemFeedDataEntity throws on the cast, and null throws too because
     * the target type is non-null.
     */
    override fun set(value: Any?) {
        (receiver as ItemFeedVideoDetailContentPresenter).mItemFeedData = value as ItemFeedDataEntity
    }

    override val name: String
        get() = "mItemFeedData"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ItemFeedVideoDetailContentPresenter::class.java)
    }

    override fun getSignature(): String {
        return "getMItemFeedData()Lcom/lorrofen/flow/data/model/common/ItemFeedDataEntity;"
    }
}
