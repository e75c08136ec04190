// Stand-in for the Xiaomi push SDK command result (e.g. "register") handed to the push receivers.
// No Xiaomi push service runs here, so no command result is ever delivered and no token issued.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private String command;
    private List<String> commandArguments;
    private long resultCode;

    public String getCommand() {
        return command;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public long getResultCode() {
        return resultCode;
    }
}
