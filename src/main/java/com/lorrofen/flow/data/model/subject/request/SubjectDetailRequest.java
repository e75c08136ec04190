/*
 * Wraps one nested Request holding a topic name, page number and page type; Lombok's @Data
 * supplies accessors, equals and hashCode, and @AllArgsConstructor builds the wrapper from a
 * Request.
 */
package com.lorrofen.flow.data.model.subject.request;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SubjectDetailRequest {

    private Request request;

    public boolean canEqual(Object o) {
        return o instanceof SubjectDetailRequest;
    }

    @Data
    public static class Request {
        private String topicName;
        private int pageNo;
        private int pageType;

        /**
         * Takes pageType before pageNo, unlike the field order; both are int, so swapped arguments
         * still compile.
         */
        public Request(String topicName, int pageType, int pageNo) {
            this.topicName = topicName;
            this.pageType = pageType;
            this.pageNo = pageNo;
        }

        public boolean canEqual(Object o) {
            return o instanceof Request;
        }
    }
}
