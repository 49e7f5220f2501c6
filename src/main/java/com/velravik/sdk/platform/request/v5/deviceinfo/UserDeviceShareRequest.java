/*
 * Builds a UserDeviceShare request whose body wraps the caller's list of Share entries, each
 * naming an account, action, device and permission string.
 */
package com.velravik.sdk.platform.request.v5.deviceinfo;

import com.velravik.sdk.platform.base.V5BaseRequest;

import java.util.List;

public class UserDeviceShareRequest extends V5BaseRequest {

	Body body;
	
	public UserDeviceShareRequest(int request_id,List<Share> shares) {
		super("UserDeviceShare", request_id);
		body = new Body();
		// The list is stored as passed, not copied; phone_code in each Share defaults to "86"
		// unless the caller sets it.
		body.shares = shares;
	}
	
	
	class Body {
		List<Share> shares;
	}

	public static class Share {
		/**
		 * 共享的帐号，类型为登录的帐号
		 */
		public String user_name;

		/**
		 * 操作类型
		 */
		public int action;

		/**
		 * 设备ID
		 */
		public String device_id;
		/**
		 * 国家区号
		 */
		public String phone_code  = "86";
		/**
		 * 分享的权限（DevSharePermission.convertToJsonStr）
		 */
		public String permission;
	}
}
