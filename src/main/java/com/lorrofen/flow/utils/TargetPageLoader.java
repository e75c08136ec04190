/*
 * Fetches the schema of the page to open at launch, or of the guide page, and hands it to a
 * callback, with an empty string meaning none. loadTargetSchema posts a fallback runnable and
 * sends the request at the same time; the shared finished flag lets only the first of them call
 * back. loadGuideSchema has no fallback and calls back once for each response or failure.
 */
package com.lorrofen.flow.utils;

import com.baidu.cloudcontroller.abtest.FlowAbTest;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.main.response.MainTargetPageResponse;
import com.lorrofen.flow.listener.Callback2;

import java.util.HashMap;
import java.util.Map;

public class TargetPageLoader {

    /**
     * Set by whichever of the fallback or the request callbacks runs first, so later ones see true
     * and stay silent. Package-visible so LoadFallbackRunnable can read it; nothing here resets it
     * between calls.
     */
    boolean finished;

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    private TargetPageLoader(){}

    public static TargetPageLoader create() {
        return new TargetPageLoader();
    }

    public void loadTargetSchema(final Callback2<String> callback) {

        // -1 is sent for users with no stored info or not on the new version; it is also the
        // default the switch lookup falls back to.
        int abTest = -1;
        UserInfoDataEntity entity = FlowApplication.getUserInfoDataProvider().getUserInfoDataEntity();
        if (entity != null && entity.isNewVersion()) {
            abTest = FlowAbTest.getInstance().getSwitch("flowshipinAB", -1);
        }

        // delivers an empty schema if the request has not answered first
        ThreadUtils2.post(LoadFallbackRunnable.create(this, callback));

        FlowApplication.getHttpManager().getFeedService()
                .getTargetPageLaunchApp(abTest, new CommonPostBody(new SimpleRequest()))
                .enqueue(new ResponseCallback(false) {
            @Override
            public void success(Object o) {
                MainTargetPageResponse data = (MainTargetPageResponse) o;
                if (!finished) {
                    finished = true;
                    // A missing response or data object gives an empty schema, the same value that
                    // failure and the fallback deliver.
                    if (data != null && data.getData() != null) {
                        callback.call(data.getData().getSchema());
                    } else {
                        callback.call("");
                    }
                }
            }

            @Override
            public void failure(int code) {
                if (!finished) {
                    finished = true;
                    callback.call("");
                }
            }
        });
    }

    public void loadGuideSchema(final Callback2<String> callback) {
        // Unlike loadTargetSchema, the switch is read for every user and sent in a map keyed by
        // the switch name.
        int abTest = FlowAbTest.getInstance().getSwitch("flowshipinAB", -1);
        Map<String, Integer> map = new HashMap<>();
        map.put("flowshipinAB", abTest);

        FlowApplication.getHttpManager().getFeedService().getGuideTargetPageLaunchApp(map).enqueue(new ResponseCallback(false) {
            @Override
            public void success(Object o) {
                MainTargetPageResponse data = (MainTargetPageResponse) o;
                if (data != null && data.getData() != null) {
                    callback.call(data.getData().getSchema());
                } else {
                    callback.call("");
                }
            }

            @Override
            public void failure(int code) {
                callback.call("");
            }
        });
    }
}
