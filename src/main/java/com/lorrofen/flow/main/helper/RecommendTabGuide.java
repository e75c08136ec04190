/*
 * Shows a full-screen guide dialog over the recommend tab that lists every channel after the
 * first. It appears only when the fragment is visible, there are more than two channels, and the
 * guide provider's enter count is 1; each visible check then raises that count. The dialog closes
 * on a touch release, on a touch on the list, or after about five seconds with no touch. Idle time
 * is counted in a field that the dialog's touch listener and a once-a-second Timer task both read
 * and write.
 */
package com.lorrofen.flow.main.helper;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.adapter.RecommendTabTitleAdapter;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.TouchGestureDialog;
import com.lorrofen.flow.data.model.main.response.RecChannelsResponse;
import com.lorrofen.flow.main.fragment.RecommendTabFragment;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecommendTabGuide {

    private RecommendTabFragment fragment;
    private RecommendTabTitleAdapter titleAdapter;
    private List<BaseFragment> fragments;
    private List<RecChannelsResponse.Channel> channels;

    /**
     * Seconds since the last touch activity. Touch down, move and cancel reset it to 0; touch up
     * sets it to 5 so the next timer tick cancels the timer.
     */
    private int elapsedSeconds;

    public RecommendTabGuide(RecommendTabFragment fragment, List<BaseFragment> fragments, RecommendTabTitleAdapter titleAdapter, List<RecChannelsResponse.Channel> channels) {
        this.fragment = fragment;
        this.fragments = fragments;
        this.titleAdapter = titleAdapter;
        this.channels = channels;
    }

    /**
     * The count is read before it is updated, so the guide shows on the call where the stored
     * count is still 1. The early return means a hidden or missing fragment does not raise the
     * count.
     */
    public void checkShowGuide() {
        if (fragment == null || !fragment.isVisible()) {
            return;
        }
        if (channels != null && channels.size() > 2) {
            if (FlowApplication.getAppGuideDataProvider().getEnterRecommendCount() == 1) {
                showDragGuide();
            }
        }
        FlowApplication.getAppGuideDataProvider().updateEnterRecommendTabCount();
    }

    /**
     * Nothing happens without an attached activity. The dialog fills the screen with no title and
     * a tinted background.
     */
    private void showDragGuide() {
        if (fragment.getActivity() != null) {
            View rootView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_dialog_drag_guide, null);
            final TouchGestureDialog dialog = new TouchGestureDialog(fragment.getActivity(), R.style.FlowAlertFullScreenAlertDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ResourceUtils.getColor(R.color.black_70)));
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Fills the list before the view lookups below; with one channel or fewer it stays
            // empty.
            setupChannelList(rootView);
            final RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            final View rootveiw = rootView.findViewById(R.id.dialog_guide_root_view);
            // Kept invisible until the posted task has set the list's margin, so the list does not
            // show at one spot and then jump.
            rootveiw.setVisibility(View.INVISIBLE);
            //布局完成后再计算列表位置
            rootveiw.post(new Runnable() {
                @Override
                public void run() {
                    rootveiw.setVisibility(View.VISIBLE);
                    // The cast assumes the RecyclerView's parent is a LinearLayout; any other
                    // parent would throw ClassCastException here.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                    int[] position = new int[2];
                    rootveiw.getLocationOnScreen(position);
                    //视图位于屏幕顶部时加上状态栏高度
                    layoutParams.topMargin = (position[1] <= 0 ? ViewUtils.getStatusBarHeight(recyclerView.getContext()) : 0) + ViewUtils.dpToPxFromApp(98.0F);
                    // For example, a root at screen y = 0 gets status bar height plus 98 dp as its
                    // top margin; a root lower down gets 98 dp alone.
                    recyclerView.setLayoutParams(layoutParams);
                }
            });

            // Any touch on the list closes the guide. Returning false still lets the list handle
            // the event itself.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dismissDialog(dialog);
                    return false;
                }
            });
            dialog.setListener(new TouchGestureDialog.OnTouchStateListener() {
                @Override
                public void onTouchDown() {
                    elapsedSeconds = 0;
                }

                @Override
                public void onTouchUp() {
                    dismissDialog(dialog);
                    elapsedSeconds = 5;
                }

                @Override
                public void onTouchMove() {
                    elapsedSeconds = 0;
                }

                @Override
                public void onTouchCancel() {
                    elapsedSeconds = 0;
                }
            });
            dialog.show();
            // The Timer runs its task on its own thread: first at once, then every second. With no
            // touches and a starting value of 0, ticks at 0 to 4 s raise the value to 5, and the
            // tick at 5 s closes the dialog and cancels the timer.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    //约5秒无操作后关闭
                    if (elapsedSeconds >= 5) {
                        dismissDialog(dialog);
                        timer.cancel();
                    }
                    elapsedSeconds++;
                }
            }, 0, 1000);
        }
    }

    /**
     * Accepts null and then does nothing.
     */
    private void dismissDialog(Dialog guideDialog) {
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
    }

    /**
     * Draws each channel name in the tab item layout with the indicator set to GONE.
     */
    private static class ChannelTabAdapter extends BaseQuickAdapter<RecChannelsResponse.Channel, BaseViewHolder> {

        public ChannelTabAdapter() {
            super(R.layout.item_tab_style_test);
        }

        @Override
        protected void convert(BaseViewHolder helper, RecChannelsResponse.Channel item) {
            bindChannel(helper, item);
        }

        protected void bindChannel(BaseViewHolder helper, RecChannelsResponse.Channel item) {
            helper.setText(R.id.text_tab_title, item.getName());
            helper.setGone(R.id.view_indicator, false);
        }
    }

    /**
     * Drops the first channel. For example, four channels give tabs for indices 1 to 3. The
     * subList stays backed by the caller's channel list.
     */
    private void setupChannelList(View rootView) {
        List<RecChannelsResponse.Channel> tempChannels;
        if (!ObjectUtils.isEmpty2(channels) && channels.size() > 1) {
            tempChannels = channels.subList(1, channels.size());
        } else {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ChannelTabAdapter channelTabStyleAdapter = new ChannelTabAdapter();
        recyclerView.setAdapter(channelTabStyleAdapter);
        channelTabStyleAdapter.setNewData(tempChannels);
    }
}
