/*
 * Shows a task toast whenever the bound model publishes new view data. Each non-null update
 * rewrites the fields of one reused UniversalToast. It then picks a context, preferring the
 * current activity over the app context, and shows the toast either at once or after a delay on
 * the UI thread, depending on showType. A companion flag shared by all instances makes the hash
 * refresh happen once until something resets the flag.
 */
package com.baidu.bdtask.ui.components.toast

import com.baidu.bdtask.BDPTask
import com.baidu.bdtask.framework.ui.mvvm.data.Observer
import com.baidu.bdtask.framework.ui.toast.BaseToastModel
import com.baidu.bdtask.framework.ui.toast.BaseToastView
import com.baidu.bdtask.framework.ui.toast.ToastViewData
import com.baidu.bdtask.framework.utils.UiThreadUtil

class TaskToastView : BaseToastView<BaseToastModel>() {

    internal var toast: UniversalToast = UniversalToast()
    internal val DEFAULT_DELAY: Long = 100
    internal val MAX_LINE: Int = 2


    override fun onViewModelBind(model: BaseToastModel) {
        model.viewData.observe(object : Observer<ToastViewData?> {
            override fun onChanged(data: ToastViewData?) {
                if (data != null) {
                    // Runs only while the shared flag is false, and setting it right after the
                    // refresh stops later updates from any instance from refreshing again.
                    if (ToastHashUtil.isHashMatched() && !isToastHashFixed()) {
                        ToastHashUtil.refreshHash()
                        setToastHashFixed(true)
                    }

                    toast.setType(MAX_LINE)
                    toast.setMessage(data.message)
                    toast.setBgColor(data.backColor)
                    toast.setDuration(data.duration)
                    toast.setTextColor(data.txtColor)
                    // Set on every update, so the reused toast keeps no button of an earlier one.
                    toast.setBtnAction(data.backBtnBgUrl)
                    toast.setBtnBgColor(data.backBtnColor)
                    // With no backBtnSchema the callback is set to null rather than keeping the
                    // one from the previous data.
                    toast.setCallback(data.backBtnSchema?.let {
                        object : UniversalToast.ToastCallback {
                            override fun onToastClick() {
                                BDPTask.serviceManager?.schemeService?.onIntercept(it, 2)
                            }

                        }
                    })
                    toast.setSubMessage(data.backBtnTxt ?: "")
                    toast.setBtnTextColor(data.backBtnTxtColor)
                    var activity = BDPTask.serviceManager?.envService?.appContext
                    val curActivity = BDPTask.serviceManager?.envService?.curActivity
                    if (curActivity != null) {
                        activity = curActivity
                    }
                    activity?.let { activity ->
                        when (data.showType) {
                            1 -> {
                                toast.show(activity.applicationContext)
                            }
                            2 -> {
                                UiThreadUtil.runOnUiThread(Runnable {
                                    toast.showAt(activity)
                                }, DEFAULT_DELAY)
                            }
                        }
                    }
                }
            }
        })
    }

    companion object {
        private var toastHashFixed = false
        fun isToastHashFixed(): Boolean {
            return toastHashFixed
        }

        fun setToastHashFixed(hasFixed: Boolean) {
            toastHashFixed = hasFixed
        }
    }
}
