/*
 * Drives the bottom bar of the publish page: character count tip, selected topic label, photo
 * button, and the chosen role's avatar and name. bindData fills everything from the model and
 * registers the click handlers; the public update and bind methods let the page refresh single
 * parts later (new text, new photo list, new role, new topic). Photo, topic and role clicks all
 * resolve the current activity through ContextHolder and do nothing if it is null or finishing.
 * The photo action sheet either resumes a saved camera draft from SharedPreferences or opens the
 * camera tool, and its album option passes the current photo count.
 */
package com.lorrofen.flow.bibi.mvp.presenter;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.activity.SchoolBibiChooseRoleActivity;
import com.lorrofen.flow.bibi.activity.SchoolBibiPhotoAlbumActivity;
import com.lorrofen.flow.bibi.activity.SchoolBibiTopicListActivity;
import com.lorrofen.flow.bibi.data.BibiTopicListFrom;
import com.lorrofen.flow.bibi.data.RoleType;
import com.lorrofen.flow.bibi.data.SchoolBibiRoleData;
import com.lorrofen.flow.bibi.mvp.model.SchoolBibiPublishBottomModel;
import com.lorrofen.flow.bibi.mvp.view.SchoolBibiPublishBottomView;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.widget.PopupDialog;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.ResultListener;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.tool.activity.CameraToolTabActivity;
import com.lorrofen.flow.tool.activity.NewSendFeedPreviewActivity;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.lorrofen.flow.widget.DrawableTextView;

import java.util.List;

import rx.functions.Action1;

/**
 * 发布页-底部
 */
public class PublishBottomPresenter extends BasePresenter<SchoolBibiPublishBottomView, SchoolBibiPublishBottomModel> {

    /**
     * These three hold the last draft read by the take-picture action; they are only written
     * inside showPhotoActionSheet and reread on every tap.
     */
    boolean hasDraft;
    SharedPreferences draftPrefs;
    SendFeedInfoData feedDraft;

    public PublishBottomPresenter(SchoolBibiPublishBottomView view) {
        super(view);
    }

    @Override
    public void bindData(final SchoolBibiPublishBottomModel model){
        // Shows the model's current input count against a fixed limit of 500.
        String tip = ResourceUtils.getFormattedString(R.string.text_count_limit, model.getInputCount(), 500);
        view.getTextContentLimitTip().setText(tip);

        final String beepTopic = model.getPublishData().getBeepTopic();
        // The topic label is hidden when no topic is set in the publish data.
        view.getTextBibiTopic().setVisibility(TextUtils.isEmpty(beepTopic) ? View.GONE : View.VISIBLE);
        view.getTextBibiTopic().setText(ResourceUtils.toStringSafe(beepTopic));
        view.getTextBibiTopic().setDrawableClickListener(new DrawableTextView.SimpleDrawableClickListener() {
            @Override
            public void onDrawableClick() {
                // Tapping the close icon clears the topic in the publish data itself, not just on
                // screen, and hides the label.
                model.getPublishData().setBeepTopic("");
                view.getTextBibiTopic().setVisibility(View.GONE);
            }
        });
        // The close icon is added only when beepTopic is set, which is when the label is shown.
        view.getTextBibiTopic().setCompoundDrawables(ResourceUtils.getDrawable(R.drawable.icon_blue_tag), null,
                !TextUtils.isEmpty(beepTopic) ? ResourceUtils.getDrawable(R.drawable.icon_blue_close) : null, null);
        FeedViewUtils.setIntervalClickListener(view.getImageChoosePhotos(), 1000, new Action1() {
            @Override
            public void call(Object o) {
                Activity activity = ContextHolder.getActivity();
                if (activity != null && !activity.isFinishing()) {
                    showPhotoActionSheet(activity, model.getPublishData().getLocalPicPathList());
                }
            }
        });
        // The avatar is shown only if the role has an avatar key; the URL is resolved
        // asynchronously and loaded when the listener fires.
        view.getImageAvatar().setVisibility(TextUtils.isEmpty(model.getRoleData().getRoleAvatar()) ? View.GONE : View.VISIBLE);
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, model.getRoleData().getRoleAvatar(), new ResultListener() {
            @Override
            public void onResult(String ossUrl) {
                ImageLoader2.loadDefault(view.getImageAvatar(), (Object) ossUrl);
            }
        });
        FeedViewUtils.setIntervalClickListener(view.getImageAvatar(), 1000, new Action1() {
            @Override
            public void call(Object o) {
                Activity activity = ContextHolder.getActivity();
                if (activity != null && !activity.isFinishing()) {
                    SchoolBibiChooseRoleActivity.start(activity, model.getRoleData());
                }
            }
        });
        // Student roles display their school name, other roles their role name; visibility below
        // still depends on the role name even when the school name is shown.
        String userName = RoleType.get(model.getRoleData().getRoleId()) == RoleType.STUDENT ? model.getRoleData().getSchoolName() : model.getRoleData().getRoleName();
        view.getTextUserName().setText(userName);
        view.getTextUserName().setVisibility(TextUtils.isEmpty(model.getRoleData().getRoleName()) ? View.GONE : View.VISIBLE);
        FeedViewUtils.setIntervalClickListener(view.getTextUserName(), 1000, new Action1() {
            @Override
            public void call(Object o) {
                Activity activity = ContextHolder.getActivity();
                if (activity != null && !activity.isFinishing()) {
                    SchoolBibiChooseRoleActivity.start(activity, model.getRoleData());
                }
            }
        });

