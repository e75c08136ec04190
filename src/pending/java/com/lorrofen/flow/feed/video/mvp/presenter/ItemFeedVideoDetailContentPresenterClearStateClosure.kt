/*
 * Bound mutable property reference to the presenter's mBottomPresenter. Get and set cast the
 * stored receiver and read or write that field, while name, owner and signature describe the
 * property to Kotlin reflection.
 */
package com.lorrofen.flow.feed.video.mvp.presenter

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class ItemFeedVideoDetailContentPresenterClearStateClosure(presenter: ItemFeedVideoDetailContentPresenter)
    : MutablePropertyReference0(presenter) {

    override fun get(): Any? {
        return (receiver as ItemFeedVideoDetailContentPresenter).mBottomPresenter
    }

    /**
     * Any value that is not an ItemFeedVideoDetailBottomPresenter throws on the cast, and null
     * throws too because the target type is non-null.
     */
    override fun set(value: Any?) {
        (receiver as ItemFeedVideoDetailContentPresenter).mBottomPresenter = value as ItemFeedVideoDetailBottomPresenter
    }

    override val name: String
        get() = "mBottomPresenter"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ItemFeedVideoDetailContentPresenter::class.java)
    }

    override fun getSignature(): String {
        return "getMBottomPresenter()Lcom/lorrofen/flow/feed/video/mvp/presenter/ItemFeedVideoDetailBottomPresenter;"
    }
}
