// Stand-in for the UBC statistics SDK's service implementation, as it answers when the SDK is
// absent: events are dropped and no flow is begun (beginFlow gives null).
package com.baidu.ubc;

import org.json.JSONObject;

class NoUBCManager implements UBCManager {

    @Override
    public void onEvent(String id, JSONObject content) {
    }

    @Override
    public Flow beginFlow(String id) {
        return null;
    }

    @Override
    public void flowSetValueWithDuration(Flow flow, String value) {
    }

    @Override
    public void flowEnd(Flow flow) {
    }

    @Override
    public void flowCancel(Flow flow) {
    }
}
