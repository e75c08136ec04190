/*
 * Holds one notice id string. Equality, hash and text form all come from that id alone, so two
 * instances with the same id are interchangeable in sets and maps.
 */
package com.lorrofen.flow.data.model.statistics;

public class NoticeMsgStatistics {

    /**
     * Null until setNoticeId runs, and it may be set back to null.
     */
    private String noticeId;

    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof NoticeMsgStatistics)) return false;
        final NoticeMsgStatistics other = (NoticeMsgStatistics) o;
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$noticeId = this.getNoticeId();
        final java.lang.Object other$noticeId = other.getNoticeId();
        // A null id matches only another null id; otherwise String.equals decides, which is
        // case-sensitive.
        if (this$noticeId == null ? other$noticeId != null : !this$noticeId.equals(other$noticeId)) return false;
        return true;
    }

    /**
     * Returns true for any NoticeMsgStatistics, subclasses included, and equals calls it from the
     * other side.
     */
    public boolean canEqual(final java.lang.Object other) {
        return other instanceof NoticeMsgStatistics;
    }

    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $noticeId = this.getNoticeId();
        // Two instances with null ids are equal and both hash to 1 * 59 + 0 = 59.
        result = result * PRIME + ($noticeId == null ? 0 : $noticeId.hashCode());
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // A null id prints as noticeId=null.
        return "NoticeMsgStatistics(noticeId=" + this.getNoticeId() + ")";
    }

    public java.lang.String getNoticeId() {
        return this.noticeId;
    }

    public void setNoticeId(final java.lang.String noticeId) {
        this.noticeId = noticeId;
    }
}
