// Stand-in for the UBC statistics SDK service. Its reference is registered with the Pyramid
// ServiceManager to the absent-host service (NoUBCManager), whose calls record nothing.
package com.baidu.ubc;

import com.baidu.pyramid.runtime.service.ServiceManager;
import com.baidu.pyramid.runtime.service.ServiceReference;

import org.json.JSONObject;

public interface UBCManager {

    ServiceReference SERVICE_REFERENCE =
            ServiceManager.registerService(new ServiceReference("ubc", "UBC"), new NoUBCManager());

    void onEvent(String id, JSONObject content);

    Flow beginFlow(String id);

    void flowSetValueWithDuration(Flow flow, String value);

    void flowEnd(Flow flow);

    void flowCancel(Flow flow);
}
