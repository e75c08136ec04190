/*
 * Tracks two red-dot flags, school and contact, for each ActionEvent entry point in an enum-keyed
 * map. The map is stored in SharedPreferences as one JSON string. Loading accepts a saved map only
 * when it holds one entry per constant; otherwise every entry is reset to cleared flags. Each
 * mutating method edits the map following a hierarchy of entry points and then rewrites the whole
 * map. The show* methods read single entries back.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import lombok.Getter;

/**
 * 通知红点数据持久化
 */
@Getter
public class NotificationRedDotDataProvider extends AbstractDataProvider {

    /**
     * Both the whole red-dot map and the preferences file live under these names, so changing
     * either constant starts from a reset state.
     */
    private static final String KEY_COMMENT_REQUEST_DATA = "key_contact_friend_request_data";
    private static final String SP_NAME = "friend_notification_data_provider";

    /**
     * After loadData this holds an entry for every ActionEvent, which the lookups below depend on
     * to find an object to read or mutate.
     */
    private final HashMap<ActionEvent, FriendNotification> lastActionEventContainer;

    public NotificationRedDotDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // The map must exist before loadData, because loading and resetting both fill it.
        lastActionEventContainer = new HashMap<>();
        loadData();
    }


    @Override
    public void saveData() {
        sharedPreferences.edit()
                .putString(KEY_COMMENT_REQUEST_DATA, JsonUtils.getPlainGson().toJson(lastActionEventContainer)).apply();
    }

    @Override
    protected void loadData() {
        try {
            final HashMap<NotificationRedDotDataProvider.ActionEvent, NotificationRedDotDataProvider.FriendNotification>
                    savedData = JsonUtils.getPlainGson().fromJson(sharedPreferences.getString(KEY_COMMENT_REQUEST_DATA, ""),
                    new TypeToken<HashMap<NotificationRedDotDataProvider.ActionEvent, NotificationRedDotDataProvider.FriendNotification>>() {
                    }.getType());
            // Enum keys are unique, so a size equal to the constant count means a full set. A
            // partial map is discarded entirely rather than merged.
            if (ObjectUtils.isNotEmpty(savedData) && savedData.size() == ActionEvent.values().length) {
                lastActionEventContainer.putAll(savedData);
            } else {
                resetDefaultState();
            }
        } catch (Exception e) {
            e.printStackTrace();
            resetDefaultState();
        }
    }

    private void resetDefaultState() {
        lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, FriendNotification.instance());
        lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, FriendNotification.instance());
        lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, FriendNotification.instance());
        // Saving right after a reset means the next load finds a complete map and keeps it.
        saveData();
    }


    public FriendNotification map(ActionEvent actionEvent) {
        return lastActionEventContainer.get(actionEvent);
    }

    public boolean showRedDot(ActionEvent actionEvent) {
        return lastActionEventContainer.get(actionEvent).hasSchoolRedDot || lastActionEventContainer.get(actionEvent).hasContactRedDot;
    }

    public boolean showSchoolRedDot(ActionEvent actionEvent) {
        return lastActionEventContainer.get(actionEvent).hasSchoolRedDot;
    }

    public boolean showContactRedDot(ActionEvent actionEvent) {
        return lastActionEventContainer.get(actionEvent).hasContactRedDot;
    }

    /**
     * 清除当前入口及其上层入口的红点
     */
    public void clearLastHierarchyRedDot(ActionEvent actionEvent) {
        // Clearing walks upward: PROFILE_FRIEND_ICON clears itself and HOME_FRIEND_ICON,
        // HOME_FRIEND_ICON clears only itself, and FIND_FRIEND_PAGE clears nothing but still
        // saves. Cleared entries are replaced with new instances, not mutated.
        switch (actionEvent) {
            case PROFILE_FRIEND_ICON: {
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, FriendNotification.instance());
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, FriendNotification.instance());
                break;
            }
            case HOME_FRIEND_ICON: {
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, FriendNotification.instance());
                break;
            }
            case FIND_FRIEND_PAGE:
                break;
        }
        saveData();
    }

    public void setNextHierarchySchoolRedDot(ActionEvent actionEvent) {
        switch (actionEvent) {
            case PROFILE_FRIEND_ICON: {
                // The PROFILE_FRIEND_ICON case wipes both flags on HOME_FRIEND_ICON and sets the
                // school flag on PROFILE_FRIEND_ICON and FIND_FRIEND_PAGE. Their contact flags are
                // left as they were.
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).setHasSchoolRedDot(true));
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasSchoolRedDot(true));
                break;
            }
            case HOME_FRIEND_ICON: {
                // Example: from a reset state, the HOME_FRIEND_ICON case makes showRedDot true for
                // all three. A later clearLastHierarchyRedDot(PROFILE_FRIEND_ICON) then leaves
                // only FIND_FRIEND_PAGE showing.
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).setHasSchoolRedDot(true));
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).setHasSchoolRedDot(true));
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasSchoolRedDot(true));
                break;
            }
            case FIND_FRIEND_PAGE: {
                // The FIND_FRIEND_PAGE case wipes both flags on the two icons and flags only the
                // page itself.
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasSchoolRedDot(true));
                break;
            }

        }
        saveData();
    }

    public void setNextHierarchyContactRedDot(ActionEvent actionEvent) {
        switch (actionEvent) {
            case PROFILE_FRIEND_ICON: {
                // This method mirrors setNextHierarchySchoolRedDot case by case, but sets the
                // contact flag. clear() still removes both flags from the entries it touches.
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).setHasContactRedDot(true));
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasContactRedDot(true));
                break;
            }
            case HOME_FRIEND_ICON: {
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).setHasContactRedDot(true));
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).setHasContactRedDot(true));
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasContactRedDot(true));
                break;
            }
            case FIND_FRIEND_PAGE: {
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasContactRedDot(true));
                break;
            }
        }
        saveData();
    }

    public void clearSchoolRedDot(ActionEvent actionEvent) {
        // The stored instance is changed in place, so no put is needed before saving.
        FriendNotification fd = map(actionEvent);
        fd.clearSchoolRedDot();
        saveData();
    }

    public void clearContactRedDot(ActionEvent actionEvent) {
        FriendNotification fd = map(actionEvent);
        fd.clearContactRedDot();
        saveData();
    }

    public enum ActionEvent {
        FIND_FRIEND_PAGE(1),
        PROFILE_FRIEND_ICON(2),
        HOME_FRIEND_ICON(3);


        private int value;

        ActionEvent(int value) {
            this.value = value;
        }
    }

    /**
     * The setters return the same instance so they can be chained inside put calls. Changes made
     * through shouldShowSchoolRedDot or shouldShowContactRedDot on an object from map() reach
     * storage only when the provider next calls saveData.
     */
    public static class FriendNotification {
        private boolean hasSchoolRedDot;
        private boolean hasContactRedDot;

        public static FriendNotification instance() {
            return new FriendNotification();
        }

        /**
         * Both flags are turned off on this object, and the object itself is returned, not a copy.
         */
        public FriendNotification clear() {
            clearSchoolRedDot();
            clearContactRedDot();
            return self();
        }

        FriendNotification setHasSchoolRedDot(boolean hasSchoolRedDot) {
            this.hasSchoolRedDot = hasSchoolRedDot;
            return self();
        }

        FriendNotification setHasContactRedDot(boolean hasContactRedDot) {
            this.hasContactRedDot = hasContactRedDot;
            return self();
        }

        private FriendNotification self() {
            return this;
        }

        public void shouldShowSchoolRedDot() {
            setHasSchoolRedDot(true);
        }

        public void shouldShowContactRedDot() {
            setHasContactRedDot(true);
        }

        void clearSchoolRedDot() {
            setHasSchoolRedDot(false);
        }

        void clearContactRedDot() {
            setHasContactRedDot(false);
        }

        public boolean isHasSchoolRedDot() {
            return hasSchoolRedDot;
        }

        public boolean isHasContactRedDot() {
            return hasContactRedDot;
        }
    }
}
