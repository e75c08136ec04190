/*
 * Reports a list of installed app names. The constructor keeps the caller's list reference, and
 * getAppNames returns that same list.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

public class UserInstallAppInfoRequest extends CommonRequest {

    private List<String> appNames;

    public List<String> getAppNames() {
        return appNames;
    }

    public UserInstallAppInfoRequest(List<String> appNames) {
        this.appNames = appNames;
    }
}
