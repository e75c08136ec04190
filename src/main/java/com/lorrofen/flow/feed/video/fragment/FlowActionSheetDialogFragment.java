/*
 * Shows a bottom dialog with two pager tabs for one feed: its comments and its likers. onCreate
 * parses the feed JSON from the arguments, builds the tab titles from the comment and like totals
 * and creates both tab fragments in the same order; onCreateView puts them in a ViewPager linked
 * to a TabLayout. An EventBus subscription held from onCreate to onDestroy keeps the comment count
 * in the first tab title in step with RefreshCommentCountEvent. Closing goes through dismiss or
 * onCancel, which run the optional callback and set the dismissed flag.
 */
package com.lorrofen.flow.feed.video.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.event.RefreshCommentCountEvent;
import com.lorrofen.flow.data.model.common.ItemFeedDataEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FlowActionSheetDialogFragment extends DialogFragment {

    private ItemFeedDataEntity feedData;
    private int feedPageType;
    private String keyboardLaunchType;

    private TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Index 0 is the comments tab and index 1 the likes tab; tabFragments follows the same order
     * and the pager's page count comes from this list, so both lists must stay the same length.
     */
    List<String> tabTitles = new ArrayList<>();
    /**
     * dismiss and onActivityResult cast element 0 to FeedVideoCommentAndLikeFragment, so the
     * comment fragment has to stay first.
     */
    public List<Fragment> tabFragments = new ArrayList<>();
    private Action1<Void> dismissCallback;
    /**
     * Set by dismiss and onCancel and reset by show; isNotDismissed returns its negation.
     */
    private boolean dismissed = false;

    public void setDismissCallback(Action1<Void> dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    /**
     * The feed JSON goes under key_send_feed_info, the key that both this dialog and the comment
     * fragment parse.
     */
    public static FlowActionSheetDialogFragment newInstance(String feedJson,int pageType,String keyboardLaunchType ) {
        Bundle bundle = new Bundle();
        bundle.putString("key_send_feed_info", feedJson);
        bundle.putString("key_keyboard_launch_type", keyboardLaunchType);
        bundle.putInt("key_feed_page_type", pageType);
        FlowActionSheetDialogFragment fragment = new FlowActionSheetDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sizes the window once the dialog exists: full app width and three quarters of the app
     * height, anchored to the bottom. Example: a height of 1920 gives 1920*3/4 = 1440; multiplying
     * before dividing keeps the fraction in the integer result.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        //调整大小
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewUtils.getAppScreenWidth(); // 宽度
        lp.height = ViewUtils.getAppScreenHeight() * 3/4;  // 高度
        window.setAttributes(lp);
    }

    /**
     * A total of 0 passes an empty count so the title shows no number, and missing comments fall
     * back to the plain comment label. The comment fragment gets the feed JSON as its
     * key_send_feed_info argument.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        EventBus.getDefault().register(this);
        feedPageType = getArguments().getInt("key_feed_page_type");
        String jsonFeedData = getArguments().getString("key_send_feed_info");
        feedData = JsonUtils.getPlainGson().fromJson(jsonFeedData, ItemFeedDataEntity.class);
        keyboardLaunchType = getArguments().getString("key_keyboard_launch_type");
        ItemFeedDataEntity.Comments comments = feedData.getComments();
        if (comments != null) {
            int total = comments.getTotal();
            String commentText = ResourceUtils.getFormattedString(R.string.text_feed_video_comment_count, total == 0?"":FormatUtils.formatCount(total));
            tabTitles.add(commentText);
        } else {
            tabTitles.add(ResourceUtils.getString(R.string.text_feed_video_comment));
        }
        ItemFeedDataEntity.Likers likers = feedData.getLikes();
        if (likers != null) {
            int total = likers.getTotal();
            String likeText = ResourceUtils.getFormattedString(R.string.text_feed_video_like_count,total == 0?"":FormatUtils.formatCount(total));
            tabTitles.add(likeText);
        } else {
            tabTitles.add(ResourceUtils.getString(R.string.text_feed_video_like_count));
        }
        tabFragments.add(FeedVideoCommentAndLikeFragment.newInstance(tabTitles.get(0), jsonFeedData, keyboardLaunchType));
        tabFragments.add(FeedTotalLikeInfoFragment.newInstance(feedData.getFeedId(), feedPageType, feedData.getFeedType()));
    }

    /**
     * Clears the flag on each show so a reused instance reports itself as open again.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        this.dismissed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread for each RefreshCommentCountEvent. Adds or subtracts one from
     * the stored total, creating the Comments object if needed, then rewrites the tab 0 title.
     * Example: a total of 5 and a removal gives 4; a total of 1 and a removal gives 0, which is
     * shown with no number because any count of 0 or less is blanked.
     */
    public void onEventMainThread(RefreshCommentCountEvent event) {
        if (feedData.getComments() == null) {
            feedData.setComments(new ItemFeedDataEntity.Comments());
        }
        int number = feedData.getComments().getTotal();
        if (event.isAdd) {
            number += 1;
        } else {
            number -= 1;
        }
        String newCommentText=ResourceUtils.getFormattedString(R.string.text_feed_video_comment_count, number <= 0 ? "" : FormatUtils.formatCount(number));
        tabTitles.set(0, newCommentText);
        feedData.getComments().setTotal(number);
        tabLayout.getTabAt(0).setText(tabTitles.get(0));
    }

    /**
     * The close button dismisses and hides the soft keyboard, and selecting any tab hides it too.
     * FeedPagerAdapter supplies no page titles, so after setupWithViewPager creates the tabs the
     * loop writes tabTitles into them by index.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_feed_new_video_comment, container, false);
        ImageView imageClose = (ImageView) view.findViewById(R.id.image_close);
        imageClose.setOnClickListener(v -> {
            dismiss();
            hideSoftInput();
        });

        viewPager = (ViewPager) view.findViewById(R.id.view_pager_feed_new_video);
        tabLayout = (TabLayout) view.findViewById(R.id.tab_layout_feed_new_video);
        viewPager.setAdapter(new FeedPagerAdapter(getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                hideSoftInput();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        for (int i=0;i<tabLayout.getTabCount();i++) {
            tabLayout.getTabAt(i).setText(tabTitles.get(i));
        }
        return view;
    }

    public boolean isNotDismissed() {
        return !dismissed;
    }

    /**
     * Runs the callback first, then stops if the comment fragment's isKeyboardShowing returns
     * true; in that case the dialog stays open and dismissed is unchanged, although the callback
     * has already run.
     */
    @Override
    public void dismiss() {
        if (dismissCallback != null) {
            dismissCallback.call(null);
        }
        if (((FeedVideoCommentAndLikeFragment) tabFragments.get(0)).isKeyboardShowing()) {
            return;
        }
        this.dismissed = true;
        super.dismiss();
    }

    /**
     * Cancelling skips the keyboard check: it runs the callback if one is set and always marks the
     * dialog as dismissed.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        if (dismissCallback != null) {
            dismissCallback.call(null);
        }
        this.dismissed = true;
        super.onCancel(dialog);
    }

    /**
     * Returns the fragments built in onCreate by position instead of creating new ones; the page
     * count follows tabTitles.
     */
    class FeedPagerAdapter extends FragmentStatePagerAdapter {

        public FeedPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabTitles.size();
        }
    }

    /**
     * Forwards every result to the comment fragment, which acts only on request code 383.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FeedVideoCommentAndLikeFragment commentLikeFragment = (FeedVideoCommentAndLikeFragment) tabFragments.get(0);
        if (commentLikeFragment != null) {
            commentLikeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Does nothing until onCreateView has set viewPager.
     */
    final void hideSoftInput() {
        if (viewPager != null) {
            KeyboardUtils.hideSoftInput(viewPager.getContext(), viewPager);
        }
    }
}
