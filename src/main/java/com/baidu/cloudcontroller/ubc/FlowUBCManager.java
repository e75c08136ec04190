/*
 * Process-wide logging holder. It looks up the UBCManager service once and forwards single events
 * and timed flows to it. It also keeps identity values that FlowUBCExt copies into every new
 * event, so init and the setters should run before events are built. Setters and getters do no
 * checks or locking, so the last write wins.
 */
package com.baidu.cloudcontroller.ubc;

import com.baidu.android.common.util.DeviceId;
import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBCManager;

import org.json.JSONObject;

public class FlowUBCManager {

    private static volatile FlowUBCManager sInstance;

    private UBCManager mUbc;

    /**
     * Public, so it can be written directly as well as through setUserId.
     */
    public String mUserId;
    private String mScheme;
    private String mDeviceId;
    private String mPasteboard;
    private String mSessionId;
    private String mIMEI;
    private String mOAID;
    private String mIdFrom;

    public static FlowUBCManager getInstance() {
        if (sInstance == null) {
            synchronized (FlowUBCManager.class) {
                if (sInstance == null) {
                    sInstance = new FlowUBCManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * isColdStart is ignored. Every call replaces the session id with the current time in
     * milliseconds, so calling it again mid-run starts a new session for all FlowUBCExt objects
     * built afterwards.
     */
    public void init(boolean isColdStart) {
        setSessionId(String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Looks the service up on first use and caches it; the lookup repeats only while the cached
     * value is still null.
     */
    public UBCManager getManager() {
        if (mUbc == null) {
            mUbc = (UBCManager) ServiceManager.getService(UBCManager.SERVICE_REFERENCE);
        }
        return mUbc;
    }

    /**
     * Null contents are dropped without logging, which covers a FlowUBCModel.format that failed.
     */
    public void onEvent(String ubcID, JSONObject contents) {
        if (contents != null) {
            getManager().onEvent(ubcID, contents);
        }
    }

    public Flow beginFlow(String ubcID) {
        return getManager().beginFlow(ubcID);
    }

    /**
     * Order matters: the duration is recorded on the flow before flowEnd closes it. A null flow is
     * ignored.
     */
    public void endFlow(Flow flow, String ubcID) {
        if (flow != null) {
            getManager().flowSetValueWithDuration(flow, ubcID);
            getManager().flowEnd(flow);
        }
    }

    public void flowCancel(Flow flow) {
        if (flow != null) {
            getManager().flowCancel(flow);
        }
    }

    public void setLastScheme(String id) {
        this.mScheme = id;
    }

    public String getLastScheme() {
        return mScheme;
    }

    /**
     * Stored only through this setter; getCUID reads the CUID from the app context on each call
     * and never uses this field.
     */
    public void setOldDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    public String getOldDeviceId() {
        return this.mDeviceId;
    }

    public void setPasteboard(String pasteboard) {
        this.mPasteboard = pasteboard;
    }

    public String getPasteboard() {
        return mPasteboard;
    }

    public void setSessionId(String sessionId) {
        this.mSessionId = sessionId;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getIMEI() {
        return mIMEI;
    }

    public void setIMEI(String mIMEI) {
        this.mIMEI = mIMEI;
    }

    public String getOAID() {
        return mOAID;
    }

    public void setOAID(String mOAID) {
        this.mOAID = mOAID;
    }

    public String getCUID() {
        return DeviceId.getCUID(AppRuntime.getAppContext());
    }

    public void setIdFrom(String idFrom) {
        this.mIdFrom = idFrom;
    }

    public String getIdFrom() {
        return mIdFrom;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

}
