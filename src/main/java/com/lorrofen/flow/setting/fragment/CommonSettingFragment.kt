/*
 * Builds a settings page with two switches backed by the shared setting-page provider and an item
 * that shows the cache size and clears the cache. initView first caches the three views, then
 * loads the stored flags into the switches before attaching listeners, so each later toggle writes
 * the flag to the provider and saves it. Clearing is refused with a toast while any queued feed
 * send is still active.
 */
package com.lorrofen.flow.setting.fragment

import android.os.Bundle
import android.view.View

import com.lorrofen.flow.FlowApplication
import com.lorrofen.flow.R
import com.lorrofen.flow.common.CollectionUtils
import com.lorrofen.flow.common.FileUtils2
import com.lorrofen.flow.common.FormatUtils
import com.lorrofen.flow.common.ToastUtils
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment
import com.lorrofen.flow.commonui.widget.SettingItem
import com.lorrofen.flow.commonui.widget.SettingItemSwitch
import com.lorrofen.flow.data.event.AutoPlayStatusEvent
import com.lorrofen.flow.data.persistence.provider.SettingPageDataProvider

import de.greenrobot.event.EventBus

class CommonSettingFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.activity_commom_setting
    private var autoPlaySwitch: SettingItemSwitch? = null
    private var wipeOffMarkerSwitch: SettingItemSwitch? = null
    /**
     * Readable from outside the fragment, but assigned only in initViews.
     */
    var clearCacheItem: SettingItem? = null
        private set
    /**
     * Each read of these getters runs findViewById on the fragment's view and gives null when
     * there is no view; initViews reads them once into the fields above.
     */
    private val item_switch_auto_play: SettingItemSwitch? get() = view?.findViewById(R.id.item_switch_auto_play)
    private val item_switch_wipe_off_marker: SettingItemSwitch? get() = view?.findViewById(R.id.item_switch_wipe_off_marker)
    private val item_clear_cache: SettingItem? get() = view?.findViewById(R.id.item_clear_cache)
    private var settingPageProvider: SettingPageDataProvider? = null

    override fun initView(contentView: View, bundle: Bundle?) {
        initViews()
        settingPageProvider = FlowApplication.getSharedPreferenceProvider().settingPageDataProvider
        // The stored value is applied before the listener below is attached, so loading it cannot
        // write it back or post an event.
        settingPageProvider?.apply { autoPlaySwitch?.setSwitchChecked(isAutoPlayGifOnWifi) }
        autoPlaySwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            settingPageProvider?.isAutoPlayGifOnWifi = isChecked
            settingPageProvider?.saveData()
            // The event is posted after the value is saved and carries no payload, so the new
            // state is held only in the provider.
            EventBus.getDefault().post(AutoPlayStatusEvent())
        }

        wipeOffMarkerSwitch?.setSwitchChecked(settingPageProvider!!.isTakeOutWatermark)
        wipeOffMarkerSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            settingPageProvider?.isTakeOutWatermark = isChecked
            settingPageProvider?.saveData()
        }

        val cache = FileUtils2.getCacheSize()
        // The size is read once here and is refreshed only by the clear action below or by
        // building the view again.
        clearCacheItem?.setSubText(FormatUtils.formatFileSize(cache.toLong()), true)
        clearCacheItem?.setOnClickListener(View.OnClickListener {
            if (hasPendingSendFeedData()) {
                ToastUtils.show(R.string.text_clear_cache_tip)
                return@OnClickListener
            }
            FileUtils2.clearCache()
            // Shows zero directly instead of measuring the cache again after clearing.
            clearCacheItem?.setSubText(FormatUtils.formatFileSize(0), true)
            ToastUtils.show(R.string.text_clear_cache_complete)
        })
    }

    private fun initViews() {
        autoPlaySwitch = item_switch_auto_play
        wipeOffMarkerSwitch = item_switch_wipe_off_marker
        clearCacheItem = item_clear_cache
    }

    // True while a feed is still being sent (one that has not failed), which blocks clearing the cache
    private fun hasPendingSendFeedData(): Boolean {
        val prepareSendFeedDataProvider = FlowApplication.getPrepareSendFeedDataProvider()
        // A null list is treated as empty, so the check returns false when nothing is queued;
        // entries with no data handler never count as pending.
        val list = CollectionUtils.nullToEmpty(prepareSendFeedDataProvider.prepareSendFeedDataList)
        for (prepareSendFeedData in list) {
            val dataHandler = prepareSendFeedData.dataHandler
            if (dataHandler != null && !dataHandler.isShowFailStatus) {
                return true
            }
        }
        return false
    }
}
