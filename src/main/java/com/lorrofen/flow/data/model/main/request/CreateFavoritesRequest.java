/*
 * Describes a new favorites folder by owner ID, name, description and an int visibility flag, all
 * read back through getters.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

public class CreateFavoritesRequest extends CommonRequest {
    private String id;//用户Id
    private String collectIntroduce;//收藏夹描述
    private String name;//收藏夹名字
    private int showOpen;//是否公开


    public String getId() {
        return id;
    }

    public String getCollectIntroduce() {
        return collectIntroduce;
    }

    public String getName() {
        return name;
    }

    public int getShowOpen() {
        return showOpen;
    }

    /**
     * The parameter order puts name before collectIntroduce, unlike the field order, so callers
     * must pass the name second.
     */
    public CreateFavoritesRequest(String id, String name, String collectIntroduce,int showOpen) {
        this.id = id;
        this.collectIntroduce = collectIntroduce;
        this.name = name;
        this.showOpen = showOpen;
    }
}
