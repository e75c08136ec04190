/*
 * Holds one user entry for a list screen and passes it between Android components either as a
 * Parcel or through Java serialization, with Lombok generating the remaining accessors. The
 * avatar, photo and border getters prefer the network URL fields and return them with a fixed
 * "&%*" prefix. When the URL is empty they fall back to the local fields. The Parcel constructor
 * and writeToParcel form a pair that must stay in step.
 */
package com.lorrofen.flow.data.model.main.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorrofen.flow.common.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class OnLineListBean implements Parcelable, Serializable {
    private long userId;
    private String avatar;  //本地头像地址
    private String avatarUrl; //网络头像地址
    private String auth_info;
    private String userName;
    private String sex;
    private int vipFlag;
    private int vipLv; //vip级别，1-vip用户
    private List<String> photos;
    private List<String> photoUrls;
    private String signature;
    private double distance;
    private boolean showSayHelloText;
    private String avatarBorderPath;
    private String avatarBorderUrl;
    private String desc;
    private String distanceDesc;
    private RecommendFollowResponse.Result.SchoolInfo schoolSimpleInfo;
    private String recoLogInfo;
    private int followRelation;
    private boolean hasFollowed;

    /**
     * Only vipLv decides VIP status and vipFlag is ignored, so vipLv 2 gives false.
     */
    public boolean isVipUser() {
        return vipLv == 1;
    }

    /**
     * A null or "" avatarUrl falls through to the local avatar, which may itself be null.
     */
    public String getAvatar() {
        if (!TextUtils.isEmpty(avatarUrl)) {
            return "&%*" + avatarUrl;
        }
        return avatar;
    }

    /**
     * Returns a new prefixed list on each call, so editing it leaves photoUrls unchanged. A null
     * or empty photoUrls returns the photos list itself, possibly null.
     */
    public List<String> getPhotos() {
        if (!CollectionUtils.isEmpty(photoUrls)) {
            List<String> urls = new ArrayList<>();
            for (String photoUrl : photoUrls) {
                urls.add("&%*" + photoUrl);
            }
            return urls;
        }
        return photos;
    }

    /**
     * Follows the same URL-first rule as getAvatar.
     */
    public String getAvatarBorderPath() {
        return !TextUtils.isEmpty(avatarBorderUrl) ? "&%*" + avatarBorderUrl : avatarBorderPath;
    }




    public OnLineListBean() {
    }

    /**
     * Field order here must match writeToParcel exactly.
     */
    protected OnLineListBean(Parcel in) {
        this.userId = in.readLong();
        this.avatar = in.readString();
        this.auth_info = in.readString();
        this.userName = in.readString();
        this.sex = in.readString();
        this.vipFlag = in.readInt();
        this.photos = in.createStringArrayList();
        this.signature = in.readString();
        this.distance = in.readDouble();
        // The boolean travels as one byte, and any nonzero value reads as true.
        this.showSayHelloText = in.readByte() != 0;
        // avatarUrl is read here rather than beside avatar, because the Parcel order differs from
        // the field declaration order.
        this.avatarUrl = in.readString();
        this.photoUrls = in.createStringArrayList();
        this.vipLv = in.readInt();
        this.avatarBorderPath = in.readString();
        this.avatarBorderUrl = in.readString();
        this.desc = in.readString();
        this.distanceDesc = in.readString();
        // writeToParcel casts schoolSimpleInfo to Serializable, so SchoolInfo must implement it or
        // the write fails with ClassCastException.
        this.schoolSimpleInfo = (RecommendFollowResponse.Result.SchoolInfo) in.readSerializable();
        this.recoLogInfo = in.readString();
        this.followRelation = in.readInt();
        this.hasFollowed = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw fields rather than the getters, so no prefix is added and the URL and
        // local values both survive the round trip.
        dest.writeLong(this.userId);
        dest.writeString(this.avatar);
        dest.writeString(this.auth_info);
        dest.writeString(this.userName);
        dest.writeString(this.sex);
        dest.writeInt(this.vipFlag);
        dest.writeStringList(this.photos);
        dest.writeString(this.signature);
        dest.writeDouble(this.distance);
        dest.writeByte(this.showSayHelloText ? (byte) 1 : (byte) 0);
        dest.writeString(this.avatarUrl);
        dest.writeStringList(this.photoUrls);
        dest.writeInt(this.vipLv);
        dest.writeString(this.avatarBorderPath);
        dest.writeString(this.avatarBorderUrl);
        dest.writeString(this.desc);
        dest.writeString(this.distanceDesc);
        dest.writeSerializable((Serializable) this.schoolSimpleInfo);
        dest.writeString(this.recoLogInfo);
        dest.writeInt(this.followRelation);
        dest.writeByte(this.hasFollowed ? (byte) 1 : (byte) 0);
    }

    /**
     * Android rebuilds instances through this creator, which delegates to the Parcel constructor.
     */
    public static final Creator<OnLineListBean> CREATOR = new Creator<OnLineListBean>() {
        @Override
        public OnLineListBean createFromParcel(Parcel source) {
            return new OnLineListBean(source);
        }

        @Override
        public OnLineListBean[] newArray(int size) {
            return new OnLineListBean[size];
        }
    };
}
