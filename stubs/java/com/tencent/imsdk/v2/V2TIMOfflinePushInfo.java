// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served): a message's offline push text; no push is sent here.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
