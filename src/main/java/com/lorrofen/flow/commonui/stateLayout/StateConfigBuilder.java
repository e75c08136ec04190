package com.lorrofen.flow.commonui.stateLayout;

/**
 * Builds a StateConfig: {@code StateConfigBuilder.create().count(n).build()}.
 */
public class StateConfigBuilder {

    private int count;

    private StateConfigBuilder() {
    }

    public static StateConfigBuilder create() {
        return new StateConfigBuilder();
    }

    public StateConfigBuilder count(int count) {
        this.count = count;
        return this;
    }

    public StateConfig build() {
        return new StateConfig(count);
    }
}
