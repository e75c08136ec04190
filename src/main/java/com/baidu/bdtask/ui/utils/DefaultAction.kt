package com.baidu.bdtask.ui.utils

// Action that does nothing when invoked
internal object DefaultAction : () -> Unit {
    override fun invoke() {
    }
}
