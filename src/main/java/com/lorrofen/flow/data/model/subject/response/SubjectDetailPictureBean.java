/*
 * Serializable picture record tied to a feed id, holding a path, an OssKey and a selection flag,
 * with Lombok accessors.
 */
package com.lorrofen.flow.data.model.subject.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class SubjectDetailPictureBean implements Serializable {
	private String feedId;
	private String path;
	private String OssKey;
	private boolean isSelectionFlag;

	/**
	 * OssKey is not set here, so it stays null until its setter is called.
	 */
	public SubjectDetailPictureBean(String feedId, String path, boolean isSelectionFlag) {
		this.feedId = feedId;
		this.path = path;
		this.isSelectionFlag = isSelectionFlag;
	}
}
