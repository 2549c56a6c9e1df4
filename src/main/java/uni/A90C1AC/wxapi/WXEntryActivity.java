/*
 * Adds nothing; all behavior is inherited from AbsWXCallbackActivity unchanged.
 */
package uni.A90C1AC.wxapi;

import io.dcloud.share.mm.AbsWXCallbackActivity;

public class WXEntryActivity extends AbsWXCallbackActivity {
}
