package com.pvmslib.pvmsentity;

/** The account server's answer to a login: who logged in and where uploads go (parsed from its JSON). */
public class AuthResponse {
    public String user;
    public OssCfg oss_cfg;

    /** Object storage for uploads (e.g. custom alarm sounds). */
    public static class OssCfg {
        public String end_point;
        public String platform_id;
        public String bucket;
    }
}
