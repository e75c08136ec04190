/*
 * Binds the header of a favorites folder's detail list: the folder name, item count, optional
 * introduction, an edit link, and the owner's name and avatar. The edit link shows only when the
 * model allows editing. The avatar URL comes back from OssManager.getPrivateUrl through a
 * callback, which passes it to setAvatar to load as a circle.
 */
package com.lorrofen.flow.collect.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.collect.activity.CreateNewFavoritesActivity;
import com.lorrofen.flow.collect.model.ItemFavoritesDetailModel;
import com.lorrofen.flow.collect.view.ItemFavoritesDetailView;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.utils.RecyclerViewUtils;

public class FavoritesDetailPresenter extends BasePresenter<ItemFavoritesDetailView,ItemFavoritesDetailModel> {


    public FavoritesDetailPresenter(ItemFavoritesDetailView view) {
        super(view);
    }

    @Override
    public void bind(ItemFavoritesDetailModel itemFavoritesDetailModel) {
        RecyclerViewUtils.enableFullSpan(view);
        view.getTextAlbumName().setText(itemFavoritesDetailModel.getResultData().getCollectName());
        view.getTextTotalCount().setText(ResourceUtils.getFormattedString(R.string.text_feed_count,itemFavoritesDetailModel.getResultData().getNumber()));
        // The link is GONE when editing is not allowed, but its listener is set in both cases.
        view.getTextEditFavorites().setVisibility(itemFavoritesDetailModel.isCanEdit() ? View.VISIBLE : View.GONE);
        view.getTextEditFavorites().setOnClickListener(v -> openEditFavorites(v,itemFavoritesDetailModel));
        // TextUtils.isEmpty hides the field for both null and empty text; the text is still set,
        // so the field always holds the current value.
        view.getTextAlbumIntroduction().setVisibility(TextUtils.isEmpty(itemFavoritesDetailModel.getResultData().getCollectIntroduce()) ? View.GONE : View.VISIBLE);
        view.getTextAlbumIntroduction().setText(itemFavoritesDetailModel.getResultData().getCollectIntroduce());
        UserInfoDataEntity userInfoDataEntity = itemFavoritesDetailModel.getUserInfoDataEntity();
        // The path is turned into a URL inside OssManager and handed back through the lambda;
        // nothing else in bind depends on it.
        OssManager.getPrivateUrl(OssFileServerType.AVATAR,userInfoDataEntity.getAvatarPath(),url -> setAvatar(url));
        view.getTextUserName().setUserName(userInfoDataEntity.getNickName(),userInfoDataEntity.isVipUser());
        // The follow controls are hidden on every bind of this header.
        view.getFollowRelationLayout().setVisibility(View.GONE);
    }

    private void openEditFavorites(View v, ItemFavoritesDetailModel itemFavoritesDetailModel) {
        // The edit screen gets the folder's id, name and introduction, then getShowOpen() == 1 as
        // a boolean (1 gives true, any other value false), and false as the last argument.
        CreateNewFavoritesActivity.launchForEdit(view.getContext(), itemFavoritesDetailModel.getResultData().getId(),
                itemFavoritesDetailModel.getResultData().getCollectName(), itemFavoritesDetailModel.getResultData().getCollectIntroduce(),
                itemFavoritesDetailModel.getResultData().getShowOpen() == 1, false);
    }

    private void setAvatar(String url) {
        ImageLoader2.loadCircle((ImageView) view.getUserAvatar(), (Object) url);
    }

}
