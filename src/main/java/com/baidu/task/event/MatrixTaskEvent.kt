/*
 * Holds a content feedId and the current actionId, both nullable and mutable.
 */
package com.baidu.task.event

class MatrixTaskEvent {

    var feedId :String?=null;//同一内容的feedId
    var actionId:String?=null;//当前的ActionId
}
