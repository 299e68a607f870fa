/*
 * Stand-in for the vendor web SDK's plain server reply (header only), delivered as Message.obj.
 */
package com.Player.web.response;

public class ResponseCommon {
    public ResponseHeader h;

    public ResponseCommon() {
    }

    public ResponseCommon(int code) {
        h = new ResponseHeader(code);
    }
}
