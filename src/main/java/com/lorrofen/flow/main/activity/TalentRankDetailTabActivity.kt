/*
 * Shows the talent rank page: a titled swipe-back activity with no line under the title, whose
 * content is TalentRankDetailTabFragment. onCreate turns swipe-back off, creates the fragment by
 * class name and passes it to replaceFragment. The companion launchers start the activity through
 * ActivityLauncher with a bundle.
 */
package com.lorrofen.flow.main.activity

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import com.lorrofen.flow.R
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity
import com.lorrofen.flow.main.fragment.TalentRankDetailTabFragment
import com.lorrofen.flow.utils.ActivityLauncher

/**
 * 达人榜单页面
 */
class TalentRankDetailTabActivity : BaseSwipeBackActivity(){

    override fun getTitleText(): String {
        return getString(R.string.text_talent_like_rank)
    }

    override fun shouldShowTitleBottomLine(): Boolean = false

    override fun useTitle(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swipeBackLayout.disableSwipeBack()
        fragment = Fragment.instantiate(this, TalentRankDetailTabFragment::class.java.name) as TalentRankDetailTabFragment
        replaceFragment(fragment)
    }

    companion object {
        /**
         * Passes an empty bundle, so no extras reach the activity.
         */
        fun launch(context: Context?) {
            val intent = Bundle()
            ActivityLauncher.startContextActivityWithBundle(context, TalentRankDetailTabActivity::class.java, intent)
        }

        fun launchWithPageNo(context: Context?,pageNo:String,requestNum:Int) {
            val intent = Bundle()
            intent.putString("", pageNo);
            intent.putInt("", requestNum);
            ActivityLauncher.startContextActivityWithBundle(context, TalentRankDetailTabActivity::class.java, intent)
        }

    }
}
