/*
 * Models the collect category list response: ResultData wraps a folder list and a total, each
 * CategoryListBean carries its photos, and PhotoBean chooses which image string to expose.
 */
package com.lorrofen.flow.data.model.collect.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;
import lombok.Getter;

@Getter
public class CollectCategoryListResponse extends CommonResponse {

    ResultData data;

    @Data
    public static class ResultData {
        private List<CategoryListBean> collectFolderList;
        private int total;
    }

    @Data
    public static class CategoryListBean {
        private String id;
        private String name;
        private int photoNum;
        private List<PhotoBean> photos;
        private int showOpen;
    }

    @Data
    public static class PhotoBean {
        private int feedType;
        private String photo;
        private String photoUrl;

        // A non-empty photoUrl takes precedence and is returned with a marker prefix
        public String getPhoto() {
            return !TextUtils.isEmpty(photoUrl) ? "&%*" + photoUrl : photo;
        }
    }
}
