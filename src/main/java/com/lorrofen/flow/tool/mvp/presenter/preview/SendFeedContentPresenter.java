/*
 * Binds one send-feed draft to its editing item. It shows a cover or thumbnail, and either a
 * reorderable picture strip for pictures or an export panel for videos. It also runs a filtered
 * title field and a comment editor that holds topic and mention tags. Every edit is written
 * straight back into the SendFeedInfoData kept from bind, so that object is the shared record of
 * the draft. For videos, setupVideoPreview builds an edit manager, passes it to a
 * FeedVideoEditPreviewPresenter and starts export, and that presenter reports back through the
 * ActionListener2 callbacks at the end of the class.
 */
package com.lorrofen.flow.tool.mvp.presenter.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.record.processor.adapter.MultiMediaDataSourceViewAdapter;
import com.baidu.ugc.editvideo.record.renderer.IMediaRenderer;
import com.baidu.ugc.editvideo.record.source.multimedia.VlogEditManager;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.BitmapSaveUtils;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ContextHolder;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.PathUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.JsonUtils;
import com.lorrofen.flow.common.keyboard.KeyboardHeightObserver;
import com.lorrofen.flow.commonui.edittext.input.HashTagDeleteListener;
import com.lorrofen.flow.commonui.edittext.model.HashTagType;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.image.ImageLoadUtils;
import com.lorrofen.flow.data.model.filter.FilterDataResponse;
import com.lorrofen.flow.data.model.tool.ItemMedia;
import com.lorrofen.flow.data.model.tool.ItemPictureInfo;
import com.lorrofen.flow.data.model.tool.ItemPrepareSendFeedData;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.listener.ActionListener2;
import com.lorrofen.flow.listener.SimpleTextWatcher;
import com.lorrofen.flow.main.activity.RichActivity;
import com.lorrofen.flow.preview.PreviewPhotoActivity;
import com.lorrofen.flow.preview.PreviewPhotoOptions;
import com.lorrofen.flow.subject.activity.AddSubjectActivity;
import com.lorrofen.flow.tool.activity.CoverChooseActivity;
import com.lorrofen.flow.tool.activity.FeedVideoEditActivity;
import com.lorrofen.flow.tool.data.AtFriendTag;
import com.lorrofen.flow.tool.data.CameraToolFromPageType;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.data.TopicTag;
import com.lorrofen.flow.tool.fragment.NewSendFeedPreviewFragment;
import com.lorrofen.flow.tool.mvp.model.FeedVideoEditPreviewModel;
import com.lorrofen.flow.tool.mvp.model.filter.FeedMoreFilterModel;
import com.lorrofen.flow.tool.mvp.model.preview.ItemSendFeedContentModel;
import com.lorrofen.flow.tool.mvp.presenter.FeedVideoEditPreviewPresenter;
import com.lorrofen.flow.tool.mvp.presenter.SendFeedMorePreviewPresenter;
import com.lorrofen.flow.tool.mvp.view.FeedMoreFilterPreview;
import com.lorrofen.flow.tool.mvp.view.preview.ItemSendFeedContentView;
import com.lorrofen.flow.tool.publish.VideoMetadataReader;
import com.lorrofen.flow.tool.utils.FeedToolUtils;
import com.lorrofen.flow.utils.FeedViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action2;

public class SendFeedContentPresenter extends BasePresenter<ItemSendFeedContentView, ItemSendFeedContentModel> implements ActionListener2 {
    private SendFeedMorePreviewPresenter morePreviewPresenter;
    private FeedVideoEditPreviewPresenter feedVideoEditPresenter;
    /**
     * Set by updateGenerateState and onFailure. It decides whether tapping the preview opens the
     * video editor or only shows a toast.
     */
    boolean videoGenerated;
    /**
     * The draft kept by the last bind. The text watchers, the tag delete listener and updateCover
     * all change this same object rather than a copy.
     */
    SendFeedInfoData sendFeedInfoData;
    private int typeText = 0;
    private int typeTopic = 1;
    private int typeAt = 2;

