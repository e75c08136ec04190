package com.lorrofen.flow.data.event;

/**
 * <p>
 *     拍照可编辑图片
 * </p>
 */

public class FeedTakePicEditEvent {
}
