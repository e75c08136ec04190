/*
 * Mutable parameter holder with public fields, defaulting to no rotation, no restore rotation and
 * no mirroring.
 */
package com.lorrofen.flowcv;

public class BaseParams {
    /**
     * 在FlowCV中，图像帧是没有附加角度字段的， 如果加载的图片上面带有角度旋转信息，需要在这里处理掉，
     * 旋转图像的角度变量置于此。
     */
    public int rotate_degree_ = 0;

    /**
     * 恢覆向量，要恢覆到的角度
     */
    public int restore_degree_ = 0;

    /**
     * 是否要镜像
     */
    public boolean fliped_show_ = false;

    public BaseParams(){};
}