        // Applied immediately so the photo button reflects photos already selected.
        updatePhotoButton(model.getPublishData().getLocalPicPathList());

        // Both the topic icon and the topic label open the same topic list.
        FeedViewUtils.setIntervalClickListener(view.getImageChooseTopic(), 1000, new Action1() {
            @Override
            public void call(Object o) {
                openTopicList();
            }
        });
        FeedViewUtils.setIntervalClickListener(view.getTextBibiTopic(), 1000, new Action1() {
            @Override
            public void call(Object o) {
                openTopicList();
            }
        });
    }

    /**
     * Changes only the label's visibility and text; the publish data and the close icon are left
     * as bindData set them.
     */
    public void showBeepTopic(String beepTopic) {
        view.getTextBibiTopic().setVisibility(View.VISIBLE);
        view.getTextBibiTopic().setText(beepTopic);
    }

    final void openTopicList() {
        Activity activity = ContextHolder.getActivity();
        if (activity != null && !activity.isFinishing()) {
            SchoolBibiTopicListActivity.launch(activity, BibiTopicListFrom.PUBLISH_PAGE);
        }

    }

    /**
     * Counts Java chars of the content; null or empty gives 0, e.g. "hello" shows 5 of 500.
     */
    public void updateInputCount(String content) {
        int inputCount = TextUtils.isEmpty(content) ? 0 : content.length();
        String tip = ResourceUtils.getFormattedString(R.string.text_count_limit, inputCount, 500);
        view.getTextContentLimitTip().setText(tip);
    }

    /**
     * Five or fewer photos keep the button fully opaque and enabled; six or more dim it to 0.3
     * alpha and disable it.
     */
    public void updatePhotoButton(List<String> pathList) {
        view.getImageChoosePhotos().setAlpha(pathList.size() < 6 ? 1f : 0.3f);
        view.getImageChoosePhotos().setEnabled(pathList.size() < 6);
    }

    /**
     * Opens the same action sheet as the photo button, but for the list passed in rather than the
     * model's list.
     */
    public void onChoosePhotos(List<String> pathList) {
        Activity activity = ContextHolder.getActivity();
        if (activity != null && !activity.isFinishing()) {
            showPhotoActionSheet(activity, pathList);
        }
    }

    /**
     * Unlike bindData, this forces name and avatar visible regardless of whether the role's fields
     * are empty.
     */
    public void bindRole(SchoolBibiRoleData roleData) {
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, roleData.getRoleAvatar(), new ResultListener() {
            @Override
            public void onResult(String ossUrl) {
                ImageLoader2.loadDefault(view.getImageAvatar(), (Object) ossUrl);
            }
        });
        String userName = RoleType.get(roleData.getRoleId()) == RoleType.STUDENT ? roleData.getSchoolName() : roleData.getRoleName();
        view.getTextUserName().setText(userName);
        view.getTextUserName().setVisibility(View.VISIBLE);
        view.getImageAvatar().setVisibility(View.VISIBLE);
    }

    /**
     * Builds a bottom popup with cancel, take-picture and album choices; each choice dismisses the
     * popup before acting.
     */
    private void showPhotoActionSheet(final Activity activity, final List<String> pathList) {
        View bottomView = ViewUtils.inflateLayout(activity, R.layout.layout_photo_action_sheet);
        final PopupDialog popupDialog = PopupDialog.show(activity, bottomView);

        TextView cancelButton = (TextView) bottomView.findViewById(R.id.text_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
            }
        });
        TextView takePictureButton = (TextView)bottomView.findViewById(R.id.text_take_picture_button);
        TextView photoAlbumButton = (TextView)bottomView.findViewById(R.id.text_photo_album_button);

        takePictureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();

                // Draft state is read fresh on every tap, so a draft saved or cleared elsewhere is
                // picked up.
                draftPrefs = activity.getSharedPreferences("preview_feed_user_draft", Activity.MODE_PRIVATE);

                hasDraft = draftPrefs.getBoolean("key_preview_feed_user_draft_flag", false);
                String jsonStr = draftPrefs.getString("key_preview_feed_user_draft", "");
                // With no stored JSON the default empty string makes Gson return null, which sends
                // the flow to the camera branch.
                feedDraft = JsonUtils.getPlainGson().fromJson(jsonStr, SendFeedInfoData.class);

                // The draft is resumed only when the flag is set and the JSON parsed; otherwise
                // the camera tool is started with request code 0x1001.
                if (hasDraft && feedDraft != null) {
                    NewSendFeedPreviewActivity.startWithData(activity, feedDraft);
                } else {
                    CameraToolTabActivity.start(activity, CameraToolFromPageType.SCHOOL_BIBI_PUBLISH, 0x1001);
                }
            }
        });

        photoAlbumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupDialog.dismiss();
                // The current photo count is passed so the album screen knows how many are already
                // chosen.
                SchoolBibiPhotoAlbumActivity.start(activity, pathList.size());
            }
        });
    }
}
