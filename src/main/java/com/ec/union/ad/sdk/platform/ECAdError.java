package com.ec.union.ad.sdk.platform;

public class ECAdError {
    /**
     * The code of an error that carries only a message.
     */
    public static final int NO_CODE = -1;
    private final int code;
    private final String msg;

    public ECAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public ECAdError(String msg) {
        this(NO_CODE, msg);
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
