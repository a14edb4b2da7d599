/* Stand-in for the ZJ ad SDK's ad log of one platform position. */
package com.zj.zjsdk.adapter.log;

public class AdLog extends AdLogBase {

    public AdLog(String platform, String posId) {
        this.zjPm = platform;
        this.zjPosId = posId;
    }
}
