/*
 * A full-screen activity with no title that hosts a RecognitionAddGoodsFragment and is opened for
 * a result with a send-feed goods model serialized to JSON. Closing it plays a slide-out-to-bottom
 * animation.
 */
package com.lorrofen.flow.tool.activity

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.WindowManager

import com.lorrofen.flow.R
import com.lorrofen.flow.common.json.JsonUtils
import com.lorrofen.flow.commonui.framework.activity.BaseTitleActivity
import com.lorrofen.flow.tool.fragment.RecognitionAddGoodsFragment
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedRelationGoodsModel
import com.lorrofen.flow.utils.ActivityLauncher

class RecognitionAddGoodsActivity : BaseTitleActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fullscreen flag is added before the fragment is placed, which hides the status bar
        // for this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fragment = Fragment.instantiate(this, RecognitionAddGoodsFragment::class.java.name) as RecognitionAddGoodsFragment
        replaceFragment(fragment)
    }

    override fun getTitleText(): String? {
        return null
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so it sets the transition for this close: no enter animation
        // for the screen beneath and the bottom slide-out for this one.
        overridePendingTransition(0, R.anim.slide_out_from_bottom)
    }

    override fun fitsSystemWindows(): Boolean {
        return true
    }

    companion object {

        /**
         * Passed as the request code to startActivityForResult. Other classes can read it, but
         * only this object can set it.
         */
        var addGoodsType = 2
            private set
        var addGoodsItemsKey: String = "add_goods_items"
            private set

        fun launch(activity: Activity, itemSendFeedRelationGoodsModel: ItemSendFeedRelationGoodsModel) {
            val bundle: Bundle = Bundle()
            bundle.putString(addGoodsItemsKey, JsonUtils.getPlainGson().toJson(itemSendFeedRelationGoodsModel))
            ActivityLauncher.startActivityForResult(activity, RecognitionAddGoodsActivity::class.java, bundle, addGoodsType)
        }
    }
}
