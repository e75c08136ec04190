package com.lorrofen.flow.main;

/**
 * The tab names are string keys, and getTabByName resolves them back to tabs.
 */
public enum MainTabType {
    FOLLOW("follow"),
    RECOMMEND("reco"),
    CITY("city"),
    VIDEO("video"),
    LOOK_FRIEND("friend");

    private String tabName;

    public String getTabName() {
        return tabName;
    }

    /**
     * The enum constants are shared singletons, so this setter changes the name for the whole
     * process and affects later lookups.
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    MainTabType(String tabName) {
        this.tabName = tabName;
    }

    /**
     * Gets tab by name.
     *
     * @param tabName the tab name
     * @return the tab by name, or FOLLOW if none matches
     */
    public static MainTabType getTabByName(String tabName) {

        for (MainTabType type : MainTabType.values()) {
            // Matching is exact and case-sensitive. A null argument matches no tab and falls
            // through to FOLLOW.
            if (type.getTabName().equals(tabName)) {
                return type;
            }
        }

        return MainTabType.FOLLOW;
    }

}
