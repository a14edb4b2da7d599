/* Stand-in for the ZJ ad SDK's ad log: the ids it is given and the events recorded. */
package com.zj.zjsdk.adapter.log;

import java.util.ArrayList;
import java.util.List;

public class AdLogBase {

    public String userId;
    public String adType;
    public String zjPm;
    public String zjPosId;
    public final List<String> events = new ArrayList<>();

    public void addEvent(String eventType, String detail) {
        events.add(eventType + "=" + detail);
    }
}
