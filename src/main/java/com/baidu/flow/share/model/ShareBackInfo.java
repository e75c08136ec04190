/*
 * Declares an empty model type with no fields or methods.
 */
package com.baidu.flow.share.model;

public class ShareBackInfo {

}
