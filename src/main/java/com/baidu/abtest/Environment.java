package com.baidu.abtest;

/**
 * 实验日志上传的服务环境
 */
public enum Environment {
    ONLINE,
    QA
}
