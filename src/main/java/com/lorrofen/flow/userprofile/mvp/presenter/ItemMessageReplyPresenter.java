package com.lorrofen.flow.userprofile.mvp.presenter;

import android.text.TextUtils;
import android.view.View;

import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.commonui.framework.mvp.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.model.userprofile.response.NotifyMessageResponse;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.schema.SchemeRouter;
import com.lorrofen.flow.userprofile.activity.UserProfileActivity;
import com.lorrofen.flow.userprofile.mvp.model.NotifyMessageModel;
import com.lorrofen.flow.userprofile.mvp.view.ItemMessageReplyView;

/**
 * A like, comment, reply or letter notification: who, what they wrote, when, and the feed's
 * picture. The row and the picture open the notification's link, the avatar the sender.
 */
public class ItemMessageReplyPresenter extends BasePresenter<ItemMessageReplyView, NotifyMessageModel> {

    public ItemMessageReplyPresenter(ItemMessageReplyView view) {
        super(view);
    }

    @Override
    public void bindModel(NotifyMessageModel model) {
        NotifyMessageResponse.ItemMessageData data = model.getItemMessageData();
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, data.getSourceUserAvatar(),
                url -> ImageLoader2.loadCircle(view.getImageUserAvatar(), url));
        view.getImageHasV().setVisibility(data.getSourceUserVipFlag() == 1 ? View.VISIBLE : View.GONE);
        view.getTextMain().setText(data.getSourceUserName());
        view.getTextSubMain().setText(data.getTitle());
        view.getTextReplyContent().setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
        view.getTextReplyContent().setText(data.getContent());
        view.getTextSubtext().setText(TimeUtils.formatTime(data.getLocalTimeStamp(), System.currentTimeMillis()));

        boolean hasPhoto = !TextUtils.isEmpty(data.getSourceFeedPhoto());
        view.getImageFeedPicture().setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        if (hasPhoto) {
            OssManager.getPrivateUrl(data.getOssFileServerType(), data.getSourceFeedPhoto(),
                    url -> ImageLoader2.loadDefault(view.getImageFeedPicture(), url));
        }

        view.getImageUserAvatar().setOnClickListener(v -> {
            // A source uid of 0 is a system notice with no profile behind it.
            if (data.getSourceUserUID() != 0L) {
                UserProfileActivity.startWithUserId(v.getContext(), data.getSourceUserUID());
            }
        });
        view.getImageFeedPicture().setOnClickListener(v -> {
            if (data.getPicInfo() != null) {
                openSchema(v, data.getPicInfo().getFlowSchema());
            }
        });
        view.getView().setOnClickListener(v -> {
            if (data.getCellInfo() != null) {
                openSchema(v, data.getCellInfo().getFlowSchema());
            }
        });
    }

    private void openSchema(View v, String flowSchema) {
        if (!TextUtils.isEmpty(flowSchema)) {
            SchemeRouter.open(v.getContext(), flowSchema, "");
        }
    }
}
