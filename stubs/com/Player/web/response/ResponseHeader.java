/*
 * Stand-in for the header of the vendor web SDK's server replies: e = status code (200 = OK).
 */
package com.Player.web.response;

public class ResponseHeader {
    public int e;

    public ResponseHeader() {
    }

    public ResponseHeader(int e) {
        this.e = e;
    }
}
