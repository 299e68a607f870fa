/*
 * Stand-in for the vendor web SDK's "server info of a region" reply: header h (e = 200 OK) and body b
 * with the pay server address. Built by the account stand-in (standin.AccountServer.getServerInfo).
 */
package com.Player.web.response;

public class ResponseServer {
    public ResponseHeader h;
    public Body b;

    public static class Body {
        public String pay_ip;
        public int pay_port;
    }
}
