/*
 * Adds nothing; all behavior is inherited from AbsWXPayCallbackActivity unchanged.
 */
package uni.A90C1AC.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity {
}
