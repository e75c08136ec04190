/*
 * Handles the "activity_drawing_photo" host by opening the subject detail page with an option
 * number, the "topic" and "page" query values, and the draw-page origin marker.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;

public class DrawingPhotoSchemaHandler extends SingleHostSchemaHandler {


    public DrawingPhotoSchemaHandler() {
        super("activity_drawing_photo");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        // A missing or malformed option opens the page with option 0.
        int fromType = 0;
        try {
            // Integer.valueOf throws NumberFormatException both for text such as "abc" and for a
            // null value, so this one catch covers both cases.
            fromType = Integer.valueOf(getQueryValue(uri, "option"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        String topicName = getQueryValue(uri, "topic");
        String fromWebId = getQueryValue(uri, "page");
        SubjectDetailActivity.startPageWithOption(ContextHolder.getContext(),
                fromType,
                topicName,
                fromWebId,
                SubjectDetailActivity.SubPageFrom.PAGE_FROM_DRAW.getFrom());
    }

}
