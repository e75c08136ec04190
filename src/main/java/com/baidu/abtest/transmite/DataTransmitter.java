package com.baidu.abtest.transmite;

/**
 * 数据上传器：send把数据发给服务器并返回解析后的响应，失败时返回null
 *
 * @param <T> server response data
 */
public interface DataTransmitter<T> {

    T send();
}
