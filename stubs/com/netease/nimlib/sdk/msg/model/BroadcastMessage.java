// Stand-in for the NetEase IM SDK's msg.model.BroadcastMessage, absent from the served basesdk 3.2.0: the
// payload of a broadcast-message event. The project only casts to it; the served SDK never emits one.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class BroadcastMessage implements Serializable {
}
