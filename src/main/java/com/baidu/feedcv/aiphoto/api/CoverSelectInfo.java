/*
 * Pairs a candidate cover bitmap with arbitrary extra data; AiPhoto.chooseCover takes a list of
 * these and returns one.
 */
package com.baidu.feedcv.aiphoto.api;

import android.graphics.Bitmap;

/***
 * 相册封面选取对象
 */
public class CoverSelectInfo {
	private Bitmap image;
	private Object extInfo;//可以填写分数或者文件名等调试信息

	public CoverSelectInfo(Bitmap image,Object extInfo){
		this.image = image;
		this.extInfo = extInfo;
	}

	public Object getExtInfo() {
		return extInfo;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setExtInfo(Object extInfo) {
		this.extInfo = extInfo;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}
}
