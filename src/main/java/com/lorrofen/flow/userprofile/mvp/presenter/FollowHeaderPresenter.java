/*
 * Fills the follow list header from its cell model. bind writes the formatted special-follow
 * count, installs the shared click listener that opens the special follow page, and feeds the
 * avatar wall a list rebuilt from the model's users.
 */
package com.lorrofen.flow.userprofile.mvp.presenter;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.main.response.RecommendFollowResponse;
import com.lorrofen.flow.userprofile.mvp.model.ItemFollowHeaderCellModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemFollowListHeaderView;

import java.util.ArrayList;
import java.util.List;

public class FollowHeaderPresenter extends BasePresenter<ItemFollowListHeaderView, ItemFollowHeaderCellModel> {
    public FollowHeaderPresenter(ItemFollowListHeaderView view) {
        super(view);
    }


    @Override
    public void bind(ItemFollowHeaderCellModel model) {
        // The count is inserted into the text_find_school_mate format string, so the format string
        // controls where and how the number appears.
        view.getTextSpecialFollowCount().setText(ResourceUtils.getFormattedString(R.string.text_find_school_mate, model.getSpecialFollowCount()));
        // One shared stateless listener is reused on every bind rather than a new one being
        // allocated.
        view.setOnClickListener(SpecialFollowClickListener.getInstance());
        view.getAvatarWallView().setReverse(true);
        view.getAvatarWallView().setAvatarWallData(buildAvatarList(model));
    }


    /**
     * Builds fresh NewestUser objects that carry only the avatar path, so every other field stays
     * at its default. The result keeps the model's order and size; for example, three users give
     * three entries, and an empty user list gives an empty wall.
     */
    private List<RecommendFollowResponse.Result.NewestUser> buildAvatarList(ItemFollowHeaderCellModel model) {
        List<RecommendFollowResponse.Result.NewestUser> userList = new ArrayList<>();
        for (int index = 0; index < model.getUserList().size(); index++) {
            RecommendFollowResponse.Result.NewestUser newestUser = new RecommendFollowResponse.Result.NewestUser();
            newestUser.setAvatarPath(model.getUserList().get(index).getAvatarPath());
            userList.add(newestUser);
        }
        return userList;
    }
}
