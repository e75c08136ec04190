/*
 * Handles the "talent_rank" host by opening the talent rank detail tabs for the URL-decoded "page"
 * value and the numeric "tagId".
 */
package com.lorrofen.flow.schema.handler.business;

import android.net.Uri;

import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.main.activity.TalentRankDetailTabActivity;
import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class TalentRankSchemaHandler extends SingleHostSchemaHandler {


    public TalentRankSchemaHandler() {
        super("talent_rank");
    }

    @Override
    protected void handleUri(Uri uri, CommonData commonData) {
        String pageNo = getQueryValue(uri, "page");
        int tagId = 0;
        try {
            // A missing or non-numeric tagId is logged and leaves 0.
            tagId = Integer.valueOf(getQueryValue(uri, "tagId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The null check is needed because URLDecoder.decode throws on null; a null page is
            // later passed as an empty string.
            if (pageNo != null) {
                pageNo = URLDecoder.decode(pageNo, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        TalentRankDetailTabActivity.Companion.launchWithPageNo(ContextHolder.getContext(), pageNo == null ? "" : pageNo, tagId);
    }
}
