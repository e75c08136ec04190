/*
 * Holds one share configuration as plain mutable fields: strings for the id, name, title,
 * description, link, mini path and photo, and int codes for channel, share type, feed type,
 * content count and type. Callers fill it through the setters and read it back through the
 * getters, and nothing is checked or derived on the way. equals and hashCode both read all twelve
 * fields through their getters, so two instances built from the same values compare equal and hash
 * alike. toString lists the same twelve fields in the same order.
 */
package com.lorrofen.flow.data.model.share;

public class ShareConfigInfo {
    /**
     * String fields stay null and int fields stay 0 until a setter runs; equals, hashCode and
     * toString all accept null in any string field.
     */
    private String id;
    private String name;
    private String shareTitle;
    private String description;
    private int shareChannel;
    private String shareUrl;
    private String shareMiniPath;
    private int shareType;
    private int feedType;
    private int contentNum;
    private String sharePhoto;
    private int type;

    /**
     * Compares field by field in declaration order and returns false at the first difference. Two
     * string fields match when both are null or when equals holds between them; int fields must be
     * exactly equal.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof ShareConfigInfo)) return false;
        final ShareConfigInfo other = (ShareConfigInfo) o;
        // Asking the other object's canEqual as well keeps the test symmetric if a subclass
        // overrides canEqual to reject plain ShareConfigInfo instances.
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$id = this.getId();
        final java.lang.Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final java.lang.Object this$name = this.getName();
        final java.lang.Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final java.lang.Object this$shareTitle = this.getShareTitle();
        final java.lang.Object other$shareTitle = other.getShareTitle();
        if (this$shareTitle == null ? other$shareTitle != null : !this$shareTitle.equals(other$shareTitle))
            return false;
        final java.lang.Object this$description = this.getDescription();
        final java.lang.Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        // Int fields are compared with !=, so an int that was never set (0) matches one explicitly
        // set to 0.
        if (this.getShareChannel() != other.getShareChannel()) return false;
        final java.lang.Object this$shareUrl = this.getShareUrl();
        final java.lang.Object other$shareUrl = other.getShareUrl();
        if (this$shareUrl == null ? other$shareUrl != null : !this$shareUrl.equals(other$shareUrl))
            return false;
        final java.lang.Object this$shareMiniPath = this.getShareMiniPath();
        final java.lang.Object other$shareMiniPath = other.getShareMiniPath();
        if (this$shareMiniPath == null ? other$shareMiniPath != null : !this$shareMiniPath.equals(other$shareMiniPath))
            return false;
        if (this.getShareType() != other.getShareType()) return false;
        if (this.getFeedType() != other.getFeedType()) return false;
        if (this.getContentNum() != other.getContentNum()) return false;
        final java.lang.Object this$sharePhoto = this.getSharePhoto();
        final java.lang.Object other$sharePhoto = other.getSharePhoto();
        if (this$sharePhoto == null ? other$sharePhoto != null : !this$sharePhoto.equals(other$sharePhoto))
            return false;
        if (this.getType() != other.getType()) return false;
        return true;
    }

    /**
     * Returns true for any ShareConfigInfo, subclasses included. equals calls it from the other
     * object's side, so a subclass that adds fields needs to override both methods.
     */
    public boolean canEqual(final java.lang.Object other) {
        return other instanceof ShareConfigInfo;
    }

    /**
     * Folds the same twelve fields that equals reads, so equal objects get equal hashes. The
     * running result starts at 1, and for each field it is multiplied by 59 before that field's
     * hash is added.
     */
    @java.lang.Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $id = this.getId();
        // A null field adds 0. With id null the result becomes 1 * 59 + 0 = 59; with name also
        // null it becomes 59 * 59 + 0 = 3481.
        result = result * PRIME + ($id == null ? 0 : $id.hashCode());
        final java.lang.Object $name = this.getName();
        result = result * PRIME + ($name == null ? 0 : $name.hashCode());
        final java.lang.Object $shareTitle = this.getShareTitle();
        result = result * PRIME + ($shareTitle == null ? 0 : $shareTitle.hashCode());
        final java.lang.Object $description = this.getDescription();
        result = result * PRIME + ($description == null ? 0 : $description.hashCode());
        // Int fields are added as their own value rather than through a hashCode call.
        result = result * PRIME + this.getShareChannel();
        final java.lang.Object $shareUrl = this.getShareUrl();
        result = result * PRIME + ($shareUrl == null ? 0 : $shareUrl.hashCode());
        final java.lang.Object $shareMiniPath = this.getShareMiniPath();
        result = result * PRIME + ($shareMiniPath == null ? 0 : $shareMiniPath.hashCode());
        result = result * PRIME + this.getShareType();
        result = result * PRIME + this.getFeedType();
        result = result * PRIME + this.getContentNum();
        final java.lang.Object $sharePhoto = this.getSharePhoto();
        result = result * PRIME + ($sharePhoto == null ? 0 : $sharePhoto.hashCode());
        result = result * PRIME + this.getType();
        // After a few fields the products overflow int and wrap around, which is harmless for a
        // hash.
        return result;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Null string fields appear as the text null, because string concatenation renders them
        // that way.
        return "ShareConfigInfo(id=" + this.getId() + ", name=" + this.getName() + ", shareTitle=" + this.getShareTitle() + ", description=" + this.getDescription() + ", shareChannel=" + this.getShareChannel() + ", shareUrl=" + this.getShareUrl() + ", shareMiniPath=" + this.getShareMiniPath() + ", shareType=" + this.getShareType() + ", feedType=" + this.getFeedType() + ", contentNum=" + this.getContentNum() + ", sharePhoto=" + this.getSharePhoto() + ", type=" + this.getType() + ")";
    }

    public java.lang.String getId() {
        return this.id;
    }

    public void setId(final java.lang.String id) {
        this.id = id;
    }

    public java.lang.String getName() {
        return this.name;
    }

    public void setName(final java.lang.String name) {
        this.name = name;
    }

    public java.lang.String getShareTitle() {
        return this.shareTitle;
    }

    public void setShareTitle(final java.lang.String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public java.lang.String getDescription() {
        return this.description;
    }

    public void setDescription(final java.lang.String description) {
        this.description = description;
    }

    public int getShareChannel() {
        return this.shareChannel;
    }

    public void setShareChannel(final int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public java.lang.String getShareUrl() {
        return this.shareUrl;
    }

    public void setShareUrl(final java.lang.String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public java.lang.String getShareMiniPath() {
        return this.shareMiniPath;
    }

    public void setShareMiniPath(final java.lang.String shareMiniPath) {
        this.shareMiniPath = shareMiniPath;
    }

    public int getShareType() {
        return this.shareType;
    }

    public void setShareType(final int shareType) {
        this.shareType = shareType;
    }

    public int getFeedType() {
        return this.feedType;
    }

    public void setFeedType(final int feedType) {
        this.feedType = feedType;
    }

    public int getContentNum() {
        return this.contentNum;
    }

    public void setContentNum(final int contentNum) {
        this.contentNum = contentNum;
    }

    public java.lang.String getSharePhoto() {
        return this.sharePhoto;
    }

    public void setSharePhoto(final java.lang.String sharePhoto) {
        this.sharePhoto = sharePhoto;
    }

    public int getType() {
        return this.type;
    }

    public void setType(final int type) {
        this.type = type;
    }
}
