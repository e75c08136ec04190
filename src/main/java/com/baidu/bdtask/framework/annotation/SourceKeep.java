package com.baidu.bdtask.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记对外暴露、混淆时需保留名字的任务SDK类型
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SourceKeep {
}
