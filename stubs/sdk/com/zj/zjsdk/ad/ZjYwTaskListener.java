/* Stand-in for the ZJ ad SDK's task-wall callbacks. */
package com.zj.zjsdk.ad;

import com.zj.zjsdk.ad.yw.ZjYwTaskBean;

import java.util.List;

public interface ZjYwTaskListener {

    void onZjAdLoad(List<ZjYwTaskBean> tasks);

    void onZjAdError(ZjAdError error);
}
