// Stand-in for the Xiaomi push SDK message handed to the push receivers (payload, notify id, extras).
// No Xiaomi push service runs here, so no message is ever delivered.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.Map;

public class MiPushMessage implements Serializable {

    private String content;
    private int notifyId;
    private Map<String, String> extra;

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }
}
