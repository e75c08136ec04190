/*
 * Batches per-feed counters for download, play, share and show into one request as a list of
 * nested Request entries. Each entry is assembled with its fluent Builder and built by passing the
 * builder to the Request constructor, which copies the five values. After that the entry has its
 * own setters. Entries compare and hash by value over their fields.
 */
package com.lorrofen.flow.data.model.main.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import java.util.List;

public class FeedStatisticsRequest extends CommonRequest {

    private List<Request> feedStatisticsList;

    public List<Request> getFeedStatisticsList() {
        return feedStatisticsList;
    }

    /**
     * Stores the list reference as passed; a null or empty list is accepted without checks.
     */
    public FeedStatisticsRequest(List<Request> feedStatisticsList) {
        this.feedStatisticsList = feedStatisticsList;
    }

    /**
     * One feed's counters, held as plain ints with no range checks, so negative counts pass
     * through unchanged.
     */
    public static class Request {

        private int download;
        private String feedId;
        private int play;
        private int share;
        private int show;
        private Builder builder;

        /**
         * Copies the five values out of the builder, so changing the builder afterwards does not
         * alter this entry; a null builder throws NullPointerException.
         */
        public Request(Builder builder) {
            this.feedId = builder.feedId;
            this.download = builder.download;
            this.play = builder.play;
            this.share = builder.share;
            this.show = builder.show;
        }

        public int getDownload() {
            return download;
        }

        public void setDownload(int download) {
            this.download = download;
        }

        public String getFeedId() {
            return feedId;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public int getPlay() {
            return play;
        }

        public void setPlay(int play) {
            this.play = play;
        }

        public int getShare() {
            return share;
        }

        public void setShare(int share) {
            this.share = share;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public Builder getBuilder() {
            return builder;
        }

        public void setBuilder(Builder builder) {
            this.builder = builder;
        }

        public boolean canEqual(Object o) {
            return o instanceof Request;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Request)) {
                return false;
            }
            Request other = (Request) o;
            if (!other.canEqual(this)) {
                return false;
            }
            // Fields are compared in declaration order and the first difference returns false;
            // feedId counts two nulls as equal.
            if (getDownload() != other.getDownload()) {
                return false;
            }
            String thisFeedId = getFeedId();
            String otherFeedId = other.getFeedId();
            if (thisFeedId == null ? otherFeedId != null : !thisFeedId.equals(otherFeedId)) {
                return false;
            }
            if (getPlay() != other.getPlay()) {
                return false;
            }
            if (getShare() != other.getShare()) {
                return false;
            }
            if (getShow() != other.getShow()) {
                return false;
            }
            Builder thisBuilder = getBuilder();
            Builder otherBuilder = other.getBuilder();
            return thisBuilder == null ? otherBuilder == null : thisBuilder.equals(otherBuilder);
        }

        @Override
        public int hashCode() {
            // Combines the fields in the same order with multiplier 59. Download 2, null feedId,
            // play 3, share 0, show 1 and a null builder give 61, 3599, 212344, 12528296 and
            // 739169465, and the final step overflows and wraps to 661325475.
            int result = getDownload() + 59;
            String thisFeedId = getFeedId();
            result = result * 59 + (thisFeedId == null ? 0 : thisFeedId.hashCode());
            result = result * 59 + getPlay();
            result = result * 59 + getShare();
            result = result * 59 + getShow();
            Builder thisBuilder = getBuilder();
            return result * 59 + (thisBuilder == null ? 0 : thisBuilder.hashCode());
        }

        @Override
        public String toString() {
            return "FeedStatisticsRequest.Request(download=" + getDownload() + ", feedId=" + getFeedId() + ", play="
                    + getPlay() + ", share=" + getShare() + ", show=" + getShow() + ", builder=" + getBuilder() + ")";
        }

        /**
         * Each setter returns this so calls chain; unset counters stay 0 and an unset feedId stays
         * null. build may be called repeatedly, producing a new entry each time.
         */
        public static class Builder {

            int download;//下载数量
            String feedId;//视频Id
            int play;//播放数量
            int share;//分享数量
            int show;//曝光数量

            public Builder feedId(String feedId) {
                this.feedId = feedId;
                return this;
            }

            public Builder download(int download) {
                this.download = download;
                return this;
            }

            public Builder play(int play) {
                this.play = play;
                return this;
            }

            public Builder share(int share) {
                this.share = share;
                return this;
            }

            public Builder show(int show) {
                this.show = show;
                return this;
            }

            public Request build() {
                return new Request(this);
            }
        }
    }
}
