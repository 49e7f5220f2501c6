/*
 * Builds a GetMsgSecurityTokens request whose body is a one-element list holding the device id,
 * message time and query type.
 */
package com.velravik.sdk.platform.request.cloud;

import com.velravik.sdk.platform.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetMsgSecurityTokensRequest extends BaseRequest {
	
	List<Request> body;
	
	public GetMsgSecurityTokensRequest(int request_id, String deviceId,long msgTime, int type) {
		super("GetMsgSecurityTokens", request_id);
		Request req = new Request();
		req.device_id = deviceId;
		req.msg_time = msgTime;
		// Playback starts at the message time itself, and play_time_len is fixed at 180000
		// whatever the caller passes; version defaults to 1.
		req.play_start_time = msgTime;
		req.play_time_len = 180000;
		req.type = type;
		this.body = new ArrayList<>();
		body.add(req);
	}

	@Override
	public boolean verifyParameters() {
		// No checks are made, so any arguments are accepted, including a null device id.
		return true;
	}
	
	class Request {
		String device_id;											//		String			设备id
		long msg_time; 												//		long			消息时间
		int type; 													//		int				查询类型
		long play_start_time;										//		long			播放开始时间
		long play_time_len;											//		long			播放时间长度
		int version = 1;												//		int				消息状态版本
	}

}
