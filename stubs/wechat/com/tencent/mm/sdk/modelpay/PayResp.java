// Stand-in for the old WeChat SDK (package com.tencent.mm.sdk, not served by the registry): the answer to a payment.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
}
