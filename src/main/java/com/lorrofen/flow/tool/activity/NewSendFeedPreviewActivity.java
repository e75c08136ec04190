/*
 * Full-screen send-feed preview that hosts NewSendFeedPreviewFragment and routes results from
 * child screens to it by request code. The static starters each build a Bundle with the feed info
 * as JSON under "key_send_feed_info", and some add the source page or a back-send flag. onCreate
 * registers with EventBus and onDestroy unregisters. A FeedSendCloseEvent closes the screen from
 * elsewhere. dispatchTouchEvent hides the keyboard whenever a touch lands outside the focused
 * EditText.
 */
package com.lorrofen.flow.tool.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.lorrofen.flow.commonui.framework.activity.BaseMonitorActivity;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.data.event.FeedSendCloseEvent;
import com.lorrofen.flow.data.model.tool.ItemAddressInfoData;
import com.lorrofen.flow.data.model.tool.ItemBrandInfoData;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.fragment.LongVideoSendFeedPreviewFragment;
import com.lorrofen.flow.tool.fragment.NewSendFeedPreviewFragment;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedRelationGoodsModel;
import com.lorrofen.flow.utils.ActivityLauncher;

import de.greenrobot.event.EventBus;

public class NewSendFeedPreviewActivity extends BaseMonitorActivity {

    public static void startWithData(Context context, SendFeedInfoData localSendFeedInfoData) {
        Bundle data = new Bundle();
        data.putString("key_send_feed_info", JsonUtils.getPlainGson().toJson(localSendFeedInfoData));
        // This launch does not ask for a result, so the results handled below come only from
        // screens started from this activity or its fragment.
        ActivityLauncher.startContextActivityWithBundle(context, NewSendFeedPreviewActivity.class, data);
    }

    public static void startWithDataAndPage(Context activity, SendFeedInfoData localSendFeedInfoData, CameraToolFromPageType pageType) {
        Bundle data = new Bundle();
        data.putSerializable("key_from_page", pageType);
        data.putString("key_send_feed_info", JsonUtils.getPlainGson().toJson(localSendFeedInfoData));
        ActivityLauncher.startContextActivityWithBundle(activity, NewSendFeedPreviewActivity.class, data);
    }

    public static void startWithPage(Context activity, CameraToolFromPageType pageType) {
        Bundle data = new Bundle();
        data.putSerializable("key_from_page", pageType);
        // An empty string is stored instead of leaving the key out, so a reader calling getString
        // on this key gets a non-null value.
        data.putString("key_send_feed_info", "");
        ActivityLauncher.startContextActivityWithBundle(activity, NewSendFeedPreviewActivity.class, data);
    }

