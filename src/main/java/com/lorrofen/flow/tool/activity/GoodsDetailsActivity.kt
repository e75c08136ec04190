/*
 * Hosts a GoodsDetailsFragment under an empty title and defines the bundle keys used to open it.
 * launch turns the goods info and the feed item into JSON with the plain Gson instance. It puts
 * them, together with a page string, into the bundle it passes to ActivityLauncher.
 */
package com.lorrofen.flow.tool.activity

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment

import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity
import com.lorrofen.flow.common.json.JsonUtils
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity
import com.lorrofen.flow.data.model.tool.ItemGoodsInfoData
import com.lorrofen.flow.tool.fragment.GoodsDetailsFragment
import com.lorrofen.flow.utils.ActivityLauncher

class GoodsDetailsActivity : BaseTitleActivity() {

    override fun getTitleText(): String {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is created here without arguments of its own.
        replaceFragment(Fragment.instantiate(this, GoodsDetailsFragment::class.java.name) as GoodsDetailsFragment)
    }

    companion object {

        private val goodsDetailsType = 1

        /**
         * These keys can be read by other classes but changed only inside this object.
         */
        var middlePageKey: String = "goods_details_middle_page"
            private set
        var personDetailsKey: String = "person_details_info"
            private set
        //页面类型
        var pageKey: String = "page"
            private set

        fun launch(activity: Activity, itemGoodsInfoData: ItemGoodsInfoData, itemFeedData: ItemFeedDataEntity, page: String) {
            val bundle: Bundle = Bundle()
            bundle.putString(GoodsDetailsActivity.middlePageKey, JsonUtils.getPlainGson().toJson(itemGoodsInfoData))
            bundle.putString(GoodsDetailsActivity.personDetailsKey, JsonUtils.getPlainGson().toJson(itemFeedData))
            // The page string is stored as given, without the JSON encoding used for the two
            // models.
            bundle.putString(GoodsDetailsActivity.pageKey, page)
            ActivityLauncher.startActivityWithBundle(activity, GoodsDetailsActivity::class.java, bundle)
        }
    }
}
