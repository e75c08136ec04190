/*
 * Bundles a user ID, that user's third-party ID, a list of friends' third-party info maps and a
 * numeric type; values are set once through the constructor and only read back through getters,
 * since no setters exist.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;
import java.util.Map;

public class AccreditContactsRequest extends CommonRequest {

    /**
     * The only named type value here; the constructor stores whatever type it is given without
     * comparing it to this.
     */
    public static final int ACCREDIT_CONTACTS = 1;

    private List<Map<String, String>> friendThirdPartInfo;
    private String thirdPartId;
    private int type;
    private long userId;

    public List<Map<String, String>> getFriendThirdPartInfo() {
        return friendThirdPartInfo;
    }

    public String getThirdPartId() {
        return thirdPartId;
    }

    public int getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public AccreditContactsRequest(List<Map<String, String>> friendThirdPartInfo, String thirdPartId, int type, long userId) {
        this.friendThirdPartInfo = friendThirdPartInfo;
        this.thirdPartId = thirdPartId;
        this.type = type;
        this.userId = userId;
    }
}
