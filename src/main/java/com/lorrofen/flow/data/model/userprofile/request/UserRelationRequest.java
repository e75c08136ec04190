/*
 * Pairs a ClientRequest with an inner Request that holds a list of user ids; Lombok gives both
 * classes all-args constructors and accessors.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.ClientRequest;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

@EqualsAndHashCode
@AllArgsConstructor
@Data
public class UserRelationRequest {
    private ClientRequest client;
    private Request request;

    @EqualsAndHashCode
    @AllArgsConstructor
    @Data
    public static class Request {
        /**
         * A null or empty list is not checked here.
         */
        private List<Long> users;
    }
}
