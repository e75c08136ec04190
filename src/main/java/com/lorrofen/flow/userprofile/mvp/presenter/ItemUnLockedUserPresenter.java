/*
 * Binds one list item for an unlocked user: name with VIP marking, a visit time, the avatar, a
 * horizontal strip of photos, an optional description and a follow button. Avatar and photo paths
 * are turned into private URLs asynchronously through OssManager.getPrivateUrl, each with a
 * callback. Taps on the avatar, the user row or the photo list share one listener built from the
 * bean. The static helpers load the avatar URL, open the profile, request a follow and write the
 * follow result back into the same bean.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeFormatUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.main.helper.RecommendFollowManager;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.mvp.model.ItemUnLockedUserModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemUnLockedUserView;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

public class ItemUnLockedUserPresenter extends BasePresenter<ItemUnLockedUserView, ItemUnLockedUserModel> {

    public ItemUnLockedUserPresenter(ItemUnLockedUserView view) {
        super(view);
    }

    @Override
    public void bind(ItemUnLockedUserModel model) {
        final RecommendFollowResponse.Result.ListBean bean = model.getUser().getRecoUserBean();
        view.getTvName().setNameWithVip(bean.getUserName(), bean.isVipUser());
        // The V flag shows only when getVipFlag() equals 1; any other value hides it.
        view.getViewVFlag().setVisibility(bean.getVipFlag() == 1 ? View.VISIBLE : View.GONE);

        // The relative visit time is followed directly by the visitor_me_str text, with no
        // separator added.
        String time = TimeFormatUtils.formatRelativeTime(model.getUser().getLastVisitTime()) + ResourceUtils.getString(R.string.visitor_me_str);
        view.getTvTime().setText(time);
        // The avatar URL arrives later, through a callback created from this presenter, so the
        // image may appear after bind returns.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, bean.getAvatar(), UnLockedAvatarLoadCallback.create(this));

        // One listener is shared by the avatar, the user row and the photo list, so all three lead
        // to the same user.
        View.OnClickListener clickListener = RecommendUserClickListener.create(bean);
        view.getImgAvatar().setOnClickListener(clickListener);
        view.getViewUser().setOnClickListener(clickListener);
        view.getListPhotos().setOnClickListener(clickListener);

        view.getListPhotos().setFocusableInTouchMode(false);
        view.getListPhotos().requestFocus();
        view.getListPhotos().setLayoutManager(new LinearLayoutManager(view.getListPhotos().getContext(), LinearLayoutManager.HORIZONTAL, false));
        ItemUserPhotoAdapter adapter = new ItemUserPhotoAdapter(bean);
        RecyclerViewUtils.setupRecyclerView(view.getListPhotos(), adapter, RecyclerViewUtils.createHorizontalLayoutManager());
        view.getListPhotos().setAdapter(adapter);
        // The bean's photos become the adapter items; each item is a String path, handled in
        // convertPhoto.
        adapter.setNewData(bean.getPhotos());

        // The description is hidden when it is null or empty. The visibility just set decides
        // whether text is set, and the text is parsed as HTML.
        view.getTvDesc().setVisibility(TextUtils.isEmpty(bean.getDesc()) ? View.GONE : View.VISIBLE);
        if (view.getTvDesc().getVisibility() == View.VISIBLE) {
            view.getTvDesc().setText(Html.fromHtml(bean.getDesc()));
        }

        // A bean already marked as followed is forced to relation 1 before the button reads it, so
        // the button shows followed even if the relation field disagreed.
        if (bean.isHasFollowed()) {
            bean.setFollowRelation(1);
        }

        view.getFollowBtn().setFollowRelation(bean.getFollowRelation());
        // throttleFirst lets the first click through and drops further clicks for one second, so
        // repeated taps do not send several follow requests.
        RxView.clicks(view.getFollowBtn()).throttleFirst(1L, TimeUnit.SECONDS).subscribe(UnLockedUserFollowAction.create(this, bean));
    }

    static void loadAvatar(ItemUnLockedUserPresenter presenter, String url) {
        // Loads the resolved avatar URL into the item's avatar image.
        ImageLoader.load((ImageView) presenter.view.getImgAvatar(), (Object) url);
    }

    static void openUserProfile(RecommendFollowResponse.Result.ListBean bean, View view) {
        // Opens the profile with the bean's id, name and avatar; the other arguments are fixed
        // values.
        UserProfileActivity.start(view.getContext(), "", bean.getUserId(), bean.getUserName(), bean.getAvatar(), 0);
    }

    /**
     * Passes the bean's current followed state and user id, with the button's context; the Void
     * value from the click stream is unused.
     */
    static void onFollowClick(ItemUnLockedUserPresenter presenter, RecommendFollowResponse.Result.ListBean bean, Void v) {
        RecommendFollowManager.getInstance()
                .followUserWithConfirm(presenter.view.getFollowBtn().getContext(), 0, bean.isHasFollowed(), bean.getUserId(), true,
                        UnLockedUserFollowResultAction.create(bean));
    }

    /**
     * Keeps the two fields in step: true sets relation 1 and false sets 0.
     */
    static void onFollowResult(RecommendFollowResponse.Result.ListBean bean, Boolean followed) {
        bean.setHasFollowed(followed);
        bean.setFollowRelation(followed.booleanValue() ? 1 : 0);
    }

    /**
     * Adapter for the photo strip; it keeps the bean it was created with.
     */
    public class ItemUserPhotoAdapter extends BaseQuickAdapter {

        RecommendFollowResponse.Result.ListBean bean;

        public ItemUserPhotoAdapter(RecommendFollowResponse.Result.ListBean bean) {
            super(R.layout.item_user_image);
            this.bean = bean;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            // The raw adapter hands items as Object, and they are cast to String paths here.
            convertPhoto(helper, (String) item);
        }

        protected void convertPhoto(BaseViewHolder helper, String item) {
            final ImageView imgView = (ImageView) helper.getView(R.id.img_user_photo);

            // Each photo path is resolved with the FEED_IMG_1080 server type, and the callback
            // receives the image view to load into.
            OssManager.getPrivateUrl(OssFileServerType.FEED_IMG_1080, item, PhotoLoadCallback.create(imgView));

            imgView.setOnClickListener(PhotoClickListener.create(this));
        }

    }

}
