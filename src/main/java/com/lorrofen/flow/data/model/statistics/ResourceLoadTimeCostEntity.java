/*
 * Describes one resource load measurement as a Lombok bean with generated accessors, equals,
 * hashCode and toString, plus no-argument and all-argument constructors.
 */
package com.lorrofen.flow.data.model.statistics;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The all-argument constructor takes the fields in declaration order, rsKey through resourceType,
 * so reordering or adding fields changes its signature.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class ResourceLoadTimeCostEntity implements Serializable {
    private String rsKey;
    private long recordTs;
    private String rsDomain;
    private long fileSize;
    private long timeCost;
    private String netType;

    //资源模块，字符串，参数用户自定义
    private String rsStyle;

    /**
     * 资源渠道
     *
     * @see LoadChannel
     */
    private int rsChannel;

    //资源使用场景，字符串，用户自己定
    private String resourceStyle;

    /**
     * 加载渠道
     *
     * @see LoadChannel
     */
    private int loadChannel;

    /**
     * 上报资源类型
     *
     * @see ResourceType
     */
    private ResourceType resourceType;


    /**
     * rsChannel and loadChannel store these codes as plain ints and stay 0 when unset, which
     * matches neither constant.
     */
    public enum LoadChannel {
        CDN(1),
        OSS(2);

        private int loadChannel;

        LoadChannel(int loadChannel) {
            this.loadChannel = loadChannel;
        }

        public int getLoadChannel() {
            return loadChannel;
        }
    }

    public enum ResourceType {
        image, video, music, none
    }

}
