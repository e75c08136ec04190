package com.lorrofen.flow.commonui.textbannerview;

/**
 * Told which item of a TextBannerView was tapped: its text and its index.
 */
public interface TextBannerItemClickListener {
    void onItemClick(String data, int position);
}
