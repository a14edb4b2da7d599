/* Stand-in for the ZJ ad SDK's ad bridge of the web page: the same as ZjJSSdk, serves no ad. */
package com.zj.zjsdk.js;

public class ZjJSAdSdk extends ZjJSSdk {
}
