// Replacement for the U8 framework's UserExtraData (the members this channel calls); Gson fills the
// fields from the JSON keys that Unity sends.
package com.u8.sdk;

public class UserExtraData {
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private String roleVip;

    public String getServerID() {
        return serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRoleVip() {
        return roleVip;
    }
}
