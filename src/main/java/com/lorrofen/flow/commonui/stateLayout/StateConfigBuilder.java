package com.lorrofen.flow.commonui.stateLayout;

/**
 * Builds what a StateLayout shows with a state: the number of replies still to expand.
 */
public class StateConfigBuilder {

    private int count;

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

    public static final class StateConfig {
        final int count;

        StateConfig(int count) {
            this.count = count;
        }
    }
}
