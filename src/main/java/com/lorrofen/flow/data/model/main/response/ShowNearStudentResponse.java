/*
 * Gson-mapped response for the nearby-students feature: whether it is shown, a list of nearby
 * users, and a configuration object with the current feed and student types, label texts and the
 * option lists a user can pick from. OptionType implements Parcelable so options can travel
 * through Android Parcels, writing type then labelText and reading them back in that same order.
 * Lombok generates the accessors, and @SerializedName maps JSON keys onto shorter field names; the
 * two public constants give named student-type values on the response class.
 */
package com.lorrofen.flow.data.model.main.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorrofen.flow.data.model.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Only getters are generated at this level, so data has no setter and is filled when Gson
 * deserializes the response.
 */
@Getter
public class ShowNearStudentResponse extends CommonResponse {

    private DataResult data;

    /**
     * 中学100
     */
    public static final int STUDENT_TYPE_MIDDLE_STU_100 = 100;

    /**
     * 中学101
     */
    public static final int STUDENT_TYPE_MIDDLE_STU_101 = 101;



    @EqualsAndHashCode
    @Data
    public static class DataResult{

        private boolean show;

        private List<RecommendFollowResponse.Result.NewestUser> nearUsers;

        /**
         * 附近功能的配置
         */
        @SerializedName("nearStudentFeedsOverviewResponse")
        private NearFeedTypeInfo nearFeedTypeInfo;

        private int state;
    }

    /*
* 附近动态配置
* */
    @EqualsAndHashCode
    @Data
    public static class NearFeedTypeInfo{

        /*
        * 当前的类型是哪种
        * */
        @SerializedName("displayNearStudentFeedsType")
        private int curFeedType;

        @SerializedName("displayNearStudentType")
        private int curStudentType;

        /*
        * 当前自己学校的动态数量
        * */
        @SerializedName("nearStudentFeedsNumLabelText")
        private String schoolFeedNum;

        /*
        * 当前自己学校的动态数量，是否展示
        * */
        @SerializedName("nearStudentFeedsOpen")
        private boolean schoolFeedOpen = true;

        /*
        * 有那些类型的动态可以展示
        * */
        @SerializedName("nearStudentFeedsOptions")
        private ArrayList<OptionType> feedTypes;

        /*
        * 当前动态入口的文本
        * */
        @SerializedName("nearStudentLabelText")
        private String nearStuText;

        /*
        * 附近同学的可选类型
        * */
        private List<OptionType> nearStudentOptions;

        /*
        * 当前的页面的title
        * */
        @SerializedName("nearStudentTitle")
        private String nearStuTitle;


    }

    @EqualsAndHashCode
    @Data
    public static class OptionType implements Parcelable {
        private int type;
        private String labelText;

        /**
         * Reads the fields in the order writeToParcel writes them, an int then a String; changing
         * one order without the other makes every parcel read back wrong values.
         */
        protected OptionType(Parcel in) {
            type = in.readInt();
            labelText = in.readString();
        }

        /**
         * Parcelable requires this static CREATOR to rebuild single instances and typed arrays
         * from a Parcel.
         */
        public static final Creator<OptionType> CREATOR = new Creator<OptionType>() {
            @Override
            public OptionType createFromParcel(Parcel in) {
                return new OptionType(in);
            }

            @Override
            public OptionType[] newArray(int size) {
                return new OptionType[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written into the parcel, so no content flags are reported.
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(type);
            dest.writeString(labelText);
        }
    }

}
