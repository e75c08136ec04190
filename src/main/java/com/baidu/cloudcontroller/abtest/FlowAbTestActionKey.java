/*
 * Package-private constants that FlowAbTest picks up by implementing this interface: four switch
 * key strings and four integer groups numbered 0 to 3.
 */
package com.baidu.cloudcontroller.abtest;

interface FlowAbTestActionKey {

    String VIDEO_SWITCH = "flowshipinAB";

    String REGISTERED_SWITCH = "flow_registered";

    String CITY_SWITCH = "flowtongchengAB";

    String FIND_FRIENDS_SWITCH = "flowzhaopengyouAB";

    int VIDEO_COMPARE_GROUP = 0;

    int VIDEO_EXPERIMENT_GROUP_1 = 1;

    int VIDEO_EXPERIMENT_GROUP_2 = 2;

    int VIDEO_EXPERIMENT_GROUP_3 = 3;
}
