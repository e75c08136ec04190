/*
 * Handles URIs whose host is "activity_page" by opening the subject detail page in its
 * activity-page mode, passing the "topic_name" and "sf" query values straight through.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.schema.handler.BaseSchemaHandler;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;

public class ActivityPageSchemaHandler extends SingleHostSchemaHandler {

    public ActivityPageSchemaHandler() {
        super("activity_page");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        String source = BaseSchemaHandler.getQueryValue(uri, "sf");
        // Neither value is checked for null or empty here, so the activity receives them as read.
        String topicName = getQueryValue(uri, "topic_name");
        //活动页
        SubjectDetailActivity.startActivePage(ContextHolder.getContext(), topicName, source);
    }

}
