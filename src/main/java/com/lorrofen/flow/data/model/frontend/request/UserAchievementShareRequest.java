/*
 * Request identifying which user's achievements to share.
 */
package com.lorrofen.flow.data.model.frontend.request;

import com.lorrofen.flow.data.model.common.CommonRequest;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 用户个人分享实体类
 */
@Data
@AllArgsConstructor
public class UserAchievementShareRequest extends CommonRequest {
    /**
     * Primitive long, so an absent ID reads as zero.
     */
    private long userId;
}