    public static void startWithBackSend(Context activity, SendFeedInfoData localSendFeedInfoData, CameraToolFromPageType pageType) {
        Bundle data = new Bundle();
        data.putSerializable("key_from_page", pageType);
        data.putString("key_send_feed_info", JsonUtils.getPlainGson().toJson(localSendFeedInfoData));
        // Only this starter sets the back-send flag; the other starters leave the key absent.
        data.putBoolean("key_back_send", true);
        ActivityLauncher.startContextActivityWithBundle(activity, NewSendFeedPreviewActivity.class, data);
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    public boolean useTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids registering twice, which EventBus rejects, for example if onCreate runs
        // again on an instance that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        fragment = (NewSendFeedPreviewFragment) Fragment.instantiate(this, NewSendFeedPreviewFragment.class.getName());
        replaceFragment(fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch reads extras, so results that come back without an Intent are ignored;
        // resultCode is not checked, and results for unmatched request codes are dropped.
        if (data != null) {
            if (requestCode == 2991) {
                // The path returned under "subject_value" becomes the fragment's local path.
                String cachePath = data.getStringExtra("subject_value");
                ((NewSendFeedPreviewFragment)fragment).updateLocalPath(cachePath);
            } else if (requestCode == 383) {
                // When the extra is missing, the user id falls back to 0 and the name to null.
                final long userId = data.getLongExtra("rich_user_id", 0);
                final String name = data.getStringExtra("rich_user_name");
                ((NewSendFeedPreviewFragment)fragment).setMusicInfo(userId, name);
            } else if (requestCode == 30001) {
                ItemAddressInfoData itemAddressInfoData = (ItemAddressInfoData) data.getSerializableExtra("select_location_item_data");
                ((NewSendFeedPreviewFragment)fragment).setLocation(itemAddressInfoData);
            } else if (requestCode == 819){
                // 819 is the request code used by MarkBrandActivity.start; its JSON result is
                // parsed back into SendFeedInfoData and applied together with the returned video
                // path.
                String resultJson = data.getStringExtra("key_intent_brands_result");
                SendFeedInfoData sendFeedInfoData = JsonUtils.getPlainGson().fromJson(resultJson, SendFeedInfoData.class);
                String newVideoPath = data.getStringExtra("key_intent_with_brand_video_path");

                // The instanceof check guards the cast; for any other fragment type the edit
                // result is discarded.
                if (fragment instanceof NewSendFeedPreviewFragment) {
                    ((NewSendFeedPreviewFragment)fragment).applyEditResult(sendFeedInfoData, newVideoPath);
                }
            } else if (requestCode == 8194) {
                ItemBrandInfoData resultBrand = (ItemBrandInfoData) data.getSerializableExtra("key_intent_selected_brand");
                // The brand tag is added only when the hosted fragment is the long-video preview;
                // otherwise the selected brand is dropped.
                if (fragment instanceof LongVideoSendFeedPreviewFragment) {
                    ((LongVideoSendFeedPreviewFragment) fragment).addBrandTag(resultBrand);
                }
            } else if (requestCode == 11002 && fragment instanceof NewSendFeedPreviewFragment) {
                // 裁切结果
                Uri resultUri = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                // The uCrop output Uri can be missing, so the cover changes only when a Uri came
                // back; the fragment receives its file path.
                if (resultUri != null) {
                    ((NewSendFeedPreviewFragment) fragment).onCoverChanged(resultUri.getPath());
                }
            } else if (requestCode == RecognitionAddGoodsActivity.Companion.getAddGoodsType()) {
                // The request code and the extra key both come from RecognitionAddGoodsActivity's
                // companion, so they stay in step with the screen that produces the result.
                String json = data.getStringExtra(RecognitionAddGoodsActivity.Companion.getAddGoodsItemsKey());
                ItemSendFeedRelationGoodsModel model = JsonUtils.getPlainGson().fromJson(json, ItemSendFeedRelationGoodsModel.class);
                // Gson returns null for a null or empty JSON string, so a missing extra skips the
                // goods update.
                if(model != null) {
                    ((NewSendFeedPreviewFragment) fragment).updateGoods(model.getSendFeedInfoData());
                }
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getCurrentFocus can be null; isTouchOutsideEditText returns false for anything that is
        // not an EditText, including null, so hideSoftInput never receives a null view.
        View view = getCurrentFocus();
        if (isTouchOutsideEditText(view, ev)) {
            hideSoftInput(this, view);
        }
        // The event is always passed on, so hiding the keyboard does not consume the touch.
        return super.dispatchTouchEvent(ev);
    }

    private void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Returns true only when the focused view is an EditText and the touch point lies outside its
     * window bounds.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            // getLocationInWindow fills this array with the view's top-left corner in window
            // coordinates.
            int[] pos = new int[]{0, 0};
            view.getLocationInWindow(pos);
            int x1 = pos[0];
            int y1 = pos[1];
            int x2 = x1 + view.getWidth();
            int y2 = y1 + view.getHeight();
            // The bounds are exclusive. For an EditText at (100,200) that is 300 by 80, a touch
            // counts as inside only for x between 100 and 400 and y between 200 and 280. A touch
            // at (50,250), or exactly on an edge such as x=100, counts as outside.
            return !(event.getX() > x1) || !(event.getX() < x2) || !(event.getY() > y1) || !(event.getY() < y2);
        } else {
            return false;
        }
    }


    /**
     * Following EventBus naming, onEventMainThread receives FeedSendCloseEvent on the main thread,
     * so calling finish here is done on the UI thread.
     */
    public void onEventMainThread(FeedSendCloseEvent feedSendCloseEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus drops its reference to this finished
        // activity.
        EventBus.getDefault().unregister(this);
    }

}
