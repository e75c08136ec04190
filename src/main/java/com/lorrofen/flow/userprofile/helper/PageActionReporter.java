/*
 * Sends one page action event to statistics. The constructor wraps an ActionEvent in an
 * ActionTracker. report sends the action type to the page-action reporter when it is set and is
 * not INVALID_ACTION. It also sends a counted text event when the action code is in a fixed list.
 * The tracker's reported flag makes later report calls do nothing once either send has completed.
 * ActionPair and ActionEvent can also round-trip through JSON with a plain Gson instance.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.model.statistics.PageUserActionStatisticsData;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.statistics.StatisticsReporter;
import com.lorrofen.flow.utils.FeedStatsHelper;

public class PageActionReporter {

    private final ActionTracker tracker;

    PageActionReporter(ActionEvent actionEvent) {
        this.tracker = new ActionTracker(actionEvent);
    }

    public void report() {
        tracker.report();
    }

    public static class ActionPair {

        private final int type;
        private final int value;

        public int getType() {
            return type;
        }

        public int getValue() {
            return value;
        }

        public ActionPair(int type, int value) {
            this.type = type;
            this.value = value;
        }

        /**
         * Gson serializes the type and value fields by name, so fromJson expects JSON that uses
         * those same field names.
         */
        public String toJson() {
            return JsonUtils.getPlainGson().toJson(this);
        }

        public static ActionPair fromJson(String json) {
            return JsonUtils.getPlainGson().fromJson(json, ActionPair.class);
        }
    }

    /**
     * Fields that a constructor does not set keep Java defaults: 0 for code, timestamp and extra,
     * and null for label. Code 0 is not in VALID_CODES, so an event built with only a type sends
     * no counted text.
     */
    public static class ActionEvent {

        private final PageUserActionStatisticsData.ActionType actionType;
        private int actionCode;
        private long timestamp;
        private int extra;
        private String label;

        public ActionEvent(PageUserActionStatisticsData.ActionType actionType) {
            this.actionType = actionType;
        }

        public ActionEvent(PageUserActionStatisticsData.ActionType actionType, int actionCode, long timestamp) {
            this.actionType = actionType;
            this.actionCode = actionCode;
            this.timestamp = timestamp;
        }

        public ActionEvent(PageUserActionStatisticsData.ActionType actionType, int actionCode, int extra, long timestamp) {
            this.actionType = actionType;
            this.actionCode = actionCode;
            this.timestamp = timestamp;
            this.extra = extra;
        }

        public ActionEvent(PageUserActionStatisticsData.ActionType actionType, int actionCode, long timestamp, String label) {
            this.actionType = actionType;
            this.actionCode = actionCode;
            this.timestamp = timestamp;
            this.label = label;
        }

        public String toJson() {
            return JsonUtils.getPlainGson().toJson(this);
        }

        public static ActionEvent fromJson(String json) {
            return JsonUtils.getPlainGson().fromJson(json, ActionEvent.class);
        }
    }

    static class ActionTracker {
        /**
         * The only action codes that trigger a counted text report; any other code, including the
         * default 0, is skipped.
         */
        private static final int[] VALID_CODES = {32, 52, 51, 48, 49, 31, 23};
        /**
         * Becomes true when the page-action callback fires or right after the counted text is
         * sent.
         */
        boolean reported;
        private ActionEvent event;

        public ActionTracker(ActionEvent event) {
            this.event = event;
        }

        void report() {
            // Once reported is true, later calls do nothing; a null event also makes report a
            // no-op.
            if (!reported && event != null) {
                if (event.actionType != null && event.actionType != PageUserActionStatisticsData.ActionType.INVALID_ACTION) {
                    // On this path, reported becomes true only when the callback fires, not when
                    // the request is made.
                    FeedStatsHelper.reportPageActionWithCallback(event.actionType, PageUserActionStatisticsData.PageType.PAGE_OTHER, new Callback2() {
                        @Override
                        public void call(Object result) {
                            reported = true;
                        }
                    });
                }
                // The two paths are independent: an event with a usable type and a listed code
                // sends both reports.
                if (isValidCode(event.actionCode)) {
                    StatisticsReporter.reportEventCountedText(event.timestamp, event.actionCode, event.extra, event.label);
                    reported = true;
                }
            }
        }

        /**
         * Linear scan of VALID_CODES. For example, 51 matches at index 2 and returns true, while
         * 50 checks all seven entries and returns false.
         */
        private boolean isValidCode(int actionCode) {
            boolean valid = false;
            int length = VALID_CODES.length;
            int i = 0;
            while (i < length) {
                if (VALID_CODES[i] != actionCode) {
                    i++;
                } else {
                    valid = true;
                    break;
                }
            }
            return valid;
        }
    }
}
