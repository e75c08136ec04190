/*
 * Pairs client info with a SendFeedRequest; Lombok generates accessors and an all-arguments
 * constructor in field order.
 */
package com.lorrofen.flow.data.model.tool;

import com.lorrofen.flow.data.model.ClientRequest;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 发布Feed的body内容封装
 */

@Data
@AllArgsConstructor
public class SendFeedBodyEntity {

    private ClientRequest client;
    private SendFeedRequest request;

}
