/*
 * Pairs the client context with a list of user ids to look up in one call.
 */
package com.lorrofen.flow.data.model.userprofile.request;

import com.lorrofen.flow.data.model.ClientRequest;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class BatchUserInfoRequest {
    private ClientRequest client;

    /**
     * Lombok adds getters, setters and a two-argument constructor that takes client first, then
     * this list.
     */
    private List<Long> request;
}
