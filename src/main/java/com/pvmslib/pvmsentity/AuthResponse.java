/*
 * Plain data holder whose public field names match the reply's keys, so a JSON parser can fill it
 * directly.
 */
package com.pvmslib.pvmsentity;

/** What the server hands back at login; oss_cfg tells where custom files are uploaded. */
public class AuthResponse {
    public OssCfg oss_cfg;

    public static class OssCfg {
        public String end_point;
        public String platform_id;
        public String bucket;
    }
}
