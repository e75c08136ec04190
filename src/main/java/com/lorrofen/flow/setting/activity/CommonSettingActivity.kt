/*
 * Opens a swipe-back screen whose only content is a CommonSettingFragment, with its title taken
 * from a string resource. The static launch helper lets any Context start it.
 */
package com.lorrofen.flow.setting.activity

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment

import com.lorrofen.flow.R
import com.lorrofen.flow.common.ResourceUtils
import com.lorrofen.flow.commonui.framework.activity.BaseSwipeBackActivity
import com.lorrofen.flow.setting.fragment.CommonSettingFragment
import com.lorrofen.flow.utils.ActivityLauncher

class CommonSettingActivity : BaseSwipeBackActivity() {

    override fun getTitleText(): String {
        return ResourceUtils.getString(R.string.text_privacy_setting)
    }

    override fun useTitle(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The new fragment is stored in the inherited fragment field before replaceFragment puts
        // it in the container.
        fragment = Fragment.instantiate(this, CommonSettingFragment::class.java.name) as CommonSettingFragment
        replaceFragment(fragment)
    }

    companion object {
        fun launch(context: Context) {
            ActivityLauncher.startContextActivity(context, CommonSettingActivity::class.java)
        }
    }
}
