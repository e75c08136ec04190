/*
 * Claims the "live" host for this handler and reads its "room_id" and "star_id" query values.
 */
package com.lorrofen.flow.schema.handler.business;

import android.text.TextUtils;

import com.lorrofen.flow.schema.handler.SingleHostSchemaHandler;
import com.lorrofen.flow.schema.handler.data.CommonData;

public class LiveSchemaHandler extends SingleHostSchemaHandler {
    public LiveSchemaHandler() {
        super("live");
    }

    @Override
    protected void handleUri(android.net.Uri uri, CommonData commonData) {
        String roomId = getQueryValue(uri, "room_id");
        // The condition below holds only for a room_id with no star_id; for example, room_id=5
        // alone passes, while room_id=5&star_id=7 does not.
        String starId = getQueryValue(uri, "star_id");
        // The parameters are read, but nothing is launched for them.
        if (!TextUtils.isEmpty(roomId) && TextUtils.isEmpty(starId)) {
        }
    }
}
