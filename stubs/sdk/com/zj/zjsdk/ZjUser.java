/* Stand-in for the ZJ ad SDK's user: keeps the user the app hands to the web bridges. */
package com.zj.zjsdk;

public class ZjUser {

    public final String userId;
    public final String userName;
    public final String avatar;
    public final int code;

    public ZjUser(String userId, String userName, String avatar, int code) {
        this.userId = userId;
        this.userName = userName;
        this.avatar = avatar;
        this.code = code;
    }
}
