/*
 * Static providers for the scheme, push, share and upload handlers, each returning whatever its
 * holder's getInstance yields. The class carries Autowired, and each method carries Inject with
 * force set to false.
 */
package com.baidu.flow.ioc;

import com.baidu.flow.ioc.interfaces.IPushHandler;
import com.baidu.flow.ioc.interfaces.ISchemeHandler;
import com.baidu.flow.ioc.interfaces.IShareHander;
import com.baidu.flow.ioc.interfaces.IUploadHander;
import com.baidu.pyramid.annotation.Autowired;
import com.baidu.pyramid.annotation.Inject;
import com.lorrofen.flow.ioc.LazyHandlerHolder;
import com.lorrofen.flow.ioc.SchemeHandlerHolder;
import com.lorrofen.flow.ioc.ShareHandlerHolder;
import com.lorrofen.flow.ioc.LazyGeneratorHolder;

@Autowired
public class FlowRuntime {

    @Inject(force = false)
    public static ISchemeHandler getSchemeHandler() {
        return SchemeHandlerHolder.getInstance();
    }

    /**
     * The push handler comes from LazyHandlerHolder, so any change to that holder changes push
     * handling.
     */
    @Inject(force = false)
    public static IPushHandler getPushHandler() {
        return LazyHandlerHolder.getInstance();
    }

    @Inject(force = false)
    public static IShareHander getShareHandler() {
        return ShareHandlerHolder.getInstance();
    }

    @Inject(force = false)
    public static IUploadHander getUploadHandler() {
        return LazyGeneratorHolder.getInstance();
    }
}
