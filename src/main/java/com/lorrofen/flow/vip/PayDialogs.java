/*
 * Static entry points for the payment flow. showPayDialog builds the method-picker sheet, whose
 * confirm action calls requestAliPayOrder or requestWechatPayOrder to fetch a server order and
 * pass it to a callback. Those callbacks then call startAliPay or startWechatPay to launch the
 * SDK. The static payOrderNo, set from the WeChat order reply, is what PayManager reads later to
 * verify a WeChat payment.
 */
package com.lorrofen.flow.vip;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ClickUtils;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.vip.AliOrderInfoResponse;
import com.lorrofen.flow.data.model.vip.PayOrderInfoRequest;
import com.lorrofen.flow.data.model.vip.WechatOrderInfoResponse;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayDialogs {
    /**
     * Trade number of the latest WeChat order, written by WechatOrderCallback; null until a WeChat
     * order succeeds and overwritten by each new one.
     */
    private static String payOrderNo;

    static String getPayOrderNo() {
        return payOrderNo;
    }

    static void setPayOrderNo(String payOrderNo) {
        PayDialogs.payOrderNo = payOrderNo;
    }

    /**
     * 显示支付选择框
     *
     * @param payMoney 支付金额
     */
    public static void showPayDialog(final Activity activity, int payMoney, String payOrderNo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // No sheet is opened when ClickUtils.isFastClick returns true.
        if (ClickUtils.isFastClick()) {
            return;
        }

        View payActionView = ViewUtils.inflateLayoutFromApp(R.layout.layout_pay_action_sheet);
        final PopupDialog payDialog = PopupDialog.show(activity, payActionView);
        // Outside taps do not cancel the sheet; the close icon and the confirm action dismiss it
        // explicitly.
        payDialog.setCanceledOnTouchOutside(false);

        TextView txtPayMoney = (TextView) payActionView.findViewById(R.id.text_pay_money);
        // Only the label is divided by one hundred; the raw integer, for example 1990 rather than
        // 19.90, is what ConfirmClickAction passes on to the order request.
        txtPayMoney.setText(FormatUtils.divideByHundred(payMoney));

        View layoutDismiss = payActionView.findViewById(R.id.image_dismiss_pay_dialog);
        layoutDismiss.setOnClickListener(DismissClickListener.create(payDialog));

        //默认使用支付宝支付
        final ImageView imgAliPayCheckbox = (ImageView) payActionView.findViewById(R.id.image_ali_pay_checkbox);
        imgAliPayCheckbox.setSelected(true);
        final ImageView imgWechatPayCheckbox = (ImageView) payActionView.findViewById(R.id.image_wechat_pay_checkbox);
        // Setting both states here matches what the two checkbox listeners keep: selecting one
        // clears the other.
        imgWechatPayCheckbox.setSelected(false);

        //支付方式选择点击监听
        imgAliPayCheckbox.setOnClickListener(AliCheckClickListener.create(imgAliPayCheckbox, imgWechatPayCheckbox));
        imgWechatPayCheckbox.setOnClickListener(WechatCheckClickListener.create(imgWechatPayCheckbox, imgAliPayCheckbox));

        //确认支付点击事件
        TextView confirmPayButton = (TextView) payActionView.findViewById(R.id.text_confirm_pay_button);
        // The action captures the payOrderNo parameter, which shadows the static field of the same
        // name; that field is set only later, from the WeChat order reply.
        FeedViewUtils.setIntervalClickListener(confirmPayButton, 1000L, ConfirmClickAction.create(imgAliPayCheckbox, imgWechatPayCheckbox, payOrderNo, payMoney, activity, payDialog));
    }

    /**
     * 微信支付
     */
    static void startWechatPay(Activity activity, WechatOrderInfoResponse.Result prepayInfo) {
        // Builds a PayReq field by field from the server's prepay result and sends it through an
        // IWXAPI created for that result's app id; nothing is returned here.
        IWXAPI wechatAPI = WXAPIFactory.createWXAPI(activity, prepayInfo.getAppId());
        PayReq wxPayReq = new PayReq();
        wxPayReq.appId = prepayInfo.getAppId();
        wxPayReq.partnerId = prepayInfo.getPartnerId();
        wxPayReq.prepayId = prepayInfo.getPrepayId();
        wxPayReq.packageValue = prepayInfo.getPackageValue();
        wxPayReq.nonceStr = prepayInfo.getNonceStr();
        wxPayReq.timeStamp = prepayInfo.getTimeStamp();
        wxPayReq.sign = prepayInfo.getSign();
        wechatAPI.sendReq(wxPayReq);
    }

    /**
     * 支付宝支付
     */
    static void startAliPay(Activity activity, String orderInfo) {
        // The SDK call runs inside CreateOrderCallable via ThreadUtils.runCallable, and its result
        // map goes to AliPayResultAction, which routes it to PayManager.
        ThreadUtils.runCallable(CreateOrderCallable.create(activity, orderInfo), AliPayResultAction.getInstance());
    }

    /**
     * 获取微信的支付信息
     */
    static void requestWechatPayOrder(String payOrderNo, int payMoney, Callback2<WechatOrderInfoResponse.WechatOrderInfoData> callback2) {
        // The request carries the raw integer amount, the current user id and the caller's order
        // number.
        PayOrderInfoRequest request = new PayOrderInfoRequest(payMoney, UserUtils.getCurrentUserId2(), payOrderNo);
        FlowApplication.getHttpManager().getUserService().getWechatPayOrderInfo(new CommonPostBody(request))
                .enqueue(new RepeatLoginResponseListener<WechatOrderInfoResponse>() {
            @Override
            public void success(WechatOrderInfoResponse response) {
                handleWechatPayResponse(response);
            }

            public void handleWechatPayResponse(WechatOrderInfoResponse response) {
                // A null body, null data or the transport failure below are all reported as
                // callback2.call(null), which WechatOrderCallback turns into a failure toast.
                if (response == null || response.getData() == null) {
                    callback2.call(null);
                } else {
                    callback2.call(response.getData());
                }
            }

            @Override
            public void failure(int code) {
                callback2.call(null);
            }
        });
    }

    /**
     * 获取支付宝订单信息
     */
    static void requestAliPayOrder(String payOrderNo, int payMoney, Callback2<String> callback2) {
        PayOrderInfoRequest request = new PayOrderInfoRequest(payMoney, UserUtils.getCurrentUserId2(), payOrderNo);
        FlowApplication.getHttpManager().getUserService().getAliPayOrderInfo(new CommonPostBody(request))
                .enqueue(new RepeatLoginResponseListener<AliOrderInfoResponse>() {
            @Override
            public void success(AliOrderInfoResponse response) {
                handleAliPayResponse(response);
            }

            public void handleAliPayResponse(AliOrderInfoResponse response) {
                // The order string is the body of the nested Alipay response; any missing level,
                // or a failure, yields null, which AliOrderCallback shows as a failure toast.
                if (response == null || response.getData() == null || response.getData().getAlipayResponse() == null) {
                    callback2.call(null);
                } else {
                    callback2.call(response.getData().getAlipayResponse().getBody());
                }
            }

            @Override
            public void failure(int code) {
                callback2.call(null);
            }
        });
    }
}
