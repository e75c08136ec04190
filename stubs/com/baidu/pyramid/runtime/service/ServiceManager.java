// Stand-in for the Pyramid IoC service registry: services are registered under a ServiceReference
// and looked up by it; an unregistered reference gives null.
package com.baidu.pyramid.runtime.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceManager {

    private static final Map<ServiceReference, Object> SERVICES = new ConcurrentHashMap<>();

    public static ServiceReference registerService(ServiceReference reference, Object service) {
        SERVICES.put(reference, service);
        return reference;
    }

    public static Object getService(ServiceReference reference) {
        return SERVICES.get(reference);
    }
}
