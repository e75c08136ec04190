/*
 * Shows one video in a GL preview so the user can pick a frame as a cover, then hands the captured
 * cover file to the hosting activity. initView binds the views, reads the feed info JSON from the
 * activity intent, builds the edit manager and the preview, and only then creates the presenters,
 * which all share that edit manager. Because initPresenters passes editManager on, it is still
 * null there if setupVideoPreview did not run, for example when the feed info has no clip info.
 * The close icon reports back through the callback, and the next-step button reports through the
 * activity. onDestroy releases the GL preview and the edit manager.
 */
package com.lorrofen.flow.tool.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.ugc.editvideo.data.MultiMediaData;
import com.baidu.ugc.editvideo.record.processor.IEffectProcessor;
import com.baidu.ugc.editvideo.record.processor.adapter.MultiMediaDataSourceViewAdapter;
import com.baidu.ugc.editvideo.record.renderer.IMediaRenderer;
import com.baidu.ugc.editvideo.record.source.multimedia.VlogEditManager;
import com.baidu.ugc.editvideo.record.source.multimedia.utils.MultiDataSourceUtil;
import com.baidu.ugc.utils.MediaInfoUtil;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.common.json.GsonUtils;
import com.lorrofen.flow.data.model.tool.VideoClipInfoData;
import com.lorrofen.flow.tool.activity.CoverChooseActivity;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.mvp.model.FeedVideoEditPreviewModel;
import com.lorrofen.flow.tool.mvp.model.SendFeedInfoWrapper;
import com.lorrofen.flow.tool.mvp.presenter.FeedVideoEditPreviewPresenter;
import com.lorrofen.flow.tool.mvp.presenter.ScreenShotPresenter;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditPreviewView;
import com.lorrofen.flow.tool.mvp.view.FeedVideoEditScreenShotView;
import com.lorrofen.flow.tool.publish.VideoMetadataReader;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CoverCropVideoFragment extends BaseFragment {

    @Bind(R.id.image_close_page)
    ImageView mImageClosePage;
    @Bind(R.id.layout_screen_shot)
    FeedVideoEditScreenShotView mScreenShotView;
    @Bind(R.id.text_next_step)
    TextView mTextNextStep;
    @Bind(R.id.text_title)
    TextView mTextTitle;
    @Bind(R.id.layout_video_preview)
    FeedVideoEditPreviewView mVideoEditPreviewView;

    private SendFeedInfoData feedInfoData;
    private VideoClipInfoData clipInfoData;

    private VlogEditManager editManager;
    private MultiMediaDataSourceViewAdapter sourceAdapter;
    private List<MultiMediaData> mediaDataList;

    private FeedVideoEditPreviewPresenter previewPresenter;
    private List<IMediaRenderer> mediaRenderers;
    private List<IEffectProcessor> effectProcessors;

    ScreenShotPresenter screenShotPresenter;
    /**
     * Invoked with null when the close icon is tapped, and cleared in onDestroy so the fragment
     * stops holding the listener.
     */
    Action1<Void> callback;

    public void setCallback(Action1<Void> callback) {
        this.callback = callback;
    }

    /**
     * The Bundle stays empty; the fragment reads its data from the host activity's intent, not
     * from its arguments.
     */
    public static CoverCropVideoFragment newInstance() {

        Bundle args = new Bundle();

        CoverCropVideoFragment fragment = new CoverCropVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // Binding has to come first, because the three calls below all use the bound view fields.
        ButterKnife.bind(this, view);

        // The order matters: loadFeedInfo creates editManager, which initPresenters then passes to
        // both presenters.
        loadFeedInfo();
        initPresenters();
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cover_crop_video;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callback = null;
        // The null checks cover teardown when the views were never bound or the preview was never
        // built.
        if (mVideoEditPreviewView != null && mVideoEditPreviewView.getGlMediaPreviewView() != null) {
            mVideoEditPreviewView.getGlMediaPreviewView().onDestroy();
        }

        // editManager exists only if setupVideoPreview ran.
        if (editManager != null) {
            editManager.onDestroy();
        }
    }

    private void bindListeners() {
        mImageClosePage.setOnClickListener(view -> {
            if (callback != null) {
                callback.call(null);
            }
        });
        mTextTitle.setText(R.string.text_title_edit_cover);

        mTextNextStep.setOnClickListener(view -> {
            // An empty or null path counts as a failed capture and shows a toast. Otherwise the
            // path goes on only when the host is a CoverChooseActivity, and any other host ignores
            // the tap.
            String coverPath = screenShotPresenter.captureCoverFile();
            if (TextUtils.isEmpty(coverPath)) {
                ToastUtils.show(R.string.make_cover_fail);
            } else if (getActivity() instanceof CoverChooseActivity) {
                ((CoverChooseActivity) getActivity()).cropCover(coverPath);
            }
        });
    }

    private void loadFeedInfo() {
        if (getActivity() != null && getActivity().getIntent() != null) {
            // feedInfoData stays null when there is no activity or intent, and applyFeedInfo then
            // does nothing.
            feedInfoData = GsonUtils.getInstance().fromJson(getActivity().getIntent().getStringExtra("key_send_feed_info"), SendFeedInfoData.class);
        }
        applyFeedInfo(feedInfoData);
    }

    private void setupVideoPreview(String originFileUrl) {

        clipInfoData.setMIsOriginSize(true);
        final RelativeLayout.LayoutParams videoLayoutParams = (RelativeLayout.LayoutParams) mVideoEditPreviewView.getGlMediaPreviewView().getLayoutParams();


        mVideoEditPreviewView.getGlMediaPreviewView().setZOrderMediaOverlay(true);

        // Dimensions come from the original video path, while the preview plays originFileUrl. The
        // display size goes into the clip info, and the preview size goes into the GL view's
        // layout.
        VideoMetadataReader videoMetadataReader = new VideoMetadataReader(clipInfoData.getOriginalvideoLocalPath());
        clipInfoData.setWidth(videoMetadataReader.getDisplayWidth());
        clipInfoData.setHeight(videoMetadataReader.getDisplayHeight());

        // Stores the updated clip info back on the feed info, which the presenters later receive.
        feedInfoData.setVideoClipInfoData(clipInfoData);

        videoLayoutParams.width = videoMetadataReader.getPreviewWidth();
        videoLayoutParams.height = videoMetadataReader.getPreviewHeight();

        mVideoEditPreviewView.getGlMediaPreviewView().setLayoutParams(videoLayoutParams);

        // The list is reused and cleared, so it always holds exactly the one clip added below.
        if (mediaDataList == null) {
            mediaDataList = new ArrayList<>();
        }
        mediaDataList.clear();
        MultiMediaData multiMediaData = new MultiMediaData();
        multiMediaData.width = videoMetadataReader.getDisplayWidth();
        multiMediaData.height = videoMetadataReader.getDisplayHeight();
        multiMediaData.path = originFileUrl;
        multiMediaData.type = 1;
        MultiDataSourceUtil.initVideoByPath(multiMediaData);
        // The range runs from 0 to the file's full duration, so the whole video can be previewed.
        multiMediaData.start = 0;
        multiMediaData.end = MediaInfoUtil.getVideoDuration(originFileUrl);
        mediaDataList.add(multiMediaData);

        // The same adapter is given both to editManager and to the GL preview view.
        sourceAdapter = new MultiMediaDataSourceViewAdapter(true);
        editManager = new VlogEditManager(sourceAdapter);
        // Plays at 30 frames per second without looping.
        editManager.setFrameRate(30);
        editManager.setMultiMediaData(mediaDataList);

        editManager.setLooping(false);
        editManager.setAudioChangeType(0);
        mVideoEditPreviewView.getGlMediaPreviewView().setMultiMediaDataSourceViewAdapter(sourceAdapter);
        mVideoEditPreviewView.getGlMediaPreviewView().setCanMeasure(false);
        // Each colour channel is 0.102, about 26 out of 255, which gives a dark grey; alpha is 0.
        mVideoEditPreviewView.getGlMediaPreviewView().setGlClearColor(0.102f, 0.102f, 0.102f, 0);

        mediaRenderers = new ArrayList<>();
        effectProcessors = new ArrayList<>();
        // The adapter fills both empty lists, which are then handed to the preview view.
        sourceAdapter.buildProcessorsAndRenderers(effectProcessors, mediaRenderers, true);
        mVideoEditPreviewView.getGlMediaPreviewView().setMediaRenderers(mediaRenderers);
        mVideoEditPreviewView.getGlMediaPreviewView().setEffectProcessor(effectProcessors);
    }
    /**
     * When the clip's local path is empty, falls back to the feed's origin file path and writes
     * the chosen path back into the clip info before building the preview. Nothing is built when
     * the data or its clip info is null.
     */
    private void applyFeedInfo(SendFeedInfoData data) {
        if(data != null){
            clipInfoData = data.getVideoClipInfoData();
            if (clipInfoData != null) {
                String url = clipInfoData.getVideoLocalPath();
                if (TextUtils.isEmpty(url)) {
                    url = data.getOriginFilePath();
                }
                clipInfoData.setVideoLocalPath(url);
                setupVideoPreview(url);
            }

        }
    }

    private void initPresenters() {

        // Both presenters are created only when feed info was loaded, and they share the same
        // editManager.
        if (feedInfoData != null) {
            previewPresenter = new FeedVideoEditPreviewPresenter(mVideoEditPreviewView, "from_cover", editManager);
            previewPresenter.bindData(new FeedVideoEditPreviewModel(feedInfoData));

            screenShotPresenter = new ScreenShotPresenter(mScreenShotView, editManager);
            screenShotPresenter.bindData(new SendFeedInfoWrapper(feedInfoData));
            // Screenshots are set up only after the wrapper has been bound to the presenter.
            screenShotPresenter.initScreenShots();
        }
    }
}
