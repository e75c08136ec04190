package com.lorrofen.flow.preview;

import android.graphics.Rect;
import android.view.View;

import com.lorrofen.flow.tool.mvp.model.ItemAlbumPhotoModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PreviewPhotoBean {
    private List<String> imageList;
    private List<Rect> rectList;
    private int style;
    private boolean canDownLoad;
    private boolean canPraise;
    private boolean isMale;
    private boolean forbidZoomOut;

    // 第几个显示，即可理解为当前执行的index是哪个
    private int index;

    private String avatarKey;
    private long targetUserId;
    private boolean whiteBg;
    private boolean showPreviewIndex;
    private boolean canLongClickSave;
    private Map<String, ItemAlbumPhotoModel> selectedPhotosMap;
    private List<ItemAlbumPhotoModel> allAlbumPhotoData;
    private boolean showSelectView;
    private boolean isFromProfile;

    public static List<Rect> getGlobalVisibleRects(View observerView) {
        Rect globalRect = new Rect();
        observerView.getGlobalVisibleRect(globalRect);
        return Collections.singletonList(globalRect);
    }

    public boolean canEqual(Object other) { return other instanceof PreviewPhotoBean; }

    public static class PreviewPhotoBeanBuilder {
        private List<String> imageList;
        private List<Rect> rectList;
        private int style;
        private boolean canDownLoad;
        private boolean canPraise;
        private boolean isMale;
        private boolean forbidZoomOut;
        private int index;
        private String avatarKey;
        private long targetUserId;
        private boolean whiteBg;
        private boolean showPreviewIndex;
        private boolean canLongClickSave;
        private Map<String, ItemAlbumPhotoModel> selectedPhotosMap;
        private List<ItemAlbumPhotoModel> allAlbumPhotoData;
        private boolean showSelectView;
        private boolean isFromProfile;

        PreviewPhotoBeanBuilder() {
        }

        public PreviewPhotoBeanBuilder style(int style) {
            this.style = style;
            return this;
        }

        public PreviewPhotoBeanBuilder targetUserId(long targetUserId) {
            this.targetUserId = targetUserId;
            return this;
        }

        public PreviewPhotoBeanBuilder avatarKey(String avatarKey) {
            this.avatarKey = avatarKey;
            return this;
        }

        public PreviewPhotoBeanBuilder imageList(List<String> imageList) {
            this.imageList = imageList;
            return this;
        }

        public PreviewPhotoBeanBuilder selectedPhotosMap(Map<String, ItemAlbumPhotoModel> selectedPhotosMap) {
            this.selectedPhotosMap = selectedPhotosMap;
            return this;
        }

        public PreviewPhotoBeanBuilder canDownLoad(boolean canDownLoad) {
            this.canDownLoad = canDownLoad;
            return this;
        }

        public PreviewPhotoBeanBuilder index(int index) {
            this.index = index;
            return this;
        }

        public PreviewPhotoBeanBuilder rectList(List<Rect> rectList) {
            this.rectList = rectList;
            return this;
        }

        public PreviewPhotoBeanBuilder canPraise(boolean canPraise) {
            this.canPraise = canPraise;
            return this;
        }

        public PreviewPhotoBeanBuilder allAlbumPhotoData(List<ItemAlbumPhotoModel> allAlbumPhotoData) {
            this.allAlbumPhotoData = allAlbumPhotoData;
            return this;
        }

        public PreviewPhotoBeanBuilder isMale(boolean isMale) {
            this.isMale = isMale;
            return this;
        }

        public PreviewPhotoBeanBuilder forbidZoomOut(boolean forbidZoomOut) {
            this.forbidZoomOut = forbidZoomOut;
            return this;
        }

        public PreviewPhotoBeanBuilder whiteBg(boolean whiteBg) {
            this.whiteBg = whiteBg;
            return this;
        }

        public PreviewPhotoBeanBuilder showPreviewIndex(boolean showPreviewIndex) {
            this.showPreviewIndex = showPreviewIndex;
            return this;
        }

        public PreviewPhotoBeanBuilder canLongClickSave(boolean canLongClickSave) {
            this.canLongClickSave = canLongClickSave;
            return this;
        }

        public PreviewPhotoBeanBuilder showSelectView(boolean showSelectView) {
            this.showSelectView = showSelectView;
            return this;
        }

        public PreviewPhotoBeanBuilder isFromProfile(boolean isFromProfile) {
            this.isFromProfile = isFromProfile;
            return this;
        }

        public String toString() {
            return "PreviewPhotoBean.PreviewPhotoBeanBuilder(" +
                    "imageList=" + this.imageList +
                    ", rectList=" + this.rectList +
                    ", style=" + this.style +
                    ", canDownLoad=" + this.canDownLoad +
                    ", canPraise=" + this.canPraise +
                    ", isMale=" + this.isMale +
                    ", forbidZoomOut=" + this.forbidZoomOut +
                    ", index=" + this.index +
                    ", avatarKey=" + this.avatarKey +
                    ", targetUserId=" + this.targetUserId +
                    ", whiteBg=" + this.whiteBg +
                    ", showPreviewIndex=" + this.showPreviewIndex +
                    ", canLongClickSave=" + this.canLongClickSave +
                    ", selectedPhotosMap=" + this.selectedPhotosMap +
                    ", allAlbumPhotoData=" + this.allAlbumPhotoData +
                    ", showSelectView=" + this.showSelectView +
                    ", isFromProfile=" + this.isFromProfile +
                    ")";
        }

        public PreviewPhotoBean build() {
            return new PreviewPhotoBean(this.imageList, this.rectList, this.style, this.canDownLoad, this.canPraise, this.isMale, this.forbidZoomOut, this.index, this.avatarKey, this.targetUserId, this.whiteBg, this.showPreviewIndex, this.canLongClickSave, this.selectedPhotosMap, this.allAlbumPhotoData, this.showSelectView, this.isFromProfile);
        }
    }

    public static PreviewPhotoBeanBuilder builder() {
        return new PreviewPhotoBeanBuilder();
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public List<String> getImageList() {
        return this.imageList;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public List<Rect> getRectList() {
        return this.rectList;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public int getStyle() {
        return this.style;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public boolean isCanDownLoad() {
        return this.canDownLoad;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public boolean isCanPraise() {
        return this.canPraise;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public boolean isMale() {
        return this.isMale;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public boolean isForbidZoomOut() {
        return this.forbidZoomOut;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public int getIndex() {
        return this.index;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public String getAvatarKey() {
        return this.avatarKey;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public long getTargetUserId() {
        return this.targetUserId;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public boolean isWhiteBg() {
        return this.whiteBg;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public boolean isShowPreviewIndex() {
        return this.showPreviewIndex;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public boolean isCanLongClickSave() {
        return this.canLongClickSave;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public void setSelectedPhotosMap(final Map<String, ItemAlbumPhotoModel> selectedPhotosMap) {
        this.selectedPhotosMap = selectedPhotosMap;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public Map<String, ItemAlbumPhotoModel> getSelectedPhotosMap() {
        return this.selectedPhotosMap;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public List<ItemAlbumPhotoModel> getAllAlbumPhotoData() {
        return this.allAlbumPhotoData;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public boolean isShowSelectView() {
        return this.showSelectView;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public boolean isFromProfile() {
        return this.isFromProfile;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public boolean equals(final java.lang.Object o) {
        if (o == this) return true;
        if (!(o instanceof PreviewPhotoBean)) return false;
        final PreviewPhotoBean other = (PreviewPhotoBean) o;
        if (!other.canEqual((java.lang.Object) this)) return false;
        final java.lang.Object this$imageList = this.getImageList();
        final java.lang.Object other$imageList = other.getImageList();
        if (this$imageList == null ? other$imageList != null : !this$imageList.equals(other$imageList))
            return false;
        final java.lang.Object this$rectList = this.getRectList();
        final java.lang.Object other$rectList = other.getRectList();
        if (this$rectList == null ? other$rectList != null : !this$rectList.equals(other$rectList))
            return false;
        if (this.getStyle() != other.getStyle()) return false;
        if (this.isCanDownLoad() != other.isCanDownLoad()) return false;
        if (this.isCanPraise() != other.isCanPraise()) return false;
        if (this.isMale() != other.isMale()) return false;
        if (this.isForbidZoomOut() != other.isForbidZoomOut()) return false;
        if (this.getIndex() != other.getIndex()) return false;
        final java.lang.Object this$avatarKey = this.getAvatarKey();
        final java.lang.Object other$avatarKey = other.getAvatarKey();
        if (this$avatarKey == null ? other$avatarKey != null : !this$avatarKey.equals(other$avatarKey))
            return false;
        if (this.getTargetUserId() != other.getTargetUserId()) return false;
        if (this.isWhiteBg() != other.isWhiteBg()) return false;
        if (this.isShowPreviewIndex() != other.isShowPreviewIndex()) return false;
        if (this.isCanLongClickSave() != other.isCanLongClickSave()) return false;
        final java.lang.Object this$selectedPhotosMap = this.getSelectedPhotosMap();
        final java.lang.Object other$selectedPhotosMap = other.getSelectedPhotosMap();
        if (this$selectedPhotosMap == null ? other$selectedPhotosMap != null : !this$selectedPhotosMap.equals(other$selectedPhotosMap))
            return false;
        final java.lang.Object this$allAlbumPhotoData = this.getAllAlbumPhotoData();
        final java.lang.Object other$allAlbumPhotoData = other.getAllAlbumPhotoData();
        if (this$allAlbumPhotoData == null ? other$allAlbumPhotoData != null : !this$allAlbumPhotoData.equals(other$allAlbumPhotoData))
            return false;
        if (this.isShowSelectView() != other.isShowSelectView()) return false;
        if (this.isFromProfile() != other.isFromProfile()) return false;
        return true;
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final java.lang.Object $imageList = this.getImageList();
        result = result * PRIME + ($imageList == null ? 0 : $imageList.hashCode());
        final java.lang.Object $rectList = this.getRectList();
        result = result * PRIME + ($rectList == null ? 0 : $rectList.hashCode());
        result = result * PRIME + this.getStyle();
        result = result * PRIME + (this.isCanDownLoad() ? 79 : 97);
        result = result * PRIME + (this.isCanPraise() ? 79 : 97);
        result = result * PRIME + (this.isMale() ? 79 : 97);
        result = result * PRIME + (this.isForbidZoomOut() ? 79 : 97);
        result = result * PRIME + this.getIndex();
        final java.lang.Object $avatarKey = this.getAvatarKey();
        result = result * PRIME + ($avatarKey == null ? 0 : $avatarKey.hashCode());
        final long $targetUserId = this.getTargetUserId();
        result = result * PRIME + (int) ($targetUserId >>> 32 ^ $targetUserId);
        result = result * PRIME + (this.isWhiteBg() ? 79 : 97);
        result = result * PRIME + (this.isShowPreviewIndex() ? 79 : 97);
        result = result * PRIME + (this.isCanLongClickSave() ? 79 : 97);
        final java.lang.Object $selectedPhotosMap = this.getSelectedPhotosMap();
        result = result * PRIME + ($selectedPhotosMap == null ? 0 : $selectedPhotosMap.hashCode());
        final java.lang.Object $allAlbumPhotoData = this.getAllAlbumPhotoData();
        result = result * PRIME + ($allAlbumPhotoData == null ? 0 : $allAlbumPhotoData.hashCode());
        result = result * PRIME + (this.isShowSelectView() ? 79 : 97);
        result = result * PRIME + (this.isFromProfile() ? 79 : 97);
        return result;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("all")
    public java.lang.String toString() {
        return "PreviewPhotoBean(imageList=" + this.getImageList() + ", rectList=" + this.getRectList() + ", style=" + this.getStyle() + ", canDownLoad=" + this.isCanDownLoad() + ", canPraise=" + this.isCanPraise() + ", isMale=" + this.isMale() + ", forbidZoomOut=" + this.isForbidZoomOut() + ", index=" + this.getIndex() + ", avatarKey=" + this.getAvatarKey() + ", targetUserId=" + this.getTargetUserId() + ", whiteBg=" + this.isWhiteBg() + ", showPreviewIndex=" + this.isShowPreviewIndex() + ", canLongClickSave=" + this.isCanLongClickSave() + ", selectedPhotosMap=" + this.getSelectedPhotosMap() + ", allAlbumPhotoData=" + this.getAllAlbumPhotoData() + ", showSelectView=" + this.isShowSelectView() + ", isFromProfile=" + this.isFromProfile() + ")";
    }

    @java.lang.SuppressWarnings("all")
    @lombok.Generated
    PreviewPhotoBean(final List<String> imageList, final List<Rect> rectList, final int style, final boolean canDownLoad, final boolean canPraise, final boolean isMale, final boolean forbidZoomOut, final int index, final String avatarKey, final long targetUserId, final boolean whiteBg, final boolean showPreviewIndex, final boolean canLongClickSave, final Map<String, ItemAlbumPhotoModel> selectedPhotosMap, final List<ItemAlbumPhotoModel> allAlbumPhotoData, final boolean showSelectView, final boolean isFromProfile) {
        this.imageList = imageList;
        this.rectList = rectList;
        this.style = style;
        this.canDownLoad = canDownLoad;
        this.canPraise = canPraise;
        this.isMale = isMale;
        this.forbidZoomOut = forbidZoomOut;
        this.index = index;
        this.avatarKey = avatarKey;
        this.targetUserId = targetUserId;
        this.whiteBg = whiteBg;
        this.showPreviewIndex = showPreviewIndex;
        this.canLongClickSave = canLongClickSave;
        this.selectedPhotosMap = selectedPhotosMap;
        this.allAlbumPhotoData = allAlbumPhotoData;
        this.showSelectView = showSelectView;
        this.isFromProfile = isFromProfile;
    }
}
