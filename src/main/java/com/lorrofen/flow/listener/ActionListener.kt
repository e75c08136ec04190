/*
 * A single no-argument callback that callers invoke to signal an action.
 */
package com.lorrofen.flow.listener

/**
 * 通用Action监听器，用于回调监听
 */
interface ActionListener {
    fun onAction()
}
