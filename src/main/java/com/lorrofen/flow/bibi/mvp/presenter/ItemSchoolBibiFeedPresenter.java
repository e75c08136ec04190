/*
 * Binds one school feed post to its list-row view and handles the row's taps: avatar, name, topic,
 * time, counts, like state, a grid of photo thumbnails and collapsible text. bindData reads the
 * model's feed entity once, fills every widget, and installs click handlers that open the detail
 * or topic screens, share, preview photos, or toggle the like. The model's From value decides
 * which spacers, topic text, time text and navigation apply. A like is applied to the shared
 * entity and redrawn at once, while the matching HTTP request runs in the background.
 */
package com.lorrofen.flow.bibi.mvp.presenter;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.bibi.activity.ItemSchoolBibiFeedDetailActivity;
import com.lorrofen.flow.bibi.activity.SchoolBibiFeedListActivity;
import com.lorrofen.flow.bibi.data.BibiFeedListType;
import com.lorrofen.flow.bibi.data.RoleType;
import com.lorrofen.flow.bibi.mvp.model.ItemSchoolBibiFeedModel;
import com.lorrofen.flow.bibi.mvp.view.ItemSchoolBibiFeedView;
import com.lorrofen.flow.cdn.CdnUrlBuilder;
import com.lorrofen.flow.cdn.FlowCDNFileStyle;
import com.lorrofen.flow.cdn.FlowCDNFileType;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.cache.ImageLoader2;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.common.CoordinateUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FormatUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.data.event.BibiLikeTipEvent;
import com.lorrofen.flow.data.http.ResponseCallback;
import com.lorrofen.flow.data.http.service.SchoolBibiService;
import com.lorrofen.flow.data.model.CommonResponse;
import com.lorrofen.flow.data.model.bibi.common.BibiFeedEntity;
import com.lorrofen.flow.data.model.bibi.common.BibiLikeDetail;
import com.lorrofen.flow.data.model.bibi.common.BibiUserInfo;
import com.lorrofen.flow.data.model.bibi.common.ItemBibiPhoto;
import com.lorrofen.flow.data.model.bibi.request.BibiClickLikeRequest;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.preview.PreviewPhotoBean;
import com.lorrofen.flow.share.SchoolBibiPicShare;
import com.lorrofen.flow.userprofile.action.ProfileHelper;
import com.lorrofen.flow.utils.FeedViewUtils;
import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ItemSchoolBibiFeedPresenter extends BasePresenter<ItemSchoolBibiFeedView, ItemSchoolBibiFeedModel> {

    /**
     * HTTP service for like and unlike calls, fetched once when the presenter is built.
     */
    private SchoolBibiService schoolBibiService;
    /**
     * Handed unchanged to each share dialog that shareFeed opens, so it must be set before a share
     * tap to take effect.
     */
    private Callback2<String> shareListener;

    public void setShareListener(Callback2<String> shareListener) {
        this.shareListener = shareListener;
    }

    public ItemSchoolBibiFeedPresenter(ItemSchoolBibiFeedView view) {
        super(view);
        this.schoolBibiService = FlowApplication.getHttpManager().getSchoolBibiService();
    }

    /**
     * Runs on every bind, so each handler below is installed again and captures this call's entity
     * and model; a row that is reused gets fresh listeners.
     */
    @Override
    public void bindData(ItemSchoolBibiFeedModel model) {
        final BibiFeedEntity feedEntity = model.getItemBibiFeed();
        final BibiUserInfo userInfo = feedEntity.getUserInfo();
        final BibiLikeDetail bibiLikeDetail = feedEntity.getLikeDetail();
        boolean hasNotTopic = TextUtils.isEmpty(feedEntity.getBeepTopic());
        boolean hasNotPhoto = CollectionUtils.isEmpty(feedEntity.getPhotos());
        boolean isTopicListModel = hasNotTopic && hasNotPhoto;
        // The spacer under the content is hidden only when the post has neither a topic nor
        // photos.
        view.getSpaceContentBottom().setVisibility(isTopicListModel ? View.GONE : View.VISIBLE);
        boolean isItemDetailModel = model.getFrom() == ItemSchoolBibiFeedModel.From.ITEM_DETAIL;
        // The picture spacer shows only when a topic exists and the row is shown neither in the
        // item detail nor in a topic list.
        view.getSpacePictureBottom().setVisibility(!hasNotTopic && !isItemDetailModel && model.getFrom() != ItemSchoolBibiFeedModel.From.TOPIC_LIST ? View.VISIBLE : View.GONE);
        //userInfo
        OssManager.getPrivateUrl(OssFileServerType.AVATAR, userInfo.getAvatarPath(), url -> {
            ImageLoader2.loadDefault(view.getImageUserAvatar(), (Object) url);
        });
        view.getTextUserName().setText(userInfo.getNickName());
        // Anonymous authors get a grey name; every other role gets the accent colour.
        int color = RoleType.get(userInfo.getRole()) == RoleType.ANONYMOUS ? R.color.cool_grey : R.color.color_e3b04b;
        view.getTextUserName().setTextColor(ResourceUtils.getColor(color));
        Drawable drawable = ResourceUtils.getDrawable(ProfileHelper.isMale(userInfo.getGender()) ? R.drawable.icon_male : R.drawable.icon_female);
        view.getTextUserName().setCompoundDrawables(null, null, drawable, null);

        view.getTextBibiTopic().setText(feedEntity.getBeepTopic());
        // Inside a topic list the topic is already known from the screen, so the tag is hidden
        // there even when the post has one.
        boolean hasTopicBeCreateByContent = !hasNotTopic && model.getFrom() != ItemSchoolBibiFeedModel.From.TOPIC_LIST;
        view.getTextBibiTopic().setVisibility(hasTopicBeCreateByContent ? View.VISIBLE : View.GONE);
        //feedCreateTime
        long createTime = feedEntity.getCreateTime();
        String timeString = TimeUtils.formatTime(createTime, System.currentTimeMillis());
        view.getTextFeedCreateTime().setText(timeString);
        // The time is hidden when createTime is 0, and outside the detail screen also when the
        // model turns creation time off.
        boolean timeTextGone = (!isItemDetailModel && !model.isShowCreateTime()) || createTime == 0;
        view.getTextFeedCreateTime().setVisibility(timeTextGone ? View.GONE : View.VISIBLE);
        //share、comment
        view.getTextBibiShareButton().setText(feedEntity.getShareNum() == 0 ? "" : FormatUtils.formatCount(feedEntity.getShareNum(), "W"));
        view.getTextBibiCommentButton().setText(feedEntity.getCommentNum() == 0 ? "" : FormatUtils.formatCount(feedEntity.getCommentNum(), "W"));
        //like
        bindLikeState(bibiLikeDetail);
        //photo
        bindPhotoList(model.getFrom(), feedEntity.getPhotos(), (expectPlayView, photoUrl) -> {
            if (expectPlayView == null || TextUtils.isEmpty(photoUrl)) {
                return;
            }
            List<String> previewPhotosUrls = new ArrayList<>();
            List<ItemBibiPhoto> photos = feedEntity.getPhotos();
            for (ItemBibiPhoto photo : photos) {
                previewPhotosUrls.add(photo.getPhoto());
            }
            previewPhotos(expectPlayView, photoUrl, previewPhotosUrls);
        });
        //bibi的文字内容
        bindFeedContent(feedEntity, model);

        // Tapping anywhere on the row opens the detail; openFeedDetail ignores this when the row
        // is already in the detail screen.
        FeedViewUtils.setIntervalClickListener(view, 1000L, v -> {
            openFeedDetail(model);
        });

        FeedViewUtils.setIntervalClickListener(view.getTextBibiTopic(), 1000L, v -> {
            openTopic(feedEntity.getBeepTopic());
        });

        // The like button uses a plain listener with no 1000 ms interval, so each tap toggles and
        // sends a request.
        view.getLayoutLikeButton().setOnClickListener(v -> {
            toggleLike(feedEntity, model.getFrom());
        });

        FeedViewUtils.setIntervalClickListener(view.getLayoutCommentButton(), 1000L, v -> {
            boolean fromItemDetail = model.getFrom() == ItemSchoolBibiFeedModel.From.ITEM_DETAIL;
            // In the detail screen the comment button only toggles the soft keyboard; elsewhere it
            // opens the detail passing true, where openFeedDetail passes false.
            if (fromItemDetail) {
                KeyboardUtils.toggleSoftInput2(ContextHolder.getActivity());
            } else {
                ItemSchoolBibiFeedDetailActivity.start(view.getContext(), feedEntity.getId(), "", true);
            }
        });

        FeedViewUtils.setIntervalClickListener(view.getLayoutShareButton(), 1000L, v -> {
            shareFeed(feedEntity);
        });

    }

    /**
     * Opens the share dialog only if the view is still attached to a live activity; a null or
     * finishing activity makes the tap do nothing.
     */
    private void shareFeed(BibiFeedEntity feedEntity) {
        Activity activity = ContextHolder.getActivityFromView(view);
        if (activity != null && !activity.isFinishing()) {
            SchoolBibiPicShare.create(activity, feedEntity)
                    .setShareListener(shareListener)
                    .show();
        }
    }

    /**
     * Returns early in the item detail screen so a row there does not open a second copy of the
     * same detail.
     */
    private void openFeedDetail(ItemSchoolBibiFeedModel model) {
        if (model.getFrom() == ItemSchoolBibiFeedModel.From.ITEM_DETAIL) {
            return;
        }
        String feedId = model.getItemBibiFeed().getId();
        ItemSchoolBibiFeedDetailActivity.start(view.getContext(), feedId, "", false);
    }

    /**
     * The text width is the screen width minus 32 dp, the same width a square single photo gets,
     * and it is set before the text so the view can fold content to 6 lines with an expand suffix.
     */
    private void bindFeedContent(BibiFeedEntity itemBibiFeed, ItemSchoolBibiFeedModel model) {
        boolean contentIsEmpty = TextUtils.isEmpty(itemBibiFeed.getBeepContent());
        view.getTextBibiFeedContent().setVisibility(contentIsEmpty ? View.GONE : View.VISIBLE);
        int width = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(32.0F);
        view.getTextBibiFeedContent().initWidth(width);
        view.getTextBibiFeedContent().setMaxLines(6);
        view.getTextBibiFeedContent().setOpenSuffixColor(ResourceUtils.getColor(R.color.mid_blue));
        view.getTextBibiFeedContent().setCloseSuffixColor(ResourceUtils.getColor(R.color.mid_blue));
        // toStringSafe keeps a null content from being passed into the text view.
        view.getTextBibiFeedContent().setOriginalText(ResourceUtils.toStringSafe(itemBibiFeed.getBeepContent()));
        view.getTextBibiFeedContent().setOnClickListener((v) -> {
            openFeedDetail(model);
        });
        // LinkMovementMethod lets links inside the text be tapped; the click listener above also
        // opens the detail.
        view.getTextBibiFeedContent().setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void openTopic(String topicName) {
        if (!TextUtils.isEmpty(topicName)) {
            SchoolBibiFeedListActivity.startWithTopic(view.getContext(), BibiFeedListType.TOPIC_DETAIL, topicName);
        }
    }

    /**
     * Picks the request from the current flag, then flips the flag and count on the shared entity
     * and redraws at once. Example: liked with 5 likes gives cancelLike, count 4, flag false. The
     * count changes before the flag is flipped, so its sign comes from the old flag. The redraw
     * does not wait for the request.
     */
    private void toggleLike(BibiFeedEntity itemBibiFeed, ItemSchoolBibiFeedModel.From from) {
        BibiLikeDetail bibiLikeDetail = itemBibiFeed.getLikeDetail();
        if (bibiLikeDetail.isLikeFlag()) {
            cancelLike(itemBibiFeed.getId(), from);
        } else {
            likeFeed(itemBibiFeed.getId(), from);
        }
        bibiLikeDetail.setLikeNum(bibiLikeDetail.getLikeNum() + (bibiLikeDetail.isLikeFlag() ? -1 : 1));
        bibiLikeDetail.setLikeFlag(bibiLikeDetail.isLikeFlag() ? false : true);
        itemBibiFeed.setLikeDetail(bibiLikeDetail);
        bindLikeState(bibiLikeDetail);
    }

    /**
     * Drives the like count text, its colour and the heart icon from one BibiLikeDetail, so bind
     * and toggle show the same state.
     */
    private void bindLikeState(BibiLikeDetail bibiLikeDetail) {
        view.getTextBibiLikeButton().setText(bibiLikeDetail.getLikeNum() == 0 ? "" : FormatUtils.formatCount(bibiLikeDetail.getLikeNum(), "W"));
        int color = bibiLikeDetail.isLikeFlag() ? R.color.dusty_orange : R.color.slate_grey;
        view.getTextBibiLikeButton().setTextColor(ResourceUtils.getColor(color));
        view.getImageBibiLikeButton().setImageResource(bibiLikeDetail.isLikeFlag() ? R.drawable.icon_bibi_like_press : R.drawable.icon_bibi_like);
    }

    /**
     * The tapped thumbnail's on-screen rect is read before the activity check and used for every
     * entry of the preview list.
     */
    private void previewPhotos(ImageView expectPlayView, String photoUrl, List<String> playPictures) {
        List<Rect> rectList = new ArrayList<>();
        Rect rect = new Rect();
        expectPlayView.getGlobalVisibleRect(rect);
        Activity activity = ContextHolder.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> urlList = new ArrayList<>();
        for (String s : playPictures) {
            // Thumbnails use the 512 style, while the preview rebuilds each URL in the 1080 style.
            String url = CdnUrlBuilder.buildUrl(FlowCDNFileType.FEED_IMAGE, s, FlowCDNFileStyle.CDN_STYLE_1080, false);
            rectList.add(rect);
            urlList.add(url);
        }

        PreviewPhotoActivity.start(
                activity,
                PreviewPhotoBean.builder()
                        .style(3)
                        .forbidZoomOut(true)
                        .showPreviewIndex(true).canLongClickSave(true)
                        .index(playPictures.indexOf(photoUrl))
                        .imageList(urlList)
                        .rectList(rectList)
                        .build());
    }

    /**
     * Shows the container only for a non-empty list. The old views are removed before a new layout
     * is added, so a reused row does not stack grids. With an empty list the container is only
     * hidden.
     */
    private void bindPhotoList(ItemSchoolBibiFeedModel.From from, List<ItemBibiPhoto> list, rx.functions.Action2<ImageView, String> callback) {
        view.getLayoutViewContainer().setVisibility(CollectionUtils.isEmpty(list) ? View.GONE : View.VISIBLE);
        if (!CollectionUtils.isEmpty(list)) {
            view.getLayoutViewContainer().removeAllViews();
            DragFlowLayout dragFlowLayout = new DragFlowLayout(view.getContext());
            // Dragging is turned off, so the layout serves as a plain flowing grid of thumbnails.
            dragFlowLayout.setDraggable(false);
            dragFlowLayout.setDragAdapter(new DragAdapter() {
                @Override
                public int getItemLayoutId() {
                    return R.layout.item_school_bibi_preview_photo;
                }

                @Override
                public void onBindData(View view, int i, Object o) {
                    bindPhoto(view, i, (ItemBibiPhoto) o);
                }

                // Stores the photo as the view's tag, which getData later reads back, and sizes
                // the cell from the whole list so every cell in a multi-photo post gets the same
                // size.
                void bindPhoto(View convertView, int position, ItemBibiPhoto itemSelectDetail) {
                    convertView.setTag(itemSelectDetail);
                    ViewGroup.LayoutParams lp = convertView.getLayoutParams();
                    int[] size = calcPhotoSize(from, list);
                    lp.width = size[0];
                    lp.height = size[1];
                    convertView.setLayoutParams(lp);
                    final FlowImageView imageView = (FlowImageView) convertView.findViewById(R.id.image_item_select_photo);
                    ImageView imageViewRemove = (ImageView) convertView.findViewById(R.id.image_remove_item_photo);
                    // The remove icon from the shared item layout is kept invisible, so it still
                    // takes its space.
                    imageViewRemove.setVisibility(View.INVISIBLE);
                    ImageLoader2.loadDefault(imageView, CdnUrlBuilder.buildUrl(FlowCDNFileType.FEED_IMAGE, ResourceUtils.toStringSafe(itemSelectDetail.getPhoto()), FlowCDNFileStyle.CDN_STYLE_512, false));
                    FeedViewUtils.setIntervalClickListener(imageView, 1000L, v -> {
                        callback.call(imageView, itemSelectDetail.getPhoto());
                    });
                }

                @NonNull
                @Override
                public Object getData(View view) {
                    return getPhoto(view);
                }

                @NonNull
                private ItemBibiPhoto getPhoto(View view) {
                    return (ItemBibiPhoto) view.getTag();
                }
            });
            // Adding each photo makes the adapter inflate and bind one cell per item in list
            // order.
            for (ItemBibiPhoto photo : list) {
                dragFlowLayout.getDragItemManager().addItem(photo);
            }
            dragFlowLayout.beginDrag();
            view.getLayoutViewContainer().addView(dragFlowLayout);
        }

    }

    /**
     * Returns {width, height} in pixels for each thumbnail and is only called with a non-empty
     * list. With 2 photos on a 1080 px screen at 3x density: (1080 - 108) / 2 = 486 square. With 3
     * or more: (1080 - 120) / 3 = 320 square.
     */
    private int[] calcPhotoSize(ItemSchoolBibiFeedModel.From from, List<ItemBibiPhoto> list){

        //设置数据（宽、高）
        int[] pictureSize = new int[2];
        if (list.size() == 1) {
            ItemBibiPhoto image = list.get(0);
            // A single square photo, or any single photo in the item detail, fills the content
            // width as a square, for example 1080 - 96 = 984.
            if (!CoordinateUtils.isZeroDouble((double) (image.getHeight() - image.getWidth()))
                    && from != ItemSchoolBibiFeedModel.From.ITEM_DETAIL) {
                int maxHeight = ViewUtils.dpToPxFromApp(245.0F);
                // A tall photo higher than 245 dp gets a fixed box: full max height and a width
                // scaled by the constant. Example: if maxHeight is 490 px, the width is (int)(490
                // * 0.70204...) = 344. A smaller tall photo keeps its own pixel size.
                if (image.getHeight() > image.getWidth()) {
                    //预览的时候，竖图只展示部分
                    if (image.getHeight() > maxHeight) {
                        pictureSize[0] = (int) (maxHeight * 0.7020408163265306);
                        pictureSize[1] = maxHeight;
                    } else {
                        pictureSize[0] = image.getWidth();
                        pictureSize[1] = image.getHeight();
                    }
                } else {
                    // Wide photos have width and height clamped separately, so the ratio can
                    // change. Example at 3x density: a 2000x800 photo gives maxWidth 984 and
                    // maxHeight 735, so the result is 984x735.
                    int maxWidth = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(32.0F);
                    if (image.getWidth() > maxWidth) {
                        pictureSize[0] = maxWidth;
                        pictureSize[1] = image.getHeight() > maxHeight ? maxHeight : image.getHeight();
                    } else {
                        pictureSize[0] = image.getWidth();
                        pictureSize[1] = image.getHeight() <= maxHeight ? image.getHeight() : maxHeight;
                    }
                }
            } else {
                pictureSize[1] = pictureSize[0] = ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(32.0F);
            }
        } else if (list.size() == 2) {
            pictureSize[1] = pictureSize[0] = (ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(36.0F)) / 2;
        } else {
            pictureSize[1] = pictureSize[0] = (ViewUtils.getAppScreenWidth() - ViewUtils.dpToPxFromApp(40.0F)) / 3;
        }
        return pictureSize;
    }

    /**
     * The unlike request sends no error toast, given the false flag. On success, and only in the
     * item detail, it posts a BibiLikeTipEvent with false for this feed id; other screens rely on
     * the local update alone.
     */
    private void cancelLike(String feedId, ItemSchoolBibiFeedModel.From from) {
        BibiClickLikeRequest bibiClickLikeRequest = new BibiClickLikeRequest(feedId);
        CommonPostBody body = new CommonPostBody(bibiClickLikeRequest);
        schoolBibiService.postFeedUnLike(body).enqueue(new ResponseCallback<CommonResponse>(false) {
            @Override
            public void success(CommonResponse response) {
                handleResponse(response);
            }

            private void handleResponse(CommonResponse response) {
                if (from == ItemSchoolBibiFeedModel.From.ITEM_DETAIL) {
                    EventBus.getDefault().post(new BibiLikeTipEvent(false, feedId));
                }
            }
        });
    }

    /**
     * Same as cancelLike but calls the like endpoint and posts the event with true, again only
     * when the row is in the item detail.
     */
    private void likeFeed(String feedId, ItemSchoolBibiFeedModel.From from) {
        BibiClickLikeRequest bibiClickLikeRequest = new BibiClickLikeRequest(feedId);
        CommonPostBody body = new CommonPostBody(bibiClickLikeRequest);
        schoolBibiService.postFeedLike(body).enqueue(new ResponseCallback<CommonResponse>(false) {
            @Override
            public void success(CommonResponse response) {
                handleResponse(response);
            }

            private void handleResponse(CommonResponse response) {
                if (from == ItemSchoolBibiFeedModel.From.ITEM_DETAIL) {
                    EventBus.getDefault().post(new BibiLikeTipEvent(true, feedId));
                }
            }
        });
    }

}
