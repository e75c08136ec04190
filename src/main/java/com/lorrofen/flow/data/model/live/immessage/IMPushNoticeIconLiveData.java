/*
 * Mutable user name and description pair with the same layout as IMPushNoticeData, but a separate
 * class. Because equals tests instanceof against this class only, an instance never equals an
 * IMPushNoticeData holding the same strings, even though their hashes match. hashCode and toString
 * cover both fields in the order userName, desc.
 */
package com.lorrofen.flow.data.model.live.immessage;

public class IMPushNoticeIconLiveData {
    private String userName;
    private String desc;

    /**
     * equals calls this on the other object so a narrowing subclass keeps equality symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof IMPushNoticeIconLiveData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IMPushNoticeIconLiveData)) {
            return false;
        }
        IMPushNoticeIconLiveData other = (IMPushNoticeIconLiveData) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String userName = getUserName();
        String otherUserName = other.getUserName();
        // A null userName matches only another null; otherwise String.equals decides, so case
        // differences count.
        if (userName == null ? otherUserName != null : !userName.equals(otherUserName)) {
            return false;
        }
        String desc = getDesc();
        String otherDesc = other.getDesc();
        return desc == null ? otherDesc == null : desc.equals(otherDesc);
    }

    @Override
    public int hashCode() {
        String userName = getUserName();
        // Example: userName "a" (hash 97) and desc null give 59 + 97 = 156, then 156 * 59 + 0 =
        // 9204.
        int result = 59 + (userName == null ? 0 : userName.hashCode());
        String desc = getDesc();
        result = result * 59 + (desc == null ? 0 : desc.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The class name in the output is what tells this type apart from the look-alike
        // IMPushNoticeData in string form.
        return "IMPushNoticeIconLiveData(userName=" + getUserName() + ", desc=" + getDesc() + ")";
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
