/*
 * Response wrapper for entering a live room, built around a nested DataBean. DataBean holds status
 * flags, room and owner ids, a stream address, counts and a StarInfoBean with the owner's profile.
 * Equality and hashing pass from the wrapper into DataBean, which checks all twelve of its fields
 * in declaration order and stops at the first mismatch. StarInfoBean declares only getters: no
 * setters, equals or hashCode.
 */
package com.lorrofen.flow.data.model.live.response;

import com.lorrofen.flow.data.model.CommonResponse;

/**
 * 进入直播间的返回参数
 */
public class EnterRoomResponse extends CommonResponse {

    private DataBean data;

    /**
     * Prints data through DataBean.toString, which in turn prints starInfo in the default Object
     * form.
     */
    @Override
    public String toString() {
        return "EnterRoomResponse(data=" + getData() + ")";
    }

    /**
     * Narrows the inherited check to this type; equals calls it on the other object, so a subclass
     * that overrides it can refuse equality symmetrically.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof EnterRoomResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EnterRoomResponse)) {
            return false;
        }
        EnterRoomResponse other = (EnterRoomResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        DataBean data = getData();
        DataBean otherData = other.getData();
        // Two responses with null data are equal; a null against a non-null DataBean is not.
        return data == null ? otherData == null : data.equals(otherData);
    }

    @Override
    public int hashCode() {
        DataBean data = getData();
        // Null data hashes to 59; otherwise the result is 59 plus DataBean's hash, with int
        // overflow wrapping silently.
        return 59 + (data == null ? 0 : data.hashCode());
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The isLive, isFollow, isStar and isMute flags are plain ints compared by value. Nothing here
     * limits them to particular values, so any int round-trips through the setters.
     */
    public static class DataBean {
        private int isLive;
        private int isFollow;
        private int isStar;
        private long roomId;
        private String pullStreamUrl;
        private long starId;
        private StarInfoBean starInfo;
        /**
         * userId is an int while starId and roomId are long, so a user id outside the int range
         * cannot be held in this field.
         */
        private int userId;
        private int likeCount;
        private String showId;
        private int isMute;
        private int onlineCount;

