/*
 * Holds one push message's fields, which are filled either by PushNotifier's own "vid" parser or
 * by Gson from raw JSON, and read by the notifier and the click/dismiss receiver. Lombok's @Data
 * supplies the getters and setters. The equals, hashCode and toString methods are written out here
 * and cover all six fields. The nested RedDotType turns the stored int into an enum value, falling
 * back to NONE, and the notifier uses it to choose which refresh event to post.
 */
package com.lorrofen.flow.push.data;

import java.io.Serializable;

import lombok.Data;

@Data
public class PushData implements Serializable {
    private String imageUrl;
    private String title;
    private String content;
    private String flowSchema;
    private String pushId;
    /**
     * Stored as a plain int; RedDotType.covert turns it into an enum value and maps any unknown
     * number to NONE.
     */
    private int redDotType;

    public PushData() {
    }

    @Override
    public String toString() {
        return "PushData(imageUrl=" + this.getImageUrl() + ", title=" + this.getTitle() + ", content=" + this.getContent() + ", flowSchema=" + this.getFlowSchema() + ", pushId=" + this.getPushId() + ", redDotType=" + this.getRedDotType() + ")";
    }

    /**
     * Lets a subclass refuse equality: equals also requires other.canEqual(this), so both sides
     * must accept each other's type for the result to stay symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof PushData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PushData)) {
            return false;
        } else {
            PushData other = (PushData) o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labeled block breaks out when the field matches (both null, or equal) and
                // otherwise falls through to return false. The unlabeled checks below do the same
                // job with inverted ifs.
                imageUrlCheck:
                {
                    Object thisImageUrl = this.getImageUrl();
                    Object otherImageUrl = other.getImageUrl();
                    if (thisImageUrl == null) {
                        if (otherImageUrl == null) {
                            break imageUrlCheck;
                        }
                    } else if (thisImageUrl.equals(otherImageUrl)) {
                        break imageUrlCheck;
                    }

                    return false;
                }

                Object thisTitle = this.getTitle();
                Object otherTitle = other.getTitle();
                if (thisTitle == null) {
                    if (otherTitle != null) {
                        return false;
                    }
                } else if (!thisTitle.equals(otherTitle)) {
                    return false;
                }

                contentCheck:
                {
                    Object thisContent = this.getContent();
                    Object otherContent = other.getContent();
                    if (thisContent == null) {
                        if (otherContent == null) {
                            break contentCheck;
                        }
                    } else if (thisContent.equals(otherContent)) {
                        break contentCheck;
                    }

                    return false;
                }

                Object thisFlowSchema = this.getFlowSchema();
                Object otherFlowSchema = other.getFlowSchema();
                if (thisFlowSchema == null) {
                    if (otherFlowSchema != null) {
                        return false;
                    }
                } else if (!thisFlowSchema.equals(otherFlowSchema)) {
                    return false;
                }

                Object thisPushId = this.getPushId();
                Object otherPushId = other.getPushId();
                if (thisPushId == null) {
                    if (otherPushId != null) {
                        return false;
                    }
                } else if (!thisPushId.equals(otherPushId)) {
                    return false;
                }

                // The int field is compared by value last; reaching here means all five String
                // fields already matched.
                if (this.getRedDotType() != other.getRedDotType()) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        // Folds each field into a running product with multiplier 59, counting null as 0, so
        // objects equal under equals get equal hashes. Example: all strings null and redDotType 2
        // give 59^5 = 714924299 after five fields, then 714924299 * 59 + 2, which wraps in int
        // arithmetic to -769139317.
        int result = 1;
        Object imageUrl = this.getImageUrl();
        result = result * 59 + (imageUrl == null ? 0 : imageUrl.hashCode());
        Object title = this.getTitle();
        result = result * 59 + (title == null ? 0 : title.hashCode());
        Object content = this.getContent();
        result = result * 59 + (content == null ? 0 : content.hashCode());
        Object flowSchema = this.getFlowSchema();
        result = result * 59 + (flowSchema == null ? 0 : flowSchema.hashCode());
        Object pushId = this.getPushId();
        result = result * 59 + (pushId == null ? 0 : pushId.hashCode());
        result = result * 59 + this.getRedDotType();
        return result;
    }

    public static enum RedDotType {
        NONE(0),
        PROFILE_RED_DOT(1),
        FOLLOW_RED_DOT(2);

        private int value;

        public int getValue() {
            return this.value;
        }

        private RedDotType(int value) {
            this.value = value;
        }

        /**
         * Linear scan over the constants by their int value. For example, 2 returns
         * FOLLOW_RED_DOT, while 7 or -1 match nothing and return NONE, so callers never get null.
         */
        public static PushData.RedDotType covert(int value) {
            PushData.RedDotType[] types = values();
            int length = types.length;

            for (int i = 0; i < length; ++i) {
                PushData.RedDotType type = types[i];
                if (type.value == value) return type;
            }

            return NONE;
        }
    }
}
