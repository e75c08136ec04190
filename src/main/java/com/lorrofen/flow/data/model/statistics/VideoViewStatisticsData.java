/*
 * Pairs a feed id with an int view state, both fixed by the constructor.
 */
package com.lorrofen.flow.data.model.statistics;

public class VideoViewStatisticsData {

    private String feedId;
    private int state;

    public String getFeedId() {
        return feedId;
    }

    public int getState() {
        return state;
    }

    public VideoViewStatisticsData(String feedId, int state) {
        this.feedId = feedId;
        this.state = state;
    }



    /**
     * Supplies state codes 1 and 2 through getValue; the constructor takes the int, not the enum.
     */
    public enum ViewState {
        VIDEO_FIRST_FRAME_START(1),
        VIDEO_COMPLETE(2);
        final int value;

        ViewState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


}
