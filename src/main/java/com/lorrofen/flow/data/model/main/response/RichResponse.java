/*
 * Response model whose data field wraps a list of user records plus an int next value, with Lombok
 * generating accessors on the outer and user classes.
 */
package com.lorrofen.flow.data.model.main.response;

import com.lorrofen.flow.data.model.CommonResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class RichResponse extends CommonResponse{
	private RichInfoData data;

	public static class RichInfoData {
		private List<UserListBean> userList;
		
		private int next;

		public List<UserListBean> getUserList() {
			return userList;
		}

		public int getNext() {
			return next;
		}
	}

	@Data
	public static class UserListBean {
		private long userId;
		/**
		 * Gson fills this field from either "nickName" or "userName" when reading JSON, and writes
		 * it back as "nickName".
		 */
		@SerializedName(value = "nickName", alternate = {"userName"})
		private String nickName;
		private String flowId;
		private String avatarPath;
		private String phone;
		private String gender;
		private String birthday;
		private String signature;
		private int officialFlag;
		private int vipFlag;
		private String authInfo;
		private int followRelation;
		private int fans;
	}
}
