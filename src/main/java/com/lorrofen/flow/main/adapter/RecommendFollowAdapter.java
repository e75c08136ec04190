package com.lorrofen.flow.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.follow.FollowRelationLayout;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.widget.FlowTextView;

import java.util.List;

import rx.functions.Action2;

/**
 * Binds recommended-user rows: name, description, VIP flag, follow state and avatar. Follow-button
 * taps and whole-row taps go to optional Action2 callbacks, each with the item and its position
 * excluding headers. The clear button is routed through the adapter's child-click listener.
 * setData swaps the backing list without redrawing.
 */
public class RecommendFollowAdapter extends BaseQuickAdapter<RecommendFollowResponse.Result.ListBean, BaseViewHolder> {

    /**
     * Both callbacks may be left null. Clicks are then ignored, because each handler checks for
     * null first.
     */
    Action2<RecommendFollowResponse.Result.ListBean, Integer> followCallback;
    Action2<RecommendFollowResponse.Result.ListBean, Integer> itemCallback;

    public void setFollowCallback(Action2<RecommendFollowResponse.Result.ListBean, Integer> followCallback) {
        this.followCallback = followCallback;
    }

    public void setItemCallback(Action2<RecommendFollowResponse.Result.ListBean, Integer> itemCallback) {
        this.itemCallback = itemCallback;
    }

    public RecommendFollowAdapter() {
        super(R.layout.item_recommend_follow_view);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RecommendFollowResponse.Result.ListBean item) {
        bindFollowItem(helper, item);
    }

    protected void bindFollowItem(final BaseViewHolder helper, final RecommendFollowResponse.Result.ListBean item) {

        ((FlowTextView) helper.getView(R.id.text_recommend_user_name)).setUserName(item.getUserName(), item.isVipUser());
        helper.setText(R.id.text_recommend_user_distance, item.getDesc())
                .setVisible(R.id.image_recommend_follow_flag_v, item.getVipFlag() == 1);
        // 设置点击事件
        bindItemClicks(helper, item);
        //关注状态
        FollowRelationLayout followView = helper.getView(R.id.layout_follow_relation);
        updateFollowRelation(followView, item);
        // 加载头像
        final ImageView imageView = helper.getView(R.id.image_recommend_follow_avatar);
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, item.getAvatar(),
                avatar -> ImageLoader2.loadCircle(imageView, avatar));
    }

    /**
     * bind view's click
     */
    private void bindItemClicks(BaseViewHolder helper, RecommendFollowResponse.Result.ListBean item) {
        // 删除事件
        helper.addOnClickListener(R.id.image_clear_recommend_follow);
        // 关注按钮，点击事件
        helper.getView(R.id.layout_follow_relation).setOnClickListener(v -> {
            if (followCallback != null) {
                followCallback.call(item, getRealPosition(helper));
            }
        });
        // ItemRoot，点击事件
        helper.getView(R.id.recommend_follow_item).setOnClickListener(v -> {
            if (itemCallback != null) {
                itemCallback.call(item, getRealPosition(helper));
            }
        });
    }

    /**
     * Subtracts the header count from the layout position. For example, with one header, layout
     * position 3 gives 2, and any position inside the header range gives 0.
     */
    private int getRealPosition(BaseViewHolder helper) {
        return helper.getLayoutPosition() >= getHeaderLayoutCount() ? helper.getLayoutPosition() - getHeaderLayoutCount() : 0;
    }

    /**
     * Relations 0 and 2 are shown as state 0; every other value is shown as state 1.
     */
    private void updateFollowRelation(FollowRelationLayout followView, RecommendFollowResponse.Result.ListBean item) {
        int followRelation = item.getFollowRelation();
        if(followRelation == 0 || followRelation == 2) {
            followView.setFollowRelation(0);
        } else {
            followView.setFollowRelation(1);
        }
    }

    /**
     * 设置更新全部数据
     */
    public void setData(List<RecommendFollowResponse.Result.ListBean> lists) {
        // Replaces the list reference itself without any notify call, so the caller must trigger a
        // refresh for the rows to redraw.
        this.mData = lists;
    }
}
