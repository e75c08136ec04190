/*
 * Intercepts scheme URLs: onIntercept gets a URL that may be null, tagged with one of the four
 * TYPE_SCHEME_* codes.
 */
package com.baidu.bdtask.framework.service.router;

import com.baidu.bdtask.framework.annotation.SourceKeep;

import org.jetbrains.annotations.Nullable;

@SourceKeep
public interface SchemeService {
    /**
     * Interface copies of TYPE's codes 1 to 4, so implementers and callers can use them without
     * the TYPE prefix.
     */
    int TYPE_SCHEME_DIALOG  = TYPE.TYPE_SCHEME_DIALOG;
    int TYPE_SCHEME_TOAST   = TYPE.TYPE_SCHEME_TOAST;
    int TYPE_SCHEME_LAYER   = TYPE.TYPE_SCHEME_LAYER;
    int TYPE_SCHEME_UPGRADE = TYPE.TYPE_SCHEME_UPGRADE;

    TYPE TYPE_INSTANCE = TYPE.INSTANCE;

    /**
     * The constructor is private, so INSTANCE, also exposed as TYPE_INSTANCE, is the only TYPE
     * object.
     */
    @SourceKeep
    final class TYPE {
        static final TYPE INSTANCE = new TYPE();

        public static final int TYPE_SCHEME_DIALOG  = 0x01;
        public static final int TYPE_SCHEME_TOAST   = 0x02;
        public static final int TYPE_SCHEME_LAYER = 0x03;
        public static final int TYPE_SCHEME_UPGRADE = 0x04;

        private TYPE() {
        }
    }

    /**
     * 捕获并处理scheme跳转
     *
     * @param url  scheme
     * @param type TYPE_SCHEME_* 类型
     */
    void onIntercept(@Nullable String url, int type);
}
