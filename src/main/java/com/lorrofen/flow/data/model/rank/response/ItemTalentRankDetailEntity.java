/*
 * Models a talent rank response as plain public fields, without Lombok or Serializable: an
 * overview text and tag string plus a list of ranked entries, each with heat text, count, rank and
 * a person summary.
 */
package com.lorrofen.flow.data.model.rank.response;

import android.text.TextUtils;

import java.util.List;

public class ItemTalentRankDetailEntity {

    public TalentRankTagsData data;

    public static class TalentRankTagsData {
        public String talentOverview;
        public String tagStr;
        public List<TalentData> tagList;
    }

    public static class TalentData {
        public String talentStr;
        public int talentCount;
        public int rank;
        public SimplePersonDetail simplePersonDetail;
    }

    public static class SimplePersonDetail {
        public String avatarPath;
        public String avatarUrl;
        public String nickName;
        public String gender;
        public long userId;
        public int vipFlag;
        public int vipLv;
        public int followRelation;
        public String fansNum;
        public String nickId;
        public String avatarBorderPath;
        public String avatarBorderUrl;

        public String getAvatarPath() {
            // A non-empty avatarUrl is returned with the "&%*" prefix, otherwise avatarPath;
            // reading the public fields directly skips this rule.
            return TextUtils.isEmpty(avatarUrl)?avatarPath:"&%*" + avatarUrl;
        }
        public String getAvatarBorderPath() {
            return TextUtils.isEmpty(avatarBorderUrl)?avatarBorderPath:"&%*" + avatarBorderUrl;
        }
    }

}
