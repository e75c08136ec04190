/*
 * Handles the "topic" host by URL-decoding the "topic" query value and opening the normal subject
 * page for it, with "idfrom" passed along unchanged.
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;
import android.text.TextUtils;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;
import com.lorrofen.flow.subject.activity.SubjectDetailActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TopicSchemaHandler extends SingleHostSchemaHandler {

    public TopicSchemaHandler() {
        super("topic");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        String topicName = getQueryValue(uri, "topic");
        // idfrom is forwarded without any check.
        String fromId = getQueryValue(uri, "idfrom");

        // Nothing opens when the topic is empty, when decoding gives an empty result, or when
        // decoding fails and leaves decode null.
        if (!TextUtils.isEmpty(topicName)) {
            String decode = null;
            try {
                decode = URLDecoder.decode(topicName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(decode)) {
                //普通话题页
                SubjectDetailActivity.startNormalPage(ContextHolder.getContext(), decode, fromId);
            }
        }
    }
}
