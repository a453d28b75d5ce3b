// Stand-in for the old WeChat SDK (package com.tencent.mm.sdk, not served by the registry): base of requests to the app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
