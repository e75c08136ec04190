/*
 * Turns a list of handlers into a singly linked chain by recursion, setting each handler's
 * successor to the next list element.
 */
package com.baidu.flow.share.intercept

class InterceptChain {
    fun createInterceptChain(baseShareInterceptWithInfo: BaseShareInterceptWithInfo,
                             interceptWithInfos: ArrayList<BaseShareInterceptWithInfo>, index: Int) {
        // Called with the head and index 1, a three-item list links 0 to 1 and 1 to 2, then stops
        // when index reaches 3.
        if (index < interceptWithInfos.size) {
            var nextBaseShareInterceptWithInfo = interceptWithInfos[index]
            baseShareInterceptWithInfo.mBaseShareInterceptWithInfo = nextBaseShareInterceptWithInfo
            createInterceptChain(nextBaseShareInterceptWithInfo, interceptWithInfos, index + 1)
        }
    }

}
