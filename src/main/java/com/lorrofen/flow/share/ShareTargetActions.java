/*
 * Contract for starting a share to each of five platform targets.
 */
package com.lorrofen.flow.share;

public interface ShareTargetActions {
    void shareToQq();

    void shareToQzone();

    void shareToWechat();

    void shareToWechatCircle();

    void shareToWeibo();
}