    public SendFeedContentPresenter(ItemSendFeedContentView view) {
        super(view);
        // On show, the title tip appears only when the title field has focus. On hide, it stays
        // only if the trimmed title is not empty, so a title of only spaces hides it.
        KeyboardHeightObserver keyboardHeightObserver = new KeyboardHeightObserver(view);
        keyboardHeightObserver.addListener(new KeyboardHeightObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int i) {
                if (view.getEditFeedTitle().isFocused()) {
                    view.getTextTitleLimitTip().setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onKeyboardHidden() {
                String title = view.getEditFeedTitle().getText().toString().trim();
                view.getTextTitleLimitTip().setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * One piece of the stored comment as split by parseSegments, with its text and one of the
     * three type codes.
     */
    private class TagSegment {
        public String text;
        public int type;

        public TagSegment(String text, int type) {
            this.text = text;
            this.type = type;
        }
    }

    @Override
    public void bind(final ItemSendFeedContentModel model) {
        sendFeedInfoData = model.getSendFeedInfoData();
        VideoClipInfoData videoClipInfoData = sendFeedInfoData.getVideoClipInfoData();
        final boolean isVideo = sendFeedInfoData.getMediaType() == ItemMedia.MediaType.VIDEO;
        final boolean isPicture = sendFeedInfoData.getMediaType() == ItemMedia.MediaType.PICTURE;
        // Path of the first processed picture, or "" when there are none.
        final String picturePath = CollectionUtils.isEmpty(model.getSendFeedInfoData().getAfterHandlePaths()) ? "" :
                model.getSendFeedInfoData().getAfterHandlePaths().get(0).getFilePath();
        // For a video, the cover file is used if it is set, and the video file itself otherwise.
        // Pictures use the first processed picture. This runs before setupVideoPreview, so a cover
        // that createEditManager saves later is not loaded here.
        final String feedImagePath = isVideo ? (TextUtils.isEmpty(videoClipInfoData.getVideoCoverFilePath()) ?
                videoClipInfoData.getVideoLocalPath() : videoClipInfoData.getVideoCoverFilePath()) : picturePath;
        // 加载图片(封面或缩略图)
        ImageLoadUtils.ImageLoader2.loadNoCache(view.getImageFeedPreview(), feedImagePath);
        // 处理视频标记
        view.getImageVideoTag().setVisibility(isVideo ? View.VISIBLE : View.GONE);
        // 处理多张图标记
        final List<ItemPictureInfo> filePathList = model.getSendFeedInfoData().getAfterHandlePaths();
        // The multi-picture badge needs at least two processed pictures. A list of one, an empty
        // list or a null list hides it.
        final boolean isPictureList = (!CollectionUtils.isEmpty(filePathList) && filePathList.size() > 1);
        view.getImageMorePicTag().setVisibility(isPictureList ? View.VISIBLE : View.GONE);
        // 处理图文混发
        view.getLayoutNoPicture().setVisibility(isPicture ? View.GONE : View.VISIBLE);
        view.getFeedMoreFilterPreview().setVisibility(isPicture ? View.VISIBLE : View.GONE);
        // 初始化布局
        if (isPicture) {
            setupPicturePreview(sendFeedInfoData);
        } else if (isVideo) {
            setupVideoPreview(sendFeedInfoData);
        }
        view.getEditSendFeedContent().addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count == 1 means exactly one character was inserted, so typing a single @ or #
                // can open a picker. Pasted text of several characters never does.
                if (count == 1 && !TextUtils.isEmpty(s))
                    handleInsertedSymbol(s, start);

                // The full comment text is stored on every change, including deletions.
                sendFeedInfoData.setSendFeedComment(view.getEditSendFeedContent().getText().toString());
                // Once the comment reaches three lines, the topic button gets its extra top
                // margin.
                if (view.getEditSendFeedContent().getLineCount() >= 3) {
                    adjustTopicMargin();
                }
            }
        });
        view.getEditFeedTitle().setText(model.getSendFeedInfoData().getFeedTitle());
        // Keeps the field's existing first filter in front, so at least one filter must already be
        // set. The added filter rejects a single-space source unless the current text is non-empty
        // and has no space yet. For example, "ab" accepts one space, and after that further spaces
        // are dropped. A newline source is always dropped, and returning null accepts the input
        // unchanged.
        view.getEditFeedTitle().setFilters(new InputFilter[]{view.getEditFeedTitle().getFilters()[0], new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String currentInputContent = view.getEditFeedTitle().getText().toString();
                boolean checkSpaceAndEmpty = currentInputContent.length() == currentInputContent.replaceAll(" ", "").length()
                        && !TextUtils.isEmpty(currentInputContent);
                if (!checkSpaceAndEmpty && source.equals(" ")) {
                    return "";
                }

                if (source.equals("\n")) {
                    return "";
                }
                return null;
            }
        }});
        view.getEditFeedTitle().addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The tip shows 20 minus the trimmed length, so "hello " shows 15. The stored
                // title keeps its untrimmed text.
                int length = view.getEditFeedTitle().getText().toString().trim().length();
                view.getTextTitleLimitTip().setVisibility(View.VISIBLE);
                view.getTextTitleLimitTip().setText(String.valueOf(20 - length));
                sendFeedInfoData.setFeedTitle(view.getEditFeedTitle().getText().toString());
            }
        });

        List<TagSegment> tagSegmentList = parseSegments(sendFeedInfoData.getSendFeedComment());
        // The comment is rebuilt only when the draft asks for a refresh. Topics get a trailing
        // space back, every "@" is removed from a mention, and plain text is trimmed, so the
        // spaces around tags are not restored.
        if (tagSegmentList != null && model.getSendFeedInfoData().isRefreshText()) {

            for (TagSegment tagSegment : tagSegmentList) {
                if (tagSegment.type == typeTopic) {
                    view.getEditSendFeedContent().insertMention(new TopicTag(tagSegment.text + " "));
                } else if (tagSegment.type == typeAt) {
                    view.getEditSendFeedContent().insertMention(new AtFriendTag(tagSegment.text.replace("@", "")));
                } else {
                    view.getEditSendFeedContent().append(tagSegment.text.trim());
                }

            }
        }

        // Keeps the draft's lists in step with the editor. Deleting a mention removes every friend
        // whose nickname equals the trimmed deleted text. Deleting a topic removes its first equal
        // entry.
        view.getEditSendFeedContent().setDeleteHashTagListener(new HashTagDeleteListener() {

            @Override
            public void onMentionDeleted(String deleteAtFriend) {
                List<ItemPrepareSendFeedData.AtFriendInfo> touchUserDetailList = sendFeedInfoData.getTouchUserDetailList();

                if (!CollectionUtils.isEmpty(touchUserDetailList)) {
                    for (Iterator<ItemPrepareSendFeedData.AtFriendInfo> iterator = touchUserDetailList.iterator(); iterator.hasNext(); ) {
                        ItemPrepareSendFeedData.AtFriendInfo atFriendInfo = iterator.next();
                        if (atFriendInfo.getTouchUserNickName().equals(deleteAtFriend.trim())) {
                            iterator.remove();
                        }
                    }
                }
            }

            @Override
            public void onTopicDeleted(String deleteTopic) {
                List<String> topicNameList = sendFeedInfoData.getTopicNameList();

                if (!CollectionUtils.isEmpty(topicNameList) && topicNameList.contains(deleteTopic)) {
                    topicNameList.remove(deleteTopic);
                }
            }
        });
        // 跳到#话题页面
        view.getTextTopicHashTag().setOnClickListener(v -> {
            // The picker is started only from a live activity that is not finishing.
            Activity activity = ContextHolder.getActivityFromView(view);
            if (activity != null && !activity.isFinishing()) {
                AddSubjectActivity.start(ContextHolder.getActivityFromView(view));
            }
        });
        // 点击大缩略图
        FeedViewUtils.setIntervalClickListener(view.getImageFeedPreview(), 1000L, aVoid -> {
            // With more than one picture, every image in the preview gets the thumbnail's
            // on-screen rect as its transition origin. Any other case, including a single picture,
            // falls to the video branches. While videoGenerated is false, those branches only show
            // a toast.
            Rect rect = new Rect();
            view.getImageFeedPreview().getGlobalVisibleRect(rect);
            if (!CollectionUtils.isEmpty(filePathList) && filePathList.size() != 1) {
                Activity activity = ContextHolder.getActivityFromView(view);
                if (activity != null && !activity.isFinishing()) {
                    List<Rect> rectList = new ArrayList<>();
                    List<String> pathList = new ArrayList<>();
                    for (ItemPictureInfo pictureInfo : filePathList) {
                        pathList.add(pictureInfo.getFilePath());
                        rectList.add(rect);
                    }
                    PreviewPhotoActivity.start(activity, PreviewPhotoOptions.newBuilder().setPreviewType(2)
                            .setShowIndicator(true).setTransitionEnabled(true).setImagePaths(pathList)
                            .setImageRects(rectList).build());
                }
            } else if (!videoGenerated) {
                ToastUtils.show(R.string.video_generate_toast);
            } else {
                // The editor is given a clone of the draft. If an original video JSON is stored,
                // it gets that parsed state instead of the current draft.
                SendFeedInfoData clonedData = sendFeedInfoData.clone();
                SendFeedInfoData editData = !TextUtils.isEmpty(clonedData.getOriginalVideoJson())
                        ? JsonUtils.getPlainGson().fromJson(clonedData.getOriginalVideoJson(), SendFeedInfoData.class) : clonedData;
                FeedVideoEditActivity.start(ContextHolder.getActivityFromView(view), CameraToolFromPageType.FROM_SEND_FEED,
                        editData, NewSendFeedPreviewFragment.class.getName());
            }
        });
        // 追加加入的#话题
        appendJoinTopic(sendFeedInfoData);

        // @跳入页面
        view.getTextAtFriendHashTag().setOnClickListener(v -> {
            Activity activity = ContextHolder.getActivityFromView(v);
            if (activity != null && !activity.isFinishing()) {
                RichActivity.start(activity);
                // The keyboard is hidden after the mention picker is started.
                KeyboardUtils.hideKeyboard(activity, v);
            }
        });
        // 仅视频显示封面选择
        if (isVideo) {
            view.getButtonChooseCover().setVisibility(View.VISIBLE);
            view.getButtonChooseCover().setOnClickListener(v -> {
                // Until export has marked the draft as generated, tapping the button shows a toast
                // instead of opening cover selection.
                if (isVideo && !sendFeedInfoData.isVideoGenerate()) {
                    ToastUtils.show(R.string.video_cant_select_cover_toast);
                } else {
                    Context context = v.getContext();
                    if (context instanceof Activity) {
                        CoverChooseActivity.start((Activity) context, sendFeedInfoData, 11002);
                    }
                }
            });
        } else {
            view.getButtonChooseCover().setVisibility(View.GONE);
        }
    }

    /**
     * Returns null when there is no clip info. Otherwise it changes the clip info in place: it
     * forces origin size, falls back to the draft's origin file when the local path is empty, and
     * may save a cover. The path is settled before the metadata reader and the clip range use it,
     * so both read the same file.
     */
    private VlogEditManager createEditManager(SendFeedInfoData sendFeedInfoData) {
        VideoClipInfoData videoClipInfoData = sendFeedInfoData.getVideoClipInfoData();
        if (videoClipInfoData == null) {
            return null;
        }
        videoClipInfoData.setMIsOriginSize(true);
        String videoLocalPath = videoClipInfoData.getVideoLocalPath();
        if (TextUtils.isEmpty(videoLocalPath)) {
            videoLocalPath = sendFeedInfoData.getOriginFilePath();
        }
        videoClipInfoData.setVideoLocalPath(videoLocalPath);

        VideoMetadataReader videoMetadataReader = new VideoMetadataReader(videoLocalPath);

        List<MultiMediaData> inputMultiMeidaDatas = new ArrayList<MultiMediaData>();
        inputMultiMeidaDatas.clear();
        MultiMediaData data = new MultiMediaData();

        data.width = videoMetadataReader.getDisplayWidth();
        data.height = videoMetadataReader.getDisplayHeight();
        data.path = videoLocalPath;
        data.type = 1;
        // Start and end of the single media entry come from the clip's trimmed range.
        long[] videoClipRange = FeedToolUtils.getClipRange(videoClipInfoData, videoLocalPath);
        data.start = videoClipRange[0];
        data.end = videoClipRange[1];
        inputMultiMeidaDatas.add(data);

        MultiMediaDataSourceViewAdapter mDataSource = new MultiMediaDataSourceViewAdapter(true);

        VlogEditManager mVlogEditManager = new VlogEditManager(mDataSource);
        mVlogEditManager.setFrameRate(30);
        mVlogEditManager.setMultiMediaData(inputMultiMeidaDatas);
        mVlogEditManager.setLooping(false);
        mVlogEditManager.setAudioChangeType(0);

        ArrayList<IMediaRenderer> rendererList = new ArrayList<>();
        mDataSource.buildProcessorsAndRenderers(new ArrayList<>(), rendererList, true);
        FilterDataResponse.FilterItemModel filterItemModel = videoClipInfoData.getFilterItemModel();
        if (filterItemModel != null) {
            // The filter effect is a percentage turned into a 0 to 1 strength before it reaches
            // the manager.
            mVlogEditManager.setFilter(toFilterStrength(Float.valueOf(filterItemModel.getEffect())), filterItemModel.getFilterImagePath());
        }
        // A cover is made only when none is set. A frame from the video is written to a new random
        // PNG path, and that path becomes the cover.
        if (TextUtils.isEmpty(videoClipInfoData.getVideoCoverFilePath())) {
            Bitmap frame = videoMetadataReader.getFrame();
            if (frame != null) {

                String filePathToSave = PathUtils.createRandomPngPath();
                BitmapSaveUtils.overwritePngFile(frame, filePathToSave);
                videoClipInfoData.setVideoCoverFilePath(filePathToSave);
            }
        }
        return mVlogEditManager;
    }

    /**
     * Divides by 100 and caps at 1, so 80 gives 0.8 and 150 gives 1.0. There is no lower bound, so
     * a negative input stays negative.
     */
    public float toFilterStrength(float stength) {
        float p = stength / 100f;
        return p > 1f ? 1f : p;
    }

    /**
     * 初始化视频预览模块
     */
    private void setupVideoPreview(SendFeedInfoData data) {
        // Passes a null view and the edit manager built from this draft. Registering this
        // presenter as the muxer listener routes progress and results to onProgress, onFailure and
        // onComplete.
        feedVideoEditPresenter = new FeedVideoEditPreviewPresenter(null, "from_edit", createEditManager(data));
        feedVideoEditPresenter.bind(new FeedVideoEditPreviewModel(data));
        feedVideoEditPresenter.setMuxerProgressListener(this);
        updateGenerateState(data);
        // 重新生成
        view.getTvRegenerate().setOnClickListener(v -> updateGenerateState(data));
    }

    /**
     * 显示合成情况
     */
    private void updateGenerateState(SendFeedInfoData data) {
        // An already generated draft only shows the success state and starts no export.
        if (data.isVideoGenerate()) {
            videoGenerated = true;
            view.getGenerateProgressbar().setVisibility(View.GONE);
            view.getTvGenerateState().setTextColor(ResourceUtils.getColor(R.color.flow_minor_c));
            view.getTvGenerateState().setText(ResourceUtils.getString(R.string.video_generate_succeed));

        } else {
            videoGenerated = false;
            view.getGenerateProgressbar().setVisibility(View.VISIBLE);
            view.getTvGenerateState().setVisibility(View.VISIBLE);
            view.getTvRegenerate().setVisibility(View.GONE);
            view.getTvGenerateState().setTextColor(ResourceUtils.getColor(R.color.flow_front_b));
            view.getTvGenerateState().setText(ResourceUtils.getString(R.string.video_generating));
            // When the export produces output, the pre-export path is kept only if none was kept
            // before, so repeated exports keep the first source. The draft JSON is put into the
            // activity intent before the flags change. That stored copy still has videoGenerate
            // false and the pre-export path. The intent is written only when it already has
            // extras.
            feedVideoEditPresenter.exportVideo(data.getVideoClipInfoData(), outputPath -> {
                if (TextUtils.isEmpty(data.getVideoClipInfoData().getOriginalvideoLocalPath())) {
                    data.getVideoClipInfoData().setOriginalvideoLocalPath(data.getVideoClipInfoData().getVideoLocalPath());
                }
                // 记录合成前的发布数据
                Activity activity = ContextHolder.getActivityFromView(view);
                if (activity != null && activity.getIntent() != null && activity.getIntent().getExtras() != null) {
                    ContextHolder.getActivityFromView(view).getIntent()
                            .putExtra("key_send_feed_info", JsonUtils.getPlainGson().toJson(data));
                }
                data.setVideoGenerate(true);
                data.getVideoClipInfoData().setVideoLocalPath(outputPath);
            });
        }
    }

    /**
     * 初始化图片
     */
    private void setupPicturePreview(SendFeedInfoData data) {
        // Drag and change events are ignored. A position change swaps both the processed and the
        // cropped lists, so entries at the same index keep referring to the same picture.
        FeedMoreFilterPreview feedMoreFilterPreview = view.getFeedMoreFilterPreview();
        morePreviewPresenter = new SendFeedMorePreviewPresenter(feedMoreFilterPreview);
        morePreviewPresenter.setDragListener((changedView, index) -> {
            // no-op
        });
        morePreviewPresenter.setOnChangedListener(aVoid -> {
            // no-op
        });
        morePreviewPresenter.setPositionChangeListener(new Action2<Integer, Integer>() {
            @Override
            public void call(Integer fromPosition, Integer toPosition) {
                List<ItemPictureInfo> afterHandlePaths = data.getAfterHandlePaths();
                List<ItemPictureInfo> cropPicturePaths = data.getCropPicturePaths();
                swapPictures(afterHandlePaths, fromPosition, toPosition);
                swapPictures(cropPicturePaths, fromPosition, toPosition);
            }
        });
        morePreviewPresenter.bind(new FeedMoreFilterModel(data));
    }

    /**
     * Exchanges two entries and gives each the other's index. Moving from 0 to 2 swaps items 0 and
     * 2, and item 1 stays where it is. Any exception, such as a null list or an index out of
     * range, is caught and ignored.
     */
    final void swapPictures(List<ItemPictureInfo> pictureInfos, int index1, int index2) {
        try {
            pictureInfos.get(index1).setIndex(index2);
            pictureInfos.get(index2).setIndex(index1);
            Collections.swap(pictureInfos, index1, index2);
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * 追加加入#话题
     */
    private void appendJoinTopic(SendFeedInfoData sendFeedInfoData) {
        // Adds the joined topic to the topic list, starting a new list when it is null or empty,
        // and inserts its tag. The join name is then cleared so that a later bind does not add it
        // again.
        if (!TextUtils.isEmpty(sendFeedInfoData.getJoinTopicName())) {
            List<String> topicNameList = sendFeedInfoData.getTopicNameList();
            topicNameList = CollectionUtils.isEmpty(topicNameList) ? new ArrayList<>() : topicNameList;
            topicNameList.add(sendFeedInfoData.getJoinTopicName());
            sendFeedInfoData.setTopicNameList(topicNameList);
            appendTopic(sendFeedInfoData.getJoinTopicName());
            sendFeedInfoData.setJoinTopicName("");
        }
    }

    public void appendTopic(String topic) {
        if (TextUtils.isEmpty(topic)) return;
        // Text length plus topic length may not exceed 1000. For example, 995 characters plus a
        // 6-character topic gives 1001, so only a toast is shown and nothing is inserted.
        if (view.getEditSendFeedContent().getText().length() + topic.length() > 1000) {
            ToastUtils.show(R.string.text_max_char_limit_tip);
        } else {
            view.getEditSendFeedContent().insertMention(new TopicTag(topic));
            view.getEditSendFeedContent().requestFocus();
            // Focus and the cursor move to the end of the text, after the inserted tag.
            view.getEditSendFeedContent().setSelection(view.getEditSendFeedContent().getText().toString().length());
        }
    }

    public void appendAtFriend(ItemPrepareSendFeedData.AtFriendInfo atFriendData) {
        // The same 1000-character rule as appendTopic, measured against the nickname.
        if (view.getEditSendFeedContent().getText().length() + atFriendData.getTouchUserNickName().length() > 1000) {
            ToastUtils.show(R.string.text_max_char_limit_tip);
        } else {
            view.getEditSendFeedContent().insertMention(new AtFriendTag(atFriendData.getTouchUserNickName()));
            view.getEditSendFeedContent().requestFocus();
            view.getEditSendFeedContent().setSelection(view.getEditSendFeedContent().getText().toString().length());
        }
    }

    /**
     * start is where the single inserted character sits. For @ or # it opens the matching picker
     * and deletes the character just before the cursor, which assumes the cursor sits right after
     * the character typed.
     */
    private void handleInsertedSymbol(CharSequence s, int start) {
        if (start < s.toString().length()) {
            int arrowsIndex = view.getEditSendFeedContent().getSelectionStart();
            char character = s.toString().charAt(start);
            Activity activity = ContextHolder.getActivityFromView(view);
            if (activity != null && !activity.isFinishing()) {
                if (HashTagType.AT.getHashTag() == character) {
                    RichActivity.start(ContextHolder.getActivityFromView(view));
                    view.getEditSendFeedContent().getText().delete(arrowsIndex - 1, arrowsIndex);
                } else if (HashTagType.TOPIC.getHashTag() == character) {
                    AddSubjectActivity.start(ContextHolder.getActivityFromView(view));
                    view.getEditSendFeedContent().getText().delete(arrowsIndex - 1, arrowsIndex);
                }
            }
        }
    }

    /**
     * Sets a 16dp top margin on the topic button. It is called on every change once the comment
     * has three or more lines, and gives the same layout each time.
     */
    private void adjustTopicMargin() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getTextTopicHashTag().getLayoutParams();
        layoutParams.setMargins(0, ViewUtils.dpToPxFromApp(16), 0, 0);
        view.getTextTopicHashTag().setLayoutParams(layoutParams);
    }

    private List<TagSegment> parseSegments(String inputStr) {
        if (TextUtils.isEmpty(inputStr)) return null;
        List<TagSegment> tagSegmentList = null;
        String regex = "#[^\\s]+|@[^\\s]+";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(inputStr);
        tagSegmentList = new ArrayList<>();
        while (matcher.find()) {
            String tag = matcher.group();
            int index = inputStr.indexOf(tag);
            if (index == -1) {
                continue;
            }
            String contentText = inputStr.substring(0, index);
            if (!TextUtils.equals(contentText, "")) {
                tagSegmentList.add(new TagSegment(contentText, typeText));
            }
            // Any tag that contains # anywhere counts as a topic, and everything else counts as a
            // mention.
            if (tag.contains("#")) {
                tagSegmentList.add(new TagSegment(tag, typeTopic));
            } else {
                tagSegmentList.add(new TagSegment(tag, typeAt));
            }
            inputStr = inputStr.substring(index + tag.length());
        }
        if (!TextUtils.equals(inputStr, "")) {
            tagSegmentList.add(new TagSegment(inputStr, typeText));
        }
        return tagSegmentList;
    }

    /**
     * The new cover is shown at once. When an original video JSON exists and the path is not
     * empty, its cover path is rewritten and stored again, so the editor opened later starts with
     * this cover.
     */
    public void updateCover(String filePath) {
        ImageLoadUtils.ImageLoader2.loadNoCache(view.getImageFeedPreview(), filePath);
        if (sendFeedInfoData != null && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(sendFeedInfoData.getOriginalVideoJson())) {
            SendFeedInfoData videoInfoData = JsonUtils.getPlainGson().fromJson(sendFeedInfoData.getOriginalVideoJson(), SendFeedInfoData.class);

            if (videoInfoData != null) {
                videoInfoData.getVideoClipInfoData().setVideoCoverFilePath(filePath);
                sendFeedInfoData.setOriginalVideoJson(JsonUtils.getPlainGson().toJson(videoInfoData));
            }
        }
    }

    @Override
    public void onProgress(int percent) {
        // Export percent from the edit presenter goes straight to the progress bar.
        view.getGenerateProgressbar().setProgress(percent);
    }

    @Override
    public void onFailure(String result) {
        // Sets videoGenerated, hides the progress bar and shows the video_generate_succeed string
        // in the minor color.
        videoGenerated = true;
        view.getGenerateProgressbar().setVisibility(View.GONE);
        view.getTvGenerateState().setTextColor(ResourceUtils.getColor(R.color.flow_minor_c));
        view.getTvGenerateState().setText(ResourceUtils.getString(R.string.video_generate_succeed));
    }

    @Override
    public void onComplete() {
        // Shows the video_generate_fail string and reveals the regenerate button. The progress bar
        // and videoGenerated are left unchanged.
        view.getTvGenerateState().setTextColor(ResourceUtils.getColor(R.color.flow_minor_a));
        view.getTvGenerateState().setText(ResourceUtils.getString(R.string.video_generate_fail));
        view.getTvRegenerate().setVisibility(View.VISIBLE);
    }
}
