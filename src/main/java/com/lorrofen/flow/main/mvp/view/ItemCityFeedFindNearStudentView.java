/*
 * Nearby-student entry row with an avatar wall, a dot, a title and an arrow, offered as a
 * ViewProvider. inflate picks one of two layouts from the feed data type, and either way
 * onFinishInflate binds the same four fields, so callers use the same getters for both shapes.
 */
package com.lorrofen.flow.main.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.widget.FindFriendAvatarWallView;

public class ItemCityFeedFindNearStudentView extends RelativeLayout implements ViewProvider {
    @Bind(R.id.flow_avatar_wall_view)
    FindFriendAvatarWallView avatarWallView;

    @Bind(R.id.view_nearby_school_point)
    View redPoint;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.image_arrow)
    ImageView imageArrow;


    public FindFriendAvatarWallView getAvatarWallView() {
        return avatarWallView;
    }

    public View getRedPoint() {
        return redPoint;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public ImageView getImageArrow() {
        return imageArrow;
    }

    public ItemCityFeedFindNearStudentView(Context context) {
        super(context);
    }

    public ItemCityFeedFindNearStudentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ItemCityFeedFindNearStudentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public static ItemCityFeedFindNearStudentView inflate(ViewGroup parent,FeedDataModel.FeedDataType feedDataType) {
        // Only CITY_FEED_NEAR_STUDENT gets item_city_feed_find_near_student_view; any other type,
        // including null, falls to item_city_feed_find_near_student_full_view. Either layout's
        // root element must be this class for the cast to succeed.
        return (ItemCityFeedFindNearStudentView) ViewUtils.newInstance(parent,
                feedDataType == FeedDataModel.FeedDataType.CITY_FEED_NEAR_STUDENT ?
                        R.layout.item_city_feed_find_near_student_view : R.layout.item_city_feed_find_near_student_full_view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the layout's children exist; a view built by a plain constructor skips this
        // and keeps its fields null.
        ButterKnife.bind(this, this);
    }

    @Override
    public View getView() {
        return this;
    }
}
