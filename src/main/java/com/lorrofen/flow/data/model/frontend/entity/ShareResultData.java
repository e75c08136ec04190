package com.lorrofen.flow.data.model.frontend.entity;

import lombok.Data;

/**
 * The outcome of a share started from a web page: the channel and the result code (0 success).
 */
@Data
public class ShareResultData {
    private String shareChannel;
    private int errorCode;
}
