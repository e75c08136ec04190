/*
 * Binds the header of an album detail list and handles its actions: collecting or uncollecting the
 * album, editing it, and following its owner. What shows depends on ownership. The owner never
 * sees the collect icon and gets an edit button only while the model allows editing. Other users
 * see the collect icon and, if not yet followed, a follow button. After a collect or cancel
 * succeeds, the matching method flips the model's flag, swaps the icon, notifies the optional
 * callback and posts a SelectionState event.
 */
package com.lorrofen.flow.collect.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.activity.CreateNewFavoritesActivity;
import com.lorrofen.flow.collect.event.SelectionState;
import com.lorrofen.flow.collect.model.ItemAlbumDetailModel;
import com.lorrofen.flow.collect.type.CollectCategoryType;
import com.lorrofen.flow.collect.view.ItemAlbumDetailView;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.main.response.CollectResponse;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.utils.FollowManager;
import com.lorrofen.flow.utils.RecyclerViewUtils;
import com.lorrofen.flow.utils.UserUtils;
import com.jakewharton.rxbinding.view.RxView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AlbumDetailPresenter extends BasePresenter<ItemAlbumDetailView, ItemAlbumDetailModel> {
    @Override
    public void bind(ItemAlbumDetailModel model) {
        // Makes the header span all columns of the staggered list.
        RecyclerViewUtils.enableFullSpan(view);
        view.getTextAlbumName().setText(model.getData().getCollectName());
        view.getTextTotalCount().setText(ResourceUtils.getFormattedString(R.string.text_feed_count, model.getData().getNumber()));

        view.getImageCollect().setVisibility(isOwnAlbum(model) ? View.GONE : View.VISIBLE);
        // canEdit is the flag DetailListController.setEditable writes, so the edit button appears
        // only in edit mode and only for the owner.
        view.getTextEditAlbum().setVisibility(isOwnAlbum(model) && model.isCanEdit() ? View.VISIBLE : View.GONE);

        view.getImageCollect().setImageResource(model.getData().isWhetherCollect() ? R.drawable.icon_collect : R.drawable.icon_collect_state_off);
        view.getTextEditAlbum().setOnClickListener(AlbumDetailClickListener.create(this, model));

        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap sends one collect or cancel request.
        RxView.clicks(view.getImageCollect()).throttleFirst(1, TimeUnit.SECONDS).subscribe(AlbumDetailCollectClickAction.create(this, model));
        view.getTextAlbumIntroduction().setVisibility(TextUtils.isEmpty(model.getData().getCollectIntroduce()) ? View.GONE : View.VISIBLE);
        view.getTextAlbumIntroduction().setText(model.getData().getCollectIntroduce());

        // The avatar path is resolved to a URL through OssManager with a listener bound to this
        // presenter; loadAvatar draws a URL as a circle.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, model.getUserInfoDataEntity().getAvatarPath(), AlbumDetailAvatarUrlListener.create(this));

        view.getTextUserName().setNickName(model.getUserInfoDataEntity().getNickName(),model.getUserInfoDataEntity().isVipUser());

        //设置用户关注
        if (model.getUserInfoDataEntity().getUserId() != FlowApplication.getUserInfoDataProvider().getCurrentUserId()
                && model.getUserInfoDataEntity().getFollowRelation() == 0) {
            // Shown only for another user's album with a follow relation of 0; in every other case
            // the layout is hidden.
            view.getFollowRelationLayout().setVisibility(View.VISIBLE);
            view.getFollowRelationLayout().setFollowRelation(model.getUserInfoDataEntity().getFollowRelation());
        } else
            view.getFollowRelationLayout().setVisibility(View.GONE);

        // Attached even when the layout is hidden. A hidden view takes no clicks.
        view.getFollowRelationLayout().setOnClickListener(AlbumDetailFollowClickListener.create(this, model));
    }

    void editAlbum(ItemAlbumDetailModel model, View v) {
        CreateNewFavoritesActivity.launchForEdit(view.getContext(), model.getData().getId(), model.getData().getCollectName(),
                model.getData().getCollectIntroduce(), model.getData().getShowOpen() == 1, true);
    }

    // Toggles the collect state of the album depending on its current state
    void onCollectClick(ItemAlbumDetailModel model, Void v) {
        // The request APIs take a list of ids; this one holds only this album's id.
        List<String> collectIds = new ArrayList<>();
        collectIds.add(model.getData().getId());
        if (model.getData().isWhetherCollect()) {
            cancelCollect(model, collectIds);
        } else {
            collectAlbum(model, collectIds);
        }
    }

    void loadAvatar(String url) {
        ImageLoader2.loadCircle((ImageView) view.getUserAvatar(), url);
    }

    void followUser(ItemAlbumDetailModel model, View v) {
        // Hidden before the request is sent, so the button disappears without waiting for the
        // result.
        view.getFollowRelationLayout().setVisibility(View.GONE);
        FollowManager.follow(model.getUserInfoDataEntity().getUserId(), -1, AlbumDetailFollowResultAction.create(this));
    }

    void onFollowResult(Boolean result) {
        if (cancelCallback != null) {
            cancelCallback.call(result);
        }
    }

    //点击收藏相册
    private void collectAlbum(ItemAlbumDetailModel model, List<String> collectIds) {
        UserUtils.collectFeedWithCallback(CollectCategoryType.COLLECT_ALBUM.getId(), null, collectIds, null, AlbumDetailCollectAction.create(this, model), null);
    }

    void onCollectSuccess(ItemAlbumDetailModel model, CollectResponse response) {
        // The local flag changes only after the request succeeds, so the next click chooses
        // cancel.
        model.getData().setWhetherCollect(true);
        // The first collect gets its own toast; later ones get the plain success toast.
        if (response.getData().isFirstTime()) {
            ToastUtils.show(ResourceUtils.getString(R.string.text_collect_first_time));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.text_collect_success));
        }
        view.getImageCollect().setImageResource(R.drawable.icon_collect);
        if (collectCallback != null) {
            collectCallback.call(true);
        }
        EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_ALBUM.getId(), true));
    }

    //点击取消收藏相册
    final void cancelCollect(ItemAlbumDetailModel model, List<String> collectIds) {
        UserUtils.cancelCollectFeed(CollectCategoryType.COLLECT_ALBUM.getId(), null, collectIds, AlbumDetailCancelCollectAction.create(this, model));
    }

    void onCancelCollectSuccess(ItemAlbumDetailModel model, Boolean result) {
        // Clears the flag so the next click collects again.
        model.getData().setWhetherCollect(false);
        view.getImageCollect().setImageResource(R.drawable.icon_collect_state_off);
        EventBus.getDefault().post(new SelectionState(CollectCategoryType.COLLECT_ALBUM.getId(), true));
        if (collectCallback != null) {
            collectCallback.call(false);
        }
    }

    public AlbumDetailPresenter(ItemAlbumDetailView itemAlbumDetailView) {
        super(itemAlbumDetailView);
    }

    /**
     * Optional listeners. Every use checks for null, so an unset callback is simply skipped.
     */
    Callback2<Boolean> collectCallback;
    Callback2<Boolean> cancelCallback;

    public void setCollectCallback(Callback2<Boolean> collectCallback) {
        this.collectCallback = collectCallback;
    }

    public void setCancelCallback(Callback2<Boolean> cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    private boolean isOwnAlbum(ItemAlbumDetailModel model) {
        // Ownership compares the album's user id with the signed-in user's id.
        return model.getData().getUser().getUserId() == FlowApplication.getUserInfoDataProvider().getCurrentUserId();
    }
}
