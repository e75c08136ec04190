/*
 * Serializable holder for picture angle input: the picture edit data plus an optional path and
 * input and output URIs. The one-argument constructor leaves the path and both URIs null, while
 * the four-argument one chains to it first and then sets them.
 */
package com.lorrofen.flow.tool.mvp.model;

import android.net.Uri;

import com.lorrofen.flow.tool.data.FeedPictureEditData;

import java.io.Serializable;

public class EditFeedPictureAngleModel implements Serializable {

    private FeedPictureEditData feedPictureEditData;
    private String picturePath;
    private Uri inputUri;
    private Uri outputUri;

    public FeedPictureEditData getFeedPictureEditData() {
        return feedPictureEditData;
    }

    public Uri getInputUri() {
        return inputUri;
    }

    public Uri getOutputUri() {
        return outputUri;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public EditFeedPictureAngleModel(FeedPictureEditData feedPictureEditData) {
        this.feedPictureEditData = feedPictureEditData;
    }

    public EditFeedPictureAngleModel(FeedPictureEditData feedPictureEditData, String picturePath, Uri inputUri, Uri outputUri) {
        // Delegating keeps the edit data assignment in one place for both constructors.
        this(feedPictureEditData);
        this.picturePath = picturePath;
        this.inputUri = inputUri;
        this.outputUri = outputUri;
    }
}
