// Stands in for the sign-in SDK's service-ticket answer: a ticket (ST) and its lifetime in
// seconds, or the error code of the failure.
package com.lenovo.lsf.lenovoid;

public class STInfo {
    private boolean stinfo;
    private String st;
    private String stTTL;
    private String errorCode;

    public STInfo() {
    }

    public STInfo(boolean ok, String stOrErrorCode, String ttl) {
        this.stinfo = ok;
        if (ok) {
            this.st = stOrErrorCode;
            this.stTTL = ttl;
        } else {
            this.errorCode = stOrErrorCode;
        }
    }

    public boolean isStinfo() {
        return stinfo;
    }

    public String getSt() {
        return st;
    }

    public String getStTTL() {
        return stTTL;
    }

    public String getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return stinfo ? "STInfo{st=" + st + ", ttl=" + stTTL + "}" : "STInfo{errorCode=" + errorCode + "}";
    }
}
