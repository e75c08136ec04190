package com.lorrofen.flow.share;

/**
 * The per-channel share actions of a feed share: the image (cover) shares and the video shares.
 * ShareController calls these from its panel's clicks; FeedShareHelper carries them out.
 */
public interface ReportClickCallbackFactory {
    void shareToQQ();

    void shareToQzone();

    void shareVideoToQQ();

    void shareVideoToQzone();

    void shareToWechat();

    void shareToMoments();

    void shareVideoToWechat();

    void shareVideoToMoments();

    void shareToWeibo();

    void shareVideoToWeibo();
}
