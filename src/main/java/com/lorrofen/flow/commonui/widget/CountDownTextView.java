/*
 * Runs a once-per-second countdown in a text view, disabling it while running and showing the
 * remaining seconds each tick, then re-enabling it with an end string and notifying an optional
 * listener. startCountDown builds an Rx interval whose ticks feed an inner observer that rewrites
 * the text, and cancelCountDown stops it. The setters should be called before starting, since each
 * tick and the completion read the current field values.
 */
package com.lorrofen.flow.commonui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;

public class CountDownTextView extends AppCompatTextView {

    /**
     * Text shown once the countdown completes; the constructor sets a default from a string
     * resource.
     */
    private String endString;

    private CountDownEndListener countDownEndListener;

    /**
     * Format applied to the remaining seconds on each tick; when empty, a resource format is used
     * instead.
     */
    private String countDownFormat;

    public int getRemainVerifyTime() {
        return remainVerifyTime;
    }

    /**
     * Remaining seconds from the most recent tick; nothing resets it when the countdown ends or is
     * cancelled.
     */
    private int remainVerifyTime;

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        endString = ResourceUtils.getString(R.string.text_send_code_again);
        setBackgroundResource(R.color.transparent);
    }

    public void setEndString(String endString) {
        this.endString = endString;
    }

    public void setCountDownEndListener(CountDownEndListener countDownEndListener) {
        this.countDownEndListener = countDownEndListener;
    }

    public void setTextCountDown(String textCountDown) {
        this.countDownFormat = textCountDown;
    }

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Kept so cancelCountDown can stop a running countdown.
     */
    private Subscription subscription;

    public void startCountDown(int totalSeconds) {
        // Zero or negative input falls back to 60 seconds.
        if (totalSeconds <= 0) {
            totalSeconds = 60;
        }
        // Copied into a final local so the lambdas can capture it. For 3 seconds, the interval
        // emits 0, 1, 2 (the first at once, then one per second), which map to 3, 2, 1 before
        // completion.
        final int countDownSeconds = totalSeconds;
        // ticks every second and maps the elapsed ticks to the remaining seconds
        subscription = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .take(countDownSeconds).map(elapsed -> countDownSeconds - elapsed)
                .doOnSubscribe(() -> setEnabled(false)).subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        // Runs right after the tick that shows 1, undoing the disable applied on
                        // subscribe.
                        CountDownTextView.this.setEnabled(true);
                        CountDownTextView.this.setText(endString);
                        CountDownTextView.this.setTextColor(ResourceUtils.getColor(R.color.mid_blue));
                        if (countDownEndListener != null) {
                            countDownEndListener.onCountDownEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long remainTime) {
                        updateCountDownText(remainTime);
                    }

                    public void updateCountDownText(Long remainTime) {
                        // Stores the tick's value so getRemainVerifyTime can report it.
                        remainVerifyTime = ResourceUtils.parseIntSafe(remainTime);
                        CountDownTextView.this.setTextColor(ResourceUtils.getColor(R.color.grey_5E));
                        if (!TextUtils.isEmpty(countDownFormat)) {
                            String countdownDescription = String.format(countDownFormat, remainTime);
                            SpannableStringBuilder builderCountDown = new SpannableStringBuilder(countdownDescription);
                            ForegroundColorSpan foregroundColorSpanCountTime = new ForegroundColorSpan(ResourceUtils.getColor(R.color.cool_grey));
                            // The caller's format is coloured across its whole length.
                            builderCountDown.setSpan(foregroundColorSpanCountTime, 0, countdownDescription.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            CountDownTextView.this.setText(builderCountDown);
                        } else {
                            String countdownDescription = ResourceUtils.getFormattedString(R.string.text_code_timeout_tip, remainTime);
                            SpannableStringBuilder builderCountDown = new SpannableStringBuilder(countdownDescription);
                            ForegroundColorSpan foregroundColorSpanCountTime = new ForegroundColorSpan(ResourceUtils.getColor(R.color.mid_blue));
                            // The default text colours only a fixed character range, so this
                            // depends on how the resource string is laid out.
                            builderCountDown.setSpan(foregroundColorSpanCountTime, 7, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            CountDownTextView.this.setText(builderCountDown);
                        }
                    }
                });
    }

    public void cancelCountDown() {
        // Unsubscribing stops further ticks without reaching onCompleted, so the view stays
        // disabled and the listener is not called. Nulling the field makes later calls do nothing.
        if (null != subscription && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    /**
     * Called on the main thread when the countdown runs to completion, but not after
     * cancelCountDown.
     */
    public interface CountDownEndListener {
        void onCountDownEnd();
    }

}
