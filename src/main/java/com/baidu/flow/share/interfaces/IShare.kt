/*
 * The contract each sharing channel implements: one method per content kind, each taking the
 * ShareInfo and returning a ShareBackInfo.
 */
package com.baidu.flow.share.interfaces

import com.baidu.flow.share.model.ShareBackInfo
import com.baidu.flow.share.model.ShareInfo

interface IShare {
     fun miniProjectShare(shareInfo:ShareInfo):ShareBackInfo

     fun webShare(shareInfo: ShareInfo):ShareBackInfo

     fun musicShare(shareInfo: ShareInfo):ShareBackInfo

     fun imageShare(shareInfo: ShareInfo):ShareBackInfo
}
