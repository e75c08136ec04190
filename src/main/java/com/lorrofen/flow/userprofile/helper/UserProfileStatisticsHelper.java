package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.common.json.JsonUtils;

/**
 * Statistics carried into the profile page.
 */
public class UserProfileStatisticsHelper {

    /**
     * The chat actions a profile reports: type for the title bar's chat button, value for the one
     * under the avatar. Its JSON has the same keys as PageActionReporter.ActionPair, which reads it back.
     */
    public static class ActionInfo {

        private final int type;
        private final int value;

        public ActionInfo(int type, int value) {
            this.type = type;
            this.value = value;
        }

        public String toJson() {
            return JsonUtils.getPlainGson().toJson(this);
        }
    }
}
