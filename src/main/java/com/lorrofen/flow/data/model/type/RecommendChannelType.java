/*
 * Recommendation channel kinds with int types from -1 to 10, where -1 is the fallback, and get
 * maps an int back to its constant by scanning values().
 */
package com.lorrofen.flow.data.model.type;

public enum RecommendChannelType {

    RECOMMEND_TYPE_NONE(-1),

    RECOMMEND_TYPE_DEFAULT(0),

    RECOMMEND_TYPE_DRESS(1),

    RECOMMEND_TYPE_PHOTO(2),

    RECOMMEND_TYPE_TRAVEL(3),

    RECOMMEND_TYPE_SCHOOL(4),

    RECOMMEND_TYPE_PET(5),

    RECOMMEND_TYPE_FOOD(6),

    RECOMMEND_TYPE_CARTOON(7),

    RECOMMEND_TYPE_JK(8),

    RECOMMEND_TYPE_LOLITA(9),

    RECOMMEND_TYPE_UNIVERSITY(10),
    ;

    private int type;

    public int getType() {
        return type;
    }

    private RecommendChannelType(int type) {
        this.type = type;
    }

    public static RecommendChannelType get(int type) {
        for (RecommendChannelType recommendChannelType : RecommendChannelType.values()) {
            if (type == recommendChannelType.getType()) {
                return recommendChannelType;
            }
        }
        // An unmatched int, such as 11, gives RECOMMEND_TYPE_NONE rather than null, so callers can
        // use the result directly. The value -1 resolves to the same constant.
        return RECOMMEND_TYPE_NONE;
    }
}
