/*
 * A plain set of preview details with public fields; enabled is a boxed Boolean, so it can be null
 * as well as true or false.
 */
package com.lorrofen.flow.tool.mvp.model.preview;

public class PreviewInfoHolder {

    public long duration;
    public String url;
    public String description;
    public String name;
    public Boolean enabled;

    public void setDescription(String description) {
        this.description = description;
    }

}
