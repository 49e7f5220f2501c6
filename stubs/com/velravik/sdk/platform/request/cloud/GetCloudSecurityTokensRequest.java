// Stand-in for the camera platform SDK's GetCloudSecurityTokensRequest: its Request names the device channel, time
// and number of cloud recordings to get download tokens for.
package com.velravik.sdk.platform.request.cloud;

public class GetCloudSecurityTokensRequest {
    public GetCloudSecurityTokensRequest() {
    }

    public static class Request {
        private int num;
        private long cur_time;
        private int chan_no;
        private String device_id;

        public Request() {
        }

        public void setNum(int arg) {
            this.num = arg;
        }

        public void setCur_time(long arg) {
            this.cur_time = arg;
        }

        public void setChan_no(int arg) {
            this.chan_no = arg;
        }

        public void setDevice_id(String arg) {
            this.device_id = arg;
        }

        public int getNum() {
            return num;
        }

        public long getCur_time() {
            return cur_time;
        }

        public int getChan_no() {
            return chan_no;
        }

        public String getDevice_id() {
            return device_id;
        }
    }
}
