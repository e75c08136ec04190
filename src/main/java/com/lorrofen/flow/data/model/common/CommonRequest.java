package com.lorrofen.flow.data.model.common;

/**
 * 公共请求基类
 */
public abstract class CommonRequest {
}
