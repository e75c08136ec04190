/*
 * Models a reply whose data is a list of ResultData picture entries. Each entry has two photo
 * sources, a display type, an order number and a hue string. Lombok @Data supplies whatever is not
 * written by hand, and getPhoto prefers photoUrl over photo.
 */
package com.lorrofen.flow.data.model.login.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import java.util.List;

import lombok.Data;

@Data
public class RegisterGuideResponse extends CommonResponse {


    private List<ResultData> data;

    @Data
    public static class ResultData {
        private String photo;
        private String photoUrl;
        private int showType;
        private int orderNum;
        private String photoHue;

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getPhotoHue() {
            return photoHue;
        }

        public void setPhotoHue(String photoHue) {
            this.photoHue = photoHue;
        }

        public String getPhoto() {
            // Lombok does not generate a getter that is already written, so this one is used. A
            // null or empty photoUrl returns photo unchanged; otherwise photoUrl comes back with a
            // fixed marker in front, so "a.png" becomes "&%*a.png".
            return TextUtils.isEmpty(photoUrl) ? photo : "&%*" + photoUrl;
        }
    }
}
