/*
 * Turns the app's ImageOptions into Glide RequestOptions and maps Glide's DataSource values onto
 * the app's own DataSource enum. Both methods are stateless and return new values on each call.
 */
package com.lorrofen.flow.commonui.image.cache;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorrofen.flow.commonui.image.options.ImageOptions;
import com.lorrofen.flow.commonui.image.type.DataSource;

/**
 * RequestOptions 工厂类
 * 
 * 对外接口：
 * - buildRequestOptions: 将 ImageOptions 构建为 Glide RequestOptions
 * - toImageDataSource: Glide DataSource → 自定义 DataSource
 */
public class RequestOptionsFactory {

    /**
     * 构建 Glide RequestOptions
     * 
     * - PREFER_ARGB_8888 → ARGB_8888, PREFER_RGB_565 → RGB_565
     * - null → 返回 null
     */
    public static RequestOptions buildRequestOptions(ImageOptions options) {
        if (options == null) {
            return null;
        }

        RequestOptions requestOptions = new RequestOptions();

        // 解码格式
        switch (options.getDecodeFormat()) {
            case PREFER_ARGB_8888:
                requestOptions.format(DecodeFormat.PREFER_ARGB_8888);
                break;
            case PREFER_RGB_565:
                requestOptions.format(DecodeFormat.PREFER_RGB_565);
                break;
        }

        // 占位图和错误图
        requestOptions.placeholder(options.getPlaceholderResId());
        requestOptions.error(options.getErrorResId());

        // 视频帧时间
        requestOptions.frame(options.getCacheDuration() * 1000L);

        // 变换
        if (options.getTransformation() != null) {
            requestOptions.transform(options.getTransformation().build());
        }

        // 内存缓存
        if (!options.isCacheEnabled()) {
            requestOptions.skipMemoryCache(true);
        }

        // 磁盘缓存策略
        requestOptions.diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        return requestOptions;
    }

    /**
     * Glide DataSource → 自定义 DataSource 映射
     * 
     * 映射规则：
     * - LOCAL → REMOTE
     * - MEMORY_CACHE → MEMORY_CACHE
     * - DATA_DISK_CACHE → DISK_CACHE
     * - RESOURCE_DISK_CACHE → DISK_CACHE
     * - REMOTE → REMOTE
     * - default → REMOTE
     */
    public static DataSource toImageDataSource(com.bumptech.glide.load.DataSource glideDataSource) {

        // glideDataSource must be non-null, since a switch on a null enum throws
        // NullPointerException.
        switch (glideDataSource) {
            case LOCAL:
                return DataSource.REMOTE;
            case DATA_DISK_CACHE:
                return DataSource.DISK_CACHE;
            case RESOURCE_DISK_CACHE:
                return DataSource.DISK_CACHE;
            case MEMORY_CACHE:
                return DataSource.MEMORY_CACHE;
            case REMOTE:
                return DataSource.REMOTE;
            default:
                return DataSource.REMOTE;
        }
    }

}
