/*
 * Response wrapper holding one nested EndLiveData that carries a view count. The wrapper's equals,
 * hashCode and toString all delegate to that nested object. Two responses are equal when both data
 * are null or both view counts match. None of these methods calls its super version, so state held
 * by CommonResponse takes no part in equality or hashing.
 */
package com.lorrofen.flow.data.model.live.response;

import com.lorrofen.flow.data.model.CommonResponse;

public class EndLiveResponse extends CommonResponse {

    private EndLiveData data;

    @Override
    public String toString() {
        return "EndLiveResponse(data=" + getData() + ")";
    }

    /**
     * Narrows the inherited check to this type; equals calls it on the other object so a subclass
     * can refuse equality in both directions.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof EndLiveResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EndLiveResponse)) {
            return false;
        }
        EndLiveResponse other = (EndLiveResponse) o;
        if (!other.canEqual(this)) {
            return false;
        }
        EndLiveData data = getData();
        EndLiveData otherData = other.getData();
        return data == null ? otherData == null : data.equals(otherData);
    }

    @Override
    public int hashCode() {
        EndLiveData data = getData();
        // Null data hashes to 59; data with a view count of 10 hashes to 69, so the wrapper hashes
        // to 59 + 69 = 128.
        return 59 + (data == null ? 0 : data.hashCode());
    }

    public EndLiveData getData() {
        return data;
    }

    public void setData(EndLiveData data) {
        this.data = data;
    }

    /**
     * Nested payload with the same shape and equality rules as IMPushEndLiveData, but a distinct
     * type, so instances of the two never compare equal.
     */
    public static class EndLiveData {
        private int viewCount;

        public boolean canEqual(Object o) {
            return o instanceof EndLiveData;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof EndLiveData)) {
                return false;
            }
            EndLiveData other = (EndLiveData) o;
            if (!other.canEqual(this)) {
                return false;
            }
            return getViewCount() == other.getViewCount();
        }

        @Override
        public int hashCode() {
            return 59 + getViewCount();
        }

        @Override
        public String toString() {
            return "EndLiveResponse.EndLiveData(viewCount=" + getViewCount() + ")";
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }
    }
}
