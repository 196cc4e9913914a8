/*
 * Collects a top-up amount, asks the server for an order number, then opens a WeChat mini program
 * page to pay it. onCreate binds the views, reads the user id from the launching intent and
 * creates the WeChat API object. The pay button runs gotoPay, which validates input and posts the
 * request. Its callback either launches the mini program or shows the server's message.
 */
package com.mivefen.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivefen.app.R;
import com.mivefen.app.constant.Api;
import com.mivefen.app.utils.HttpUtil;
import com.mivefen.app.utils.LogUtil;
import com.mivefen.app.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值页面
 */
public class PayActivity extends AppCompatActivity {
    private static final String TAG = PayActivity.class.getSimpleName();
    @BindView(R.id.amount_et)
    EditText mAmountEt;
    @BindView(R.id.least_amount)
    TextView mLeastAmount;
    @BindView(R.id.pay_btn)
    Button mPayBtn;
    @BindView(R.id.go_back)
    TextView mGoBack;
    @BindView(R.id.group_pay)
    RadioGroup mGroupPay;
    private String WX_APPID = "YOUR_WX_APP_ID";
    private String WX_MINIID = "YOUR_MINI_PROGRAM_ID";
    private String userId;
    private IWXAPI wxapi;

    /**
     * Both ids arrive here through the ButterKnife binding; any other id falls through and does
     * nothing.
     */
    @OnClick({R.id.pay_btn, R.id.go_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                gotoPay();
                break;
            case R.id.go_back:
                setResult(RESULT_OK, new Intent());
                finish();
                break;
        }
    }

    /**
     * 跳转支付
     */
    private void gotoPay() {
        String amount = mAmountEt.getText().toString();
        // Only emptiness is checked; the typed text is sent as the money value without being
        // parsed.
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.show("请输入金额");
            return;
        }
        // Choosing pay_type_ali stops here with a message, so only the other choice reaches the
        // request.
        if (mGroupPay.getCheckedRadioButtonId() == R.id.pay_type_ali) {
            ToastUtil.show("暂未支持支付宝充值，请选择微信充值");
            return;
        }

        // userId comes only from the intent extra read in onCreate; without it no request is sent.
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.show("用户id不能为空");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("module", "AndroidApi");
        map.put("action", "recharge_Wallet");
        map.put("money", amount);
        map.put("user_id", userId);
        HttpUtil.post(Api.GET_ORDER, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged and shown as the exception text; nothing is
                // retried.
                LogUtil.e(TAG, "result:" + e);
                ToastUtil.show("" + e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body == null) {
                    LogUtil.e(TAG, "body:" + body);
                    return;
                }
                String result = body.string();
                LogUtil.e(TAG, "result:" + result);
                try {
                    JSONObject resultJo = new JSONObject(result);
                    int code = resultJo.optInt("code");
                    String data = resultJo.optString("data");
                    // Success needs code 200 and a non-empty data string, which is used as the
                    // order number. For data "A1" and amount "10", the path becomes
                    // pages/wechatPay/wechatPay?orderNo=A1&price=10. Any other reply shows the msg
                    // field.
                    if (code == 200 && !TextUtils.isEmpty(data)) {
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = WX_MINIID;
                        // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.path = "pages/wechatPay/wechatPay?orderNo=" + data + "&price=" + amount;
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                        wxapi.sendReq(req);
                    } else {
                        ToastUtil.show(resultJo.optString("msg"));
                    }
                } catch (JSONException e) {
                    ToastUtil.show("" + e);
                    LogUtil.e(TAG, "JSONException：" + e);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // bind must follow setContentView so the annotated fields can be found in the layout.
        ButterKnife.bind(this);
        userId = getIntent().getStringExtra("userId");
        //微信公众平台的appid
        wxapi = WXAPIFactory.createWXAPI(this, WX_APPID);
        ((RadioButton) mGroupPay.getChildAt(0)).setChecked(true);
    }


}
