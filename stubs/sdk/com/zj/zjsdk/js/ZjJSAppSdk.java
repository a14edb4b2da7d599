/* Stand-in for the ZJ ad SDK's app bridge of the web page: the same as ZjJSSdk. */
package com.zj.zjsdk.js;

public class ZjJSAppSdk extends ZjJSSdk {
}
