/*
 * Keeps seven share text fields and a fallback link to a ShareInfoBean. Each getter returns its
 * own field unless that field is null or empty, and only then asks the linked bean for the same
 * field. Because ShareInfoBean extends this class, the linked bean may fall back again, so a
 * lookup can walk a chain of beans until one has a value or no link remains. Setters store values
 * as given, so setting a field to empty turns the fallback back on.
 */
package com.baidu.flow.share.model;

import android.text.TextUtils;

public class BaseSchemaShareInfoData {

    private String title;
    private String content;
    private String icon;
    private String link;
    private String type;
    private String userName;
    private String path;

    /**
     * Fallback source for every getter. While it is null, getters return the stored fields as they
     * are, which may be null or empty. For example, with title "" and a linked bean whose title is
     * "News", getTitle() returns "News".
     */
    private SchemaShareInfoData.ShareInfoBean baseSchemaShareInfoData;

    public String getTitle() {
        if (TextUtils.isEmpty(title) && baseSchemaShareInfoData != null) {
            return baseSchemaShareInfoData.getTitle();
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        if (TextUtils.isEmpty(content) && baseSchemaShareInfoData != null) {
            return baseSchemaShareInfoData.getContent();
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIcon() {
        if (TextUtils.isEmpty(icon) && baseSchemaShareInfoData != null) {
            return baseSchemaShareInfoData.getIcon();
        }
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getLink() {
        if (TextUtils.isEmpty(link) && baseSchemaShareInfoData != null) {
            return baseSchemaShareInfoData.getLink();
        }
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        if (TextUtils.isEmpty(type) && baseSchemaShareInfoData != null) {
            return baseSchemaShareInfoData.getType();
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserName() {
        if (TextUtils.isEmpty(userName) && baseSchemaShareInfoData != null) {
            return baseSchemaShareInfoData.getUserName();
        }
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPath() {
        if (TextUtils.isEmpty(path) && baseSchemaShareInfoData != null) {
            return baseSchemaShareInfoData.getPath();
        }
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public BaseSchemaShareInfoData getBaseSchemaShareInfoData() {
        return baseSchemaShareInfoData;
    }

    public void setBaseSchemaShareInfoData(SchemaShareInfoData.ShareInfoBean schemaShareInfoData) {
        this.baseSchemaShareInfoData = schemaShareInfoData;
    }
}
