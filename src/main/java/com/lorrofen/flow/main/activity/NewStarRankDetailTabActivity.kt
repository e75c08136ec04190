/*
 * Hosts StarRankChannelTabFragment in a titled swipe-back activity with no line under the title.
 * onCreate turns swipe-back off and installs the fragment. The companion launchers start the
 * activity with either an empty bundle or a bundle carrying a tag and a channel id.
 */
package com.lorrofen.flow.main.activity

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import com.lorrofen.flow.R
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity
import com.lorrofen.flow.main.fragment.StarRankChannelTabFragment
import com.lorrofen.flow.utils.ActivityLauncher

/**
 * 新达人榜单页面
 */
class NewStarRankDetailTabActivity : BaseSwipeBackActivity(){
    private val pageFromTypeKey = "key_page_from_type"
    override fun getTitleText(): String {
        return getString(R.string.text_star_like_rank)
    }

    override fun shouldShowTitleBottomLine(): Boolean = false

    override fun useTitle(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swipeBackLayout.disableSwipeBack()
        // Fragment.instantiate builds the fragment by class name with no argument bundle, and
        // replaceFragment then places it in the page.
        fragment = Fragment.instantiate(this, StarRankChannelTabFragment::class.java.name) as StarRankChannelTabFragment
        replaceFragment(fragment)
    }

    companion object {
        fun launch(context: Context?) {
            val intent = Bundle()
            ActivityLauncher.startContextActivityWithBundle(context, NewStarRankDetailTabActivity::class.java, intent)
        }

        fun launchWithTag(context: Context?,tag:String,channelId:Int) {
            val intent = Bundle()
            // Any code that reads these extras must use exactly these key strings.
            intent.putString("key_star_rank_tag", tag);
            intent.putInt("key_channel_id", channelId);
            ActivityLauncher.startContextActivityWithBundle(context, NewStarRankDetailTabActivity::class.java, intent)
        }
    }
}
