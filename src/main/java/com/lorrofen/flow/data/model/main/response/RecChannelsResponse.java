/*
 * Response model for the recommended channel list. Its data holds the channels and a default
 * channel id; each Channel turns integer codes into display flags; ClientType maps an integer code
 * to a constant. Lombok @Data generates the other accessors, and the handwritten getters below
 * replace or add to them.
 */
package com.lorrofen.flow.data.model.main.response;

import android.text.TextUtils;

import com.lorrofen.flow.data.model.CommonResponse;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class RecChannelsResponse extends CommonResponse {
    private RecChannelsData data;

    @Data
    public static class RecChannelsData {
        private List<Channel> channels;
        private int defaultDisChannelId;
    }

    @Data
    public static class Channel implements Serializable {
        private int id;
        private String name;
        private String bgImg;
        private String bgImgUrl;
        private int sort;
        private int showType;
        private ClientType clientType;
        private boolean singleRecommendPage;
        private boolean isSelected;
        private int showRecoFeeds;
        private String channelInfo;

        /**
         * Only the code 1 means a double list, so any other showType, including the default 0,
         * gives false.
         */
        public boolean isDoubleList() {
            return showType == 1;
        }

        public boolean shouldShowRecoFeeds() {
            return showRecoFeeds == 1;
        }

        public int getChannelId() {
            return id;
        }

        /**
         * Returns bgImgUrl when it is non-null and non-empty, and otherwise falls back to bgImg,
         * which may itself be null.
         */
        public String getBgImg() {
            return !TextUtils.isEmpty(bgImgUrl) ? bgImgUrl : bgImg;
        }
    }

    public enum ClientType {

        RECOMMEND(0), // 首页推荐
        SPORT_WEAR(1), // 运动穿搭
        FINE_FOOD(6), // 品质美食
        JOURNEY(3); // 旅行生活

        private final int value;

        public int getValue() {
            return value;
        }

        ClientType(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in turn. A code with no match, such as 2, returns null, so callers
         * must check the result.
         */
        public static ClientType get(int channel) {
            for (ClientType value : ClientType.values()) {
                if (value.getValue() == channel) {
                    return value;
                }
            }
            return null;
        }
    }

}
