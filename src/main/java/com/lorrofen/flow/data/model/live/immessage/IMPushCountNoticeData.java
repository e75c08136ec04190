/*
 * Mutable holder of a source string and a count with value equality over both fields. equals
 * checks identity, then type, then canEqual on the other object, then src with nulls matching only
 * nulls, then count. hashCode mixes the same two fields in the same order, so equal objects always
 * share a hash.
 */
package com.lorrofen.flow.data.model.live.immessage;

public class IMPushCountNoticeData {
    private String src;
    private int count;

    /**
     * equals calls this on the other object, so a subclass that overrides it to refuse plain
     * instances keeps equality symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof IMPushCountNoticeData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof IMPushCountNoticeData)) {
            return false;
        }
        IMPushCountNoticeData other = (IMPushCountNoticeData) o;
        if (!other.canEqual(this)) {
            return false;
        }
        String src = getSrc();
        String otherSrc = other.getSrc();
        if (src == null ? otherSrc != null : !src.equals(otherSrc)) {
            return false;
        }
        return getCount() == other.getCount();
    }

    @Override
    public int hashCode() {
        String src = getSrc();
        // Example: src null and count 3 give 59 + 0 = 59, then 59 * 59 + 3 = 3484.
        int result = 59 + (src == null ? 0 : src.hashCode());
        result = result * 59 + getCount();
        return result;
    }

    @Override
    public String toString() {
        return "IMPushCountNoticeData(src=" + getSrc() + ", count=" + getCount() + ")";
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
