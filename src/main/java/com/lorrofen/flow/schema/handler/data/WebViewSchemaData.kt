/*
 * Mutable holder for a web view action: action name, callback, data, visibility and size.
 */
package com.lorrofen.flow.schema.handler.data

class WebViewSchemaData {
    var actionName: String? = null
    var callback: String? = null
    var data: String? = null
    var isShow: Boolean = false
    var viewWidth: Int = 0
    var viewHeight: Int = 0
}
