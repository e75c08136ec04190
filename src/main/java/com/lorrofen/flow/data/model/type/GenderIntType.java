package com.lorrofen.flow.data.model.type;

/**
 * 用Int类型固定Gender赋值
 */
public class GenderIntType {
    /**
     * 未填
     */
    public static final int UNFILLED = -1;

    /**
     * 全部
     */
    public static final int ALL = 0;

    /**
     * 帅哥
     */
    public static final int MALE = 1;
    /**
     * 靓妹
     */
    public static final int FEMALE = 2;
}
