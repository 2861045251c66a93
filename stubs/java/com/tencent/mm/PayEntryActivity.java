// Stand-in for the WeChat app's payment screen, which cannot be had here. The served OpenSDK sends a PayReq to
// the pay entry class that WeChat names in its meta-data; this screen answers it through the same SDK channel at
// the caller's <package>.wxapi.WXPayEntryActivity: cancelled by the user (errCode -2), unless a test has called
// setPaid(true), which makes the next payment answer paid (0). The test device lists it as WeChat's pay entry
// (TestSupport.installWeChat).
package com.tencent.mm;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class PayEntryActivity extends Activity {

    private static volatile boolean paidNext;

    /** For tests: whether the next payment answers paid. */
    public static void setPaid(boolean paid) {
        paidNext = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayReq req = new PayReq();
        req.fromBundle(getIntent().getExtras());
        PayResp resp = new PayResp();
        resp.errCode = paidNext ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
        paidNext = false;
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = getIntent().getStringExtra("_mmessage_appPackage");
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + req.appId;
        args.bundle = answer;
        MMessageActV2.send(this, args);
        finish();
    }
}
