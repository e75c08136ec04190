/*
 * Tracks two red-dot flags, school and contact, for each of three ActionEvent entry points and
 * persists them as one JSON map in a private SharedPreferences file. The constructor opens the
 * file and loads it. Loading keeps the stored map only when it holds an entry for every
 * ActionEvent, and otherwise writes fresh cleared entries. Each mutating method changes the
 * in-memory FriendNotification objects and then rewrites the whole map through saveData. The
 * setNextHierarchy methods treat HOME_FRIEND_ICON as the top level, PROFILE_FRIEND_ICON as the
 * middle and FIND_FRIEND_PAGE as the bottom.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.json.GsonUtils;
import com.lorrofen.flow.common.StringUtils;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import lombok.Getter;

public class FriendNotificationDataProvider extends AbstractDataProvider {

    /**
     * Holds the live state; after the constructor it has an entry for every ActionEvent, which the
     * show and map methods rely on.
     */
    private final HashMap<ActionEvent, FriendNotification> lastActionEventContainer;
    private static final String SP_NAME = "friend_notification_data_provider";
    private static final String KEY_COMMENT_REQUEST_DATA = "key_contact_friend_request_data";

    public enum ActionEvent {
        FIND_FRIEND_PAGE(1),
        PROFILE_FRIEND_ICON(2),
        HOME_FRIEND_ICON(3),;

        private int value;

        ActionEvent(int value) {
            this.value = value;
        }
    }

    public HashMap<ActionEvent, FriendNotification> getLastActionEventContainer() {
        return lastActionEventContainer;
    }

    public FriendNotificationDataProvider(Context context) {
        // The preferences must be assigned before loadData runs, because loading reads from them.
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        lastActionEventContainer = new HashMap<>();
        loadData();
    }

    @Override
    public void saveData() {
        // Serialises the whole map under one key; apply() writes to disk asynchronously, so the
        // in-memory map is the current truth.
        sharedPreferences.edit().putString(KEY_COMMENT_REQUEST_DATA,
                GsonUtils.getInstance().toJson(lastActionEventContainer)).apply();
    }

    @Override
    protected void loadData() {
        HashMap<ActionEvent, FriendNotification> oldData = (HashMap<ActionEvent, FriendNotification>)
                GsonUtils.getInstance().fromJson(sharedPreferences.getString(KEY_COMMENT_REQUEST_DATA, ""), new TypeToken<HashMap<ActionEvent,FriendNotification>>(){}.getType());
        // The size check only counts entries: with three constants, a stored map of exactly three
        // entries is accepted as complete.
        if (StringUtils.isNotEmpty(oldData) && oldData.size() == ActionEvent.values().length) {
            lastActionEventContainer.putAll(oldData);
        } else {
            resetDefaultState();
        }
    }

    /**
     * Every level starts with both flags false, and the defaults are saved at once so the next
     * load finds a complete map.
     */
    private void resetDefaultState() {
        lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, FriendNotification.instance());
        lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, FriendNotification.instance());
        lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, FriendNotification.instance());
        saveData();
    }

    /**
     * Returns the stored object itself, not a copy, so calling its setters changes the provider's
     * state directly.
     */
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
     * Clearing at the profile level also clears the home level above it, and clearing at home
     * clears only home; FIND_FRIEND_PAGE changes nothing but still saves.
     */
    public void clearLastHierarchyRedDot(ActionEvent actionEvent) {
        switch (actionEvent) {
            case PROFILE_FRIEND_ICON:
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, FriendNotification.instance());
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, FriendNotification.instance());
                break;
            case HOME_FRIEND_ICON:
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, FriendNotification.instance());
                break;
            default:
                break;
        }
        saveData();
    }

    /**
     * The argument is the highest level that shows the dot: it and every level below it get the
     * school flag, and every level above it has both flags cleared. Example: PROFILE_FRIEND_ICON
     * clears home and marks profile and find page.
     */
    public void setNextHierarchySchoolRedDot(ActionEvent actionEvent) {
        switch (actionEvent) {
            case FIND_FRIEND_PAGE:
                // clear() resets both flags, so a new school dot at the bottom level also removes
                // any contact dot shown at home and profile. put stores back the same object that
                // map() returned.
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasSchoolRedDot(true));
                break;
            case PROFILE_FRIEND_ICON:
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).setHasSchoolRedDot(true));
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasSchoolRedDot(true));
                break;
            case HOME_FRIEND_ICON:
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).setHasSchoolRedDot(true));
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).setHasSchoolRedDot(true));
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasSchoolRedDot(true));
                break;
            default:
                break;
        }
        saveData();
    }

    /**
     * Same cascade as setNextHierarchySchoolRedDot, but it sets the contact flag; levels above the
     * argument lose both flags.
     */
    public void setNextHierarchyContactRedDot(ActionEvent actionEvent) {
        switch (actionEvent) {
            case FIND_FRIEND_PAGE:
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasContactRedDot(true));
                break;
            case PROFILE_FRIEND_ICON:
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).clear());
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).setHasContactRedDot(true));
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasContactRedDot(true));
                break;
            case HOME_FRIEND_ICON:
                lastActionEventContainer.put(ActionEvent.HOME_FRIEND_ICON, map(ActionEvent.HOME_FRIEND_ICON).setHasContactRedDot(true));
                lastActionEventContainer.put(ActionEvent.PROFILE_FRIEND_ICON, map(ActionEvent.PROFILE_FRIEND_ICON).setHasContactRedDot(true));
                lastActionEventContainer.put(ActionEvent.FIND_FRIEND_PAGE, map(ActionEvent.FIND_FRIEND_PAGE).setHasContactRedDot(true));
                break;
            default:
                break;
        }
        saveData();
    }

    public void clearSchoolRedDot(ActionEvent actionEvent) {
        // Mutates the stored object in place through map(), so saving afterwards is enough to
        // persist it.
        map(actionEvent).clearSchoolRedDot();
        saveData();
    }

    public void clearContactRedDot(ActionEvent actionEvent) {
        map(actionEvent).clearContactRedDot();
        saveData();
    }


    /**
     * Mutable flag holder; the setters return the same instance so that calls can be chained
     * inside put.
     */
    @Getter
    public static class FriendNotification {
        private boolean hasSchoolRedDot;
        private boolean hasContactRedDot;

        public static FriendNotification instance() {
            return new FriendNotification();
        }

        /**
         * Resets both flags on this instance rather than creating a new one.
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
    }
}
