/*
 * Shows a guide overlay above an activity as a full-screen dialog whose image plays a frame
 * animation. The activity is held only weakly, and each dismiss path checks that it is still alive
 * first. The overlay closes when the user taps it, or when a main-thread timer fires 3000 ms after
 * show.
 */
package com.lorrofen.flow.feed.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import com.lorrofen.flow.R
import com.lorrofen.flow.common.ViewUtils
import java.lang.ref.WeakReference

/**
 * Describe:引导mask
 */

class GuideMask {

    private val activityRef : WeakReference<Activity>
    private var animationDrawable : AnimationDrawable? = null
    constructor(activity: Activity){
        activityRef= WeakReference(activity)
    }

    fun show(){
        if(activityRef.get() != null){
            val dialog : Dialog = Dialog(activityRef.get(),R.style.guide_mask_dialog)

            val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT)
            val view = ViewUtils.inflateLayout(activityRef.get(), R.layout.layout_video_guide_mask)
            val imageView = view.findViewById<ImageView>(R.id.image_gif)
            // The layout's image must have an AnimationDrawable background, or this cast throws.
            animationDrawable =  imageView.background as AnimationDrawable
            animationDrawable?.start()

            view.setOnClickListener {
                if(isActivityAlive() && dialog.isShowing){
                    dialog.dismiss()
                }
            }
            dialog.addContentView(view,params)
            dialog.show()

            // The window is sized to the app screen width and height, which overrides the size set
            // by the dialog style.
            val lp = dialog.window?.attributes
            lp?.width = ViewUtils.getAppScreenWidth()
            lp?.height = ViewUtils.getAppScreenHeight()
            dialog.window?.attributes = lp

            // The animation is stopped whether or not the activity is still alive, but the dialog
            // is dismissed only when it is.
            Handler(Looper.getMainLooper()).postDelayed({
                        animationDrawable?.stop()
                        if(isActivityAlive()){
                            dialog.dismiss()
                        }
                    },3000)
        }
    }

    /**
     * True only while the referenced activity has not been collected and is not finishing.
     */
    private fun isActivityAlive() : Boolean{
        return activityRef.get() != null && activityRef.get()?.isFinishing != true

    }
}
