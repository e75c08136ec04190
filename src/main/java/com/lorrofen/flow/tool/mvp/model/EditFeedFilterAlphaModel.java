/*
 * Serializable holder for filter strength state: a filter item, a picture or video type, picture
 * edit data or feed send data, and a seek bar value. Each constructor fills only some of these
 * fields, so the getters for the others return null.
 */
package com.lorrofen.flow.tool.mvp.model;

import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.tool.data.FeedPictureEditData;
import com.lorrofen.flow.tool.data.SendFeedInfoData;

import java.io.Serializable;

public class EditFeedFilterAlphaModel implements Serializable {

    private FilterDataResponse.FilterItemModel filterItemModel;
    private Type type;
    private FeedPictureEditData feedPictureEditData;
    private SendFeedInfoData mSendFeedInfoData;

    /**
     * Starts at 100 until setSeekBarValue is called; no range is enforced here.
     */
    private float seekBarValue = 100F;

    public Type getType() {
        return type;
    }

    public FeedPictureEditData getFeedPictureEditData() {
        return feedPictureEditData;
    }

    /**
     * Leaves type null, so getType callers must handle null on this path.
     */
    public EditFeedFilterAlphaModel(FilterDataResponse.FilterItemModel filterItemModel) {
        this.filterItemModel = filterItemModel;
    }

    public EditFeedFilterAlphaModel(Type type) {
        this.type = type;
        this.feedPictureEditData = null;
    }

    public EditFeedFilterAlphaModel(Type type, FeedPictureEditData feedPictureEditData) {
        this.type = type;
        this.feedPictureEditData = feedPictureEditData;
    }

    /**
     * Leaves feedPictureEditData null; the send data is read back through getMSendFeedInfoData.
     */
    public EditFeedFilterAlphaModel(Type type, SendFeedInfoData sendFeedInfoData) {
        this.type = type;
        this.mSendFeedInfoData = sendFeedInfoData;
    }

    public float getSeekBarValue() {
        return seekBarValue;
    }

    public void setSeekBarValue(float seekBarValue) {
        this.seekBarValue = seekBarValue;
    }

    public FilterDataResponse.FilterItemModel getFilterItemModel() {
        return filterItemModel;
    }

    public SendFeedInfoData getMSendFeedInfoData() {
        return mSendFeedInfoData;
    }

    public enum Type {
        PICTURE, VIDEO
    }

}