        /**
         * equals calls this on the other DataBean so that a subclass narrowing it keeps equality
         * symmetric.
         */
        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof DataBean)) {
                return false;
            }
            DataBean other = (DataBean) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // Primitive fields are compared with != and the strings with null handling,
            // interleaved in declaration order; the first difference ends the check with false.
            if (getIsLive() != other.getIsLive()) {
                return false;
            }
            if (getIsFollow() != other.getIsFollow()) {
                return false;
            }
            if (getIsStar() != other.getIsStar()) {
                return false;
            }
            if (getRoomId() != other.getRoomId()) {
                return false;
            }
            String pullStreamUrl = getPullStreamUrl();
            String otherPullStreamUrl = other.getPullStreamUrl();
            // A null pullStreamUrl matches only another null; otherwise String.equals decides, so
            // case and whitespace differences count.
            if (pullStreamUrl == null ? otherPullStreamUrl != null : !pullStreamUrl.equals(otherPullStreamUrl)) {
                return false;
            }
            if (getStarId() != other.getStarId()) {
                return false;
            }
            // StarInfoBean has no equals of its own, so this compares references
            StarInfoBean starInfo = getStarInfo();
            StarInfoBean otherStarInfo = other.getStarInfo();
            if (starInfo == null ? otherStarInfo != null : !starInfo.equals(otherStarInfo)) {
                return false;
            }
            if (getUserId() != other.getUserId()) {
                return false;
            }
            if (getLikeCount() != other.getLikeCount()) {
                return false;
            }
            String showId = getShowId();
            String otherShowId = other.getShowId();
            if (showId == null ? otherShowId != null : !showId.equals(otherShowId)) {
                return false;
            }
            if (getIsMute() != other.getIsMute()) {
                return false;
            }
            return getOnlineCount() == other.getOnlineCount();
        }

        /**
         * DataBean is mutable and its hash covers every field, so changing any field after storing
         * it in a hash-based collection leaves it in the wrong bucket.
         */
        @Override
        public int hashCode() {
            // Starts at 59 + isLive, then for each later field multiplies by 59 and adds that
            // field's hash, in the same order equals checks them.
            int result = 59 + getIsLive();
            result = result * 59 + getIsFollow();
            result = result * 59 + getIsStar();
            long roomId = getRoomId();
            // The long is folded by XOR of its high and low halves; for a roomId such as 7 the
            // high half is 0, so the fold is just 7.
            result = result * 59 + (int) (roomId ^ (roomId >>> 32));
            String pullStreamUrl = getPullStreamUrl();
            result = result * 59 + (pullStreamUrl == null ? 0 : pullStreamUrl.hashCode());
            long starId = getStarId();
            result = result * 59 + (int) (starId ^ (starId >>> 32));
            StarInfoBean starInfo = getStarInfo();
            // StarInfoBean inherits Object.hashCode, so two DataBeans holding distinct
            // StarInfoBean objects with identical values usually hash differently.
            result = result * 59 + (starInfo == null ? 0 : starInfo.hashCode());
            result = result * 59 + getUserId();
            result = result * 59 + getLikeCount();
            String showId = getShowId();
            result = result * 59 + (showId == null ? 0 : showId.hashCode());
            result = result * 59 + getIsMute();
            result = result * 59 + getOnlineCount();
            return result;
        }

        @Override
        public String toString() {
            // starInfo appears as its class name and identity hash, not its profile fields,
            // because StarInfoBean has no toString of its own.
            return "EnterRoomResponse.DataBean(isLive=" + getIsLive() + ", isFollow=" + getIsFollow() + ", isStar="
                    + getIsStar() + ", roomId=" + getRoomId() + ", pullStreamUrl=" + getPullStreamUrl() + ", starId="
                    + getStarId() + ", starInfo=" + getStarInfo() + ", userId=" + getUserId() + ", likeCount="
                    + getLikeCount() + ", showId=" + getShowId() + ", isMute=" + getIsMute() + ", onlineCount="
                    + getOnlineCount() + ")";
        }

        public int getIsLive() {
            return isLive;
        }

        public void setIsLive(int isLive) {
            this.isLive = isLive;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsStar() {
            return isStar;
        }

        public void setIsStar(int isStar) {
            this.isStar = isStar;
        }

        public long getRoomId() {
            return roomId;
        }

        public void setRoomId(long roomId) {
            this.roomId = roomId;
        }

        public String getPullStreamUrl() {
            return pullStreamUrl;
        }

        public void setPullStreamUrl(String pullStreamUrl) {
            this.pullStreamUrl = pullStreamUrl;
        }

        public long getStarId() {
            return starId;
        }

        public void setStarId(long starId) {
            this.starId = starId;
        }

        public StarInfoBean getStarInfo() {
            return starInfo;
        }

        public void setStarInfo(StarInfoBean starInfo) {
            this.starInfo = starInfo;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public int getIsMute() {
            return isMute;
        }

        public void setIsMute(int isMute) {
            this.isMute = isMute;
        }

        public int getOnlineCount() {
            return onlineCount;
        }

        public void setOnlineCount(int onlineCount) {
            this.onlineCount = onlineCount;
        }
    }

    /**
     * Owner profile with only getters and no constructor or setters. Nothing inside the class
     * assigns its fields, so each reads as 0 or null unless it is set from outside the class's
     * methods.
     */
    public static class StarInfoBean {
        private int id;
        private String nickName;
        private String avatarPath;
        private String gender;
        private String signature;
        private String areaCode;
        private String phone;
        private String salt;
        private String password;
        private String birthday;
        private int isForeverForbid;
        /**
         * The forbid times are strings and the forbid durations are ints; nothing in the class
         * parses them or relates one to the other.
         */
        private String commentForbidTime;
        private int commentForbidDays;
        private String feedForbidTime;
        private int feedForbidDays;
        private String createdAt;
        private String updatedAt;
        private int forbidDownload;
        private String nickId;
        private String authInfo;
        private int vipFlag;
        private int officialFlag;

        public int getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarPath() {
            return avatarPath;
        }

        public String getGender() {
            return gender;
        }

        public String getSignature() {
            return signature;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getPhone() {
            return phone;
        }

        public String getSalt() {
            return salt;
        }

        public String getPassword() {
            return password;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getIsForeverForbid() {
            return isForeverForbid;
        }

        public String getCommentForbidTime() {
            return commentForbidTime;
        }

        public int getCommentForbidDays() {
            return commentForbidDays;
        }

        public String getFeedForbidTime() {
            return feedForbidTime;
        }

        public int getFeedForbidDays() {
            return feedForbidDays;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public int getForbidDownload() {
            return forbidDownload;
        }

        public String getNickId() {
            return nickId;
        }

        public String getAuthInfo() {
            return authInfo;
        }

        public int getVipFlag() {
            return vipFlag;
        }

        public int getOfficialFlag() {
            return officialFlag;
        }
    }
}
