package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;

/**
 * Tells the server the user left the app, so that new messages reach them as notices meanwhile.
 */
public class NoticeHelper {

    public static NoticeHelper newInstance() {
        return new NoticeHelper();
    }

    /**
     * Fire-and-forget: nothing waits for the answer.
     */
    public void leaveApp2() {
        FlowApplication.getHttpManager().getUserService().leaveApp(new CommonPostBody(new SimpleRequest()))
                .enqueue(new ResponseCallback<CommonResponse>(false) {
                    @Override
                    public void success(CommonResponse response) {
                    }
                });
    }
}
