/* Stand-in for the ZJ ad SDK's task-wall entry: a Gson target whose fields nobody reads. */
package com.zj.zjsdk.ad.yw;

public class ZjYwTaskBean {
}
