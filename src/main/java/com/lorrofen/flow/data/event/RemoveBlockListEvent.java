package com.lorrofen.flow.data.event;

/**
 * Desction:去除黑名单列表对应的条目
 */
public class RemoveBlockListEvent {
}
