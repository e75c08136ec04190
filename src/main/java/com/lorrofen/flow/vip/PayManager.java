/*
 * Process-wide singleton that turns an SDK payment outcome into listener notifications. Cancel and
 * error fan out at once, while startPay confirms success first: WeChat payments are checked with
 * the server using the order number stored in PayDialogs, Alipay payments skip that check, and
 * both reload the user profile before PayManagerResultAction reports success or error. Registering
 * for VIP also installs a strategy that reloads data on success.
 */
package com.lorrofen.flow.vip;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.data.model.vip.RealPayResultResponse;
import com.lorrofen.flow.main.startup.MainInitializer;
import com.lorrofen.flow.vip.data.PayFromBusiness;
import com.lorrofen.flow.vip.data.PayType;
import com.lorrofen.flow.vip.coupon.PayStrategy;
import com.lorrofen.flow.vip.coupon.VipPayStrategy;

import java.util.ArrayList;
import java.util.List;

public class PayManager {
    private static PayManager instance;
    /*
     * 存储支付结果的通知接口
     */
    static List<PayListener> listeners = new ArrayList<>();
    /**
     * 支付策略处理
     */
    PayStrategy payStrategy;
    /**
     * 请求管理类
     */
    MainInitializer requestManager = new MainInitializer();

    private PayManager() {
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * 添加支付结果监听
     */
    public void addPayListener(PayListener listener) {
        addPayListener(PayFromBusiness.VIP, listener);
    }

    /**
     * 添加支付结果监听
     */
    public void addPayListener(PayFromBusiness from, PayListener listener) {
        if (from == PayFromBusiness.VIP) {
            // Every VIP registration replaces the strategy; other sources leave the current one in
            // place.
            payStrategy = new VipPayStrategy();
        }
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移除支付结果监听
     */
    public void removePayListener(PayListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
        // Removing any listener clears the strategy, even if other listeners remain registered.
        payStrategy = null;
    }

    /**
     * 支付成功
     */
    public void startPay(PayType payType) {
        // Nothing is announced here; PayManagerResultAction notifies success or error once
        // dispatchPay's callback decides.
        dispatchPay(payType, PayManagerResultAction.create(this));
    }

    /**
     * 取消支付
     */
    public void notifyPayCancel() {
        for (PayListener payListener : listeners) {
            payListener.onPayCancel();
        }
    }

    /**
     * 支付错误
     */
    public void notifyPayError() {
        for (PayListener payListener : listeners) {
            payListener.onPayError();
        }
    }

    //************************************* private **********************************************

    /**
     * 分发支付事件
     *
     * @param callback2 返回值 true: 支付成功, false: 支付失败
     */
    private void dispatchPay(PayType payType, Callback2<Boolean> callback2) {
        String payOrderNo = PayDialogs.getPayOrderNo();
        // A PayType other than these two passes both checks and the callback is never called.
        if (payType == PayType.WECHAT_PAY) {
            verifyWechatPay(payOrderNo, callback2);
        }
        if (payType == PayType.ALI_PAY) {
            // The Alipay path sends no server check; it only reloads the user profile, after which
            // the forwarder reports true.
            requestManager.fetchUserBasicProfile(AliPayResultForwarder.create(callback2));
        }
    }

    /**
     * 校验微信支付结果
     */
    private void verifyWechatPay(String payOrderNo, Callback2<Boolean> callback2) {
        FlowApplication.getHttpManager().getUserService().checkWechatPayRealResult(payOrderNo)
                .enqueue(new RepeatLoginResponseListener<RealPayResultResponse>() {
            @Override
            public void success(RealPayResultResponse response) {
                onRealPayResult(response);
            }

            public void onRealPayResult(RealPayResultResponse response) {
                // A missing body or data counts as failure; otherwise the profile is reloaded
                // first and RealPayResultForwarder reports the server's success flag.
                if (response == null || response.getData() == null) {
                    callback2.call(false);
                } else {
                    requestManager.fetchUserBasicProfile(RealPayResultForwarder.create(callback2, response));
                }
            }

            @Override
            public void failure(int code) {
                callback2.call(false);
            }
        });
    }
}
