// Stands in for the sign-in SDK's plain server answer: a status code, "USS-0xxx" on failure.
package com.lenovo.lsf.lenovoid.api;

public class ApiResult {
    private final String code;

    ApiResult(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
