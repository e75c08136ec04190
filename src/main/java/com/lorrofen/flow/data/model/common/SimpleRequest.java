package com.lorrofen.flow.data.model.common;

/**
 * 基础请求，不带额外参数
 */
public class SimpleRequest extends CommonRequest {
}
