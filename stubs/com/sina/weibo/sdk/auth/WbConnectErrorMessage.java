// Stand-in for the unserved Weibo SDK (com.sina.weibo.sdk): the error a Weibo authorization ends with.
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {

    private final String errorCode;
    private final String errorMessage;

    public WbConnectErrorMessage(String errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
