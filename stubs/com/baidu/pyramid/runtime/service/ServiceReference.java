// Stand-in for the Pyramid IoC service key: a namespace and a name.
package com.baidu.pyramid.runtime.service;

public class ServiceReference {

    private final String nameSpace;
    private final String name;

    public ServiceReference(String nameSpace, String name) {
        this.nameSpace = nameSpace;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ServiceReference)) {
            return false;
        }
        ServiceReference other = (ServiceReference) o;
        return nameSpace.equals(other.nameSpace) && name.equals(other.name);
    }

    @Override
    public int hashCode() {
        return nameSpace.hashCode() * 31 + name.hashCode();
    }
}
