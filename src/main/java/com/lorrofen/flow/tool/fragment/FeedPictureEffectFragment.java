/*
 * Hosts the screen where a chosen picture is previewed with an animated effect set to music, and
 * where the user drags a music wave to pick a 10 second start point. initView reads a
 * SendFeedInfoData from the activity intent as JSON, sizes the preview, fills the effect list and
 * the two wave lists, and registers the surface callback. That callback later calls
 * createEffectPlayer and releaseEffectPlayer, while the music scroll listener drives scale changes
 * through musicBeatHelper and currentScale. The chosen effect, the start point and the beats
 * inside the window are written into sendFeedInfo, which the next-step button returns to the
 * calling activity as JSON.
 */
package com.lorrofen.flow.tool.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.comment.mvp.view.NonScrollRecycleView;
import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.common.TimeTextUtils;
import com.lorrofen.flow.common.TimeUtils;
import com.lorrofen.flow.common.ViewCaptureUtils;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.common.json.GsonHelper;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.image.loader.ImageLoader;
import com.lorrofen.flow.commonui.widget.MarqueeHelper;
import com.lorrofen.flow.data.model.common.ItemMusicInfoDataEntity;
import com.lorrofen.flow.data.model.music.MusicFullBeatsResponse;
import com.lorrofen.flow.data.model.tool.MediaSizeInfo;
import com.lorrofen.flow.data.room.music.MusicBeatsRepository;
import com.lorrofen.flow.filterutils.EffectPlayer;
import com.lorrofen.flow.filterutils.FlowFilters;
import com.lorrofen.flow.filterutils.EffectRenderer;
import com.baidu.ugc.utils.MediaInfoUtil;
import com.lorrofen.flow.tool.adapter.FeedPictureEffectAdapter;
import com.lorrofen.flow.tool.adapter.MusicWaveSpectrumAdapter;
import com.lorrofen.flow.tool.data.SendFeedInfoData;
import com.lorrofen.flow.tool.helper.MusicScaleHelper;
import com.lorrofen.flow.tool.utils.AlbumPhotoUtils;
import com.lorrofen.flow.tool.mvp.model.MusicWaveSpectrumModel;
import com.lorrofen.flow.tool.mvp.model.effect.FeedPictureEffectModel;
import com.lorrofen.flow.utils.ActivityUtils;
import com.lorrofen.flow.utils.ImageSizeUtils;
import com.lorrofen.flow.widget.MultilineScaleImageView;
import com.lorrofen.flow.widget.MultilineScaleSurfaceView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class FeedPictureEffectFragment extends BaseFragment {

    @Bind(R.id.music_wave_spectrum_view)
    RecyclerView recyclerViewChangeMusic;

    @Bind(R.id.text_music_name)
    TextView textMusicName;
    @Bind(R.id.recyclerView_effect)
    RecyclerView recyclerViewEffect;
    @Bind(R.id.layout_square_effect)
    RelativeLayout layoutSquareEffect;
    @Bind(R.id.surfaceView_effect)
    MultilineScaleSurfaceView effectSurfaceView;

    @Bind(R.id.image_back_button)
    ImageView imageBackButton;
    @Bind(R.id.text_next_step)
    TextView textNextStep;

    @Bind(R.id.music_wave_spectrum_tint_view)
    NonScrollRecycleView recyclerViewTintChangeMusic;
    @Bind(R.id.text_first_cursor)
    TextView textFirstScale;
    @Bind(R.id.text_second_cursor)
    TextView textSecondScale;

    @Bind(R.id.empty_space_bottom)
    Space emptySpaceBottom;
    @Bind(R.id.empty_space_top)
    Space emptySpaceTop;
    @Bind(R.id.image_multiline_scale)
    MultilineScaleImageView imageMultilineScale;

    /**
     * musicWaveAdapter feeds the full wave list and tintWaveAdapter feeds the tinted list, which
     * is narrowed to 100dp; setupMusicWave gives both the same heights and scales.
     */
    private MusicWaveSpectrumAdapter musicWaveAdapter, tintWaveAdapter;
    /**
     * Parsed from the intent in initView and updated in place as the effect and start point
     * change; the next-step button serializes it back as the activity result.
     */
    SendFeedInfoData sendFeedInfo;
    MusicBeatsRepository musicBeatsRepository;
    /**
     * Created in setupMusicWave only when music info exists; it holds the scroll offset, current
     * position and scale listener that FeedPictureEffectMusicScrollListener updates.
     */
    MusicScaleHelper musicBeatHelper;

    /**
     * Created in createEffectPlayer, or lazily by the music scroll listener when scrolling goes
     * idle, and set back to null by releaseEffectPlayer when the surface is destroyed.
     */
    EffectPlayer effectPlayer;
    private FeedPictureEffectAdapter effectAdapter;
    /**
     * Set by surfaceCreated and cleared by the first surfaceChanged that follows, so one player is
     * built per surface creation.
     */
    boolean surfaceReady;
    /**
     * Latest wave scale written by the music scroll listener; it is multiplied by 1000 for the
     * player seek once scrolling goes idle.
     */
    double currentScale;
    /**
     * Added to the wave list by FeedPictureEffectWaveTouchListener when a touch starts on the idle
     * list; it removes itself once the scroll settles.
     */
    final RecyclerView.OnScrollListener scrollListener = new FeedPictureEffectTintScrollListener(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_picture_anim_effect;
    }



    @Override
    protected final void initView(View rootView, Bundle savedInstanceState) {
        // Binding comes first so the view fields are set even when the method returns early just
        // below.
        ButterKnife.bind(this, rootView);
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Precondition: the intent carries this JSON extra, because sendFeedInfo is dereferenced
        // right after parsing.
        String sendFeedInfoString = getActivity().getIntent().getStringExtra("key_send_feed_info");
        sendFeedInfo = GsonHelper.getInstance().fromJson(sendFeedInfoString, SendFeedInfoData.class);
        // A missing effect type becomes FT_NONE and is written back, so later reads of
        // getEffectType, such as the one in createEffectPlayer, see a value.
        FlowFilters.FilterType effectType = sendFeedInfo.getEffectType() == null ? FlowFilters.FilterType.FT_NONE : sendFeedInfo.getEffectType();
        sendFeedInfo.setEffectType(effectType);
        musicBeatsRepository = new MusicBeatsRepository();


        ItemMusicInfoDataEntity musicInfoDataEntity = sendFeedInfo.getMusicInfoData();
        // Music info may be missing; the name is only shown when it is present.
        if (musicInfoDataEntity != null) {
            String name = StringUtils2.getString(R.string.text_feed_music_info, musicInfoDataEntity.getSinger(), musicInfoDataEntity.getMusicName());
            textMusicName.setText(name);
            MarqueeHelper.startMarquee(textMusicName);
        }

        effectAdapter = new FeedPictureEffectAdapter();
        effectAdapter.setData(new ArrayList<>());
        recyclerViewEffect.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerViewEffect.setLayoutManager(linearLayoutManager);
        recyclerViewEffect.setAdapter(effectAdapter);

        String filterPhotoPath = sendFeedInfo.getFilterPicturePath();
        // The preview container is forced square at the screen width, for example 1080 x 1080 px
        // on a screen 1080 px wide.
        int size = ViewUtils.getScreenWidth(getActivity());
        ViewGroup.LayoutParams layoutParams = layoutSquareEffect.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        layoutSquareEffect.setLayoutParams(layoutParams);
        MediaSizeInfo mediaSizeInfo = AlbumPhotoUtils.getImageSize(filterPhotoPath);
        // For a non-square picture the effect list turns INVISIBLE, which keeps its space, while
        // both spacers and the multiline image are shown; for a square picture the list is visible
        // and those three views are GONE.
        recyclerViewEffect.setVisibility(mediaSizeInfo.getWidth() != mediaSizeInfo.getHeight() ? View.INVISIBLE : View.VISIBLE);
        emptySpaceTop.setVisibility(mediaSizeInfo.getWidth() != mediaSizeInfo.getHeight() ? View.VISIBLE : View.GONE);
        emptySpaceBottom.setVisibility(mediaSizeInfo.getWidth() != mediaSizeInfo.getHeight() ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams surfaceLayoutParams = effectSurfaceView.getLayoutParams();
        if (surfaceLayoutParams == null) {
            surfaceLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The surface takes the width and height returned for the picture's pixel size, as
        // elements 0 and 1 of the array.
        int[] displaySize = ImageSizeUtils.calculateScaledSize(mediaSizeInfo.getWidth(), mediaSizeInfo.getHeight());
        surfaceLayoutParams.width = displaySize[0];
        surfaceLayoutParams.height = displaySize[1];
        effectSurfaceView.setLayoutParams(surfaceLayoutParams);
        imageMultilineScale.setVisibility(mediaSizeInfo.getWidth() != mediaSizeInfo.getHeight() ? View.VISIBLE : View.GONE);
        imageMultilineScale.setMediaSize(mediaSizeInfo.getWidth(), mediaSizeInfo.getHeight());
        ImageLoader.loadLocalImage(imageMultilineScale, filterPhotoPath);

        recyclerViewChangeMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewChangeMusic.setHasFixedSize(true);
        musicWaveAdapter = new MusicWaveSpectrumAdapter();
        musicWaveAdapter.setData(new ArrayList<>());
        recyclerViewChangeMusic.setAdapter(musicWaveAdapter);

        // The tint list gets the same horizontal setup as the full list; setupMusicWave later
        // narrows it to 100dp.
        recyclerViewTintChangeMusic.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerViewTintChangeMusic.setHasFixedSize(true);
        tintWaveAdapter = new MusicWaveSpectrumAdapter();
        tintWaveAdapter.setData(new ArrayList<>());
        recyclerViewTintChangeMusic.setAdapter(tintWaveAdapter);

        // Touches on the full wave list go through FeedPictureEffectWaveTouchListener, which is
        // given this fragment so it can reach its fields.
        recyclerViewChangeMusic.addOnItemTouchListener(new FeedPictureEffectWaveTouchListener(this));
        imageBackButton.setOnClickListener((v) -> ActivityUtils.finishActivity(getActivity()));
        // Reads effectPlayer.renderer, so this throws if the surface was never set up or was
        // destroyed.
        textNextStep.setOnClickListener((v) -> {
            EffectRenderer renderer = effectPlayer.renderer;
            List<Double> uploadBeats = new LinkedList<>();
            // Beat pts are in microseconds while startTimeMs is in milliseconds, hence the * 1000
            // on both bounds; beats from the start point through exactly start + 10 s are kept.
            if (renderer.beatFrames != null && renderer.beatFrames.size() > 0) {
                int count = renderer.beatFrames.size();
                for (int i = 0; i < count; i++) {
                    long startPts = renderer.beatFrames.get(i).startPts;
                    // keep only the beats inside the 10 second range starting at the selected position
                    if (startPts >= renderer.startTimeMs * 1000L) {
                        // The loop stops at the first beat past the window, so it relies on
                        // beatFrames being in ascending startPts order.
                        if ((renderer.startTimeMs + 10000L) * 1000L < startPts) {
                            break;
                        }
                        long timeScale = EffectRenderer.timeScale;
                        // Each kept beat becomes its offset from the window start, scaled by
                        // timeScale / 1000. For example, with startTimeMs 12000 and startPts
                        // 13,500,000 the offset is 13500 − 12000 = 1500 ms, giving 1500 *
                        // timeScale / 1000; integer division truncates this before it becomes a
                        // Double.
                        uploadBeats.add(Double.valueOf((startPts / 1000L - renderer.startTimeMs) * timeScale / 1000L));
                    }
                }
            }
            sendFeedInfo.setUploadAudioBeats(uploadBeats);
            // An empty filter path falls back to the crop path, so the returned data names a
            // picture whenever either path was set.
            String picturePath = TextUtils.isEmpty(sendFeedInfo.getFilterPicturePath()) ? sendFeedInfo.getCropPicturePath()
                    : sendFeedInfo.getFilterPicturePath();
            sendFeedInfo.setFilterPicturePath(picturePath);
            // The result is only set while the activity is alive, but finishActivity runs in
            // either case.
            if (getActivity() != null && !getActivity().isFinishing()) {
                Intent intent = new Intent();
                intent.putExtra("key_send_feed_info", GsonHelper.getInstance().toJson(sendFeedInfo));
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            ActivityUtils.finishActivity(getActivity());
        });

        String path = TextUtils.isEmpty(sendFeedInfo.getFilterPicturePath()) ? sendFeedInfo.getCropPicturePath() : sendFeedInfo.getFilterPicturePath();

        // The effect items and their selection listener exist only when a filter or crop path is
        // found; otherwise the effect list stays empty.
        if (!TextUtils.isEmpty(path)) {
            loadEffectItems(effectAdapter.getData(), path);
            // Picking an item goes through selectEffectType, which also passes the type on to
            // effectPlayer.
            effectAdapter.onEffectSelectedListener = this::selectEffectType;
        }

        ItemMusicInfoDataEntity itemMusicInfo = sendFeedInfo.getMusicInfoData();
        if (itemMusicInfo != null) {
            // Without music info no surface callback is added, so the surface never creates an
            // effect player.
            effectSurfaceView.getHolder().addCallback(new FeedPictureEffectSurfaceCallback(this, itemMusicInfo));
        }
        setupMusicWave(sendFeedInfo.getMusicInfoData());
    }

    /**
     * Runs on the first surfaceChanged after the surface is created. The player is built at once,
     * while the music beats arrive later through the repository callback; the start position is
     * read from preferStart before that load begins.
     */
    static void createEffectPlayer(FeedPictureEffectFragment fragment, SurfaceHolder surfaceHolder, ItemMusicInfoDataEntity itemMusicInfo) {
        long initialPosition = TimeUtils.toMillis(fragment.sendFeedInfo.getMusicInfoData().getPreferStart());
        fragment.effectPlayer = new EffectPlayer(AppContextHolder.getContext());
        fragment.musicBeatsRepository.loadMusicBeats(itemMusicInfo.getMusicId(), (MusicFullBeatsResponse musicFullBeatsResponse) -> {
            // The surface may be destroyed, and the player released to null, before the beats
            // arrive; in that case nothing is started.
            if (fragment.effectPlayer == null) {
                return;
            }
            List<Double> audioBeats = musicFullBeatsResponse.getData().getAudioBeats();
            // With no beats the player gets no music, image or start, and the list selection is
            // not synced.
            if (CollectionUtils.isEmpty(audioBeats)) {
                return;
            }
            // The beat list is copied into an array and wrapped as the only element of a list,
            // which is the shape convertBeats takes.
            Double[] musicBeats = new Double[audioBeats.size()];
            for (int i = 0; i < audioBeats.size(); i++) {
                musicBeats[i] = audioBeats.get(i);
            }
            List<Double[]> doubleList = new ArrayList<>();
            doubleList.add(musicBeats);
            fragment.effectPlayer.setMusic(fragment.sendFeedInfo.getDownloadMusicFilePath(), EffectPlayer.convertBeats(doubleList), (int) initialPosition);
            FlowFilters.FilterType effectType = fragment.sendFeedInfo.getEffectType();
            // Playback starts only with a surface and a non-empty filter picture path; unlike
            // initView, this check does not fall back to the crop path. The image loops with the
            // chosen effect and an empty completion callback.
            if (surfaceHolder != null && !TextUtils.isEmpty(fragment.sendFeedInfo.getFilterPicturePath())) {
                fragment.effectPlayer.setLooping(true);
                fragment.effectPlayer.setImage(ViewCaptureUtils.loadBitmap(fragment.sendFeedInfo.getFilterPicturePath()));
                fragment.effectPlayer.setEffectType(effectType);
                fragment.effectPlayer.start(surfaceHolder.getSurface(), () -> {
                });
            }
            // Syncs the effect list highlight and the player to the stored type even when playback
            // was not started.
            fragment.selectEffectType(fragment.sendFeedInfo.getEffectType());
        });
    }

    /**
     * Called from surfaceDestroyed. It stops and then releases the player; clearing the field
     * makes a second call do nothing and makes a pending beats callback skip its work.
     */
    static void releaseEffectPlayer(FeedPictureEffectFragment fragment) {
        if (fragment.effectPlayer != null) {
            fragment.effectPlayer.stop();
            fragment.effectPlayer.release();
            fragment.effectPlayer = null;
        }
    }

    /**
     * Adds one model per FilterType in enum order, skipping FT_GLITCH, with FT_NONE preselected,
     * and gives every model the same picture path. data is the adapter's own list, so items are
     * appended to it before it is set back.
     */
    private void loadEffectItems(List<FeedPictureEffectModel> data, String path) {
        for (FlowFilters.FilterType effectType : FlowFilters.FilterType.values()) {
            FeedPictureEffectModel effectModel = new FeedPictureEffectModel(effectType, path);
            if (effectType == FlowFilters.FilterType.FT_NONE) {
                effectModel.setSelected(true);
            }
            if (effectType == FlowFilters.FilterType.FT_GLITCH) {
                continue;
            }
            data.add(effectModel);
        }
        effectAdapter.setData(data);
    }

    /**
     * Clears every selected item and marks each item whose type matches, then records the type in
     * sendFeedInfo and in the player. effectPlayer must be non-null here, as it is when this runs
     * from the beats callback.
     */
    private void selectEffectType(FlowFilters.FilterType effectType) {
        for (FeedPictureEffectModel filterModel : effectAdapter.getData()) {
            if (filterModel.isSelected()) {
                filterModel.setSelected(false);
            }
            if (filterModel.getEffectType() == effectType) {
                filterModel.setSelected(true);
            }
        }
        effectAdapter.notifyDataSetChanged();
        sendFeedInfo.setEffectType(effectType);
        effectPlayer.setEffectType(effectType);
    }

    /**
     * Builds the two wave lists from the downloaded music file, with ten bars per whole second of
     * audio. Each bar has a random height and a scale from musicBeatHelper. Both lists are hidden
     * when there is no music file or when the bar count and the scale count differ.
     */
    private void setupMusicWave(ItemMusicInfoDataEntity itemMusicInfo) {
        if (itemMusicInfo == null) {
            return;
        }
        musicBeatHelper = new MusicScaleHelper(itemMusicInfo.getPreferStart());
        String path = sendFeedInfo.getDownloadMusicFilePath();
        if (TextUtils.isEmpty(path)) {
            recyclerViewChangeMusic.setVisibility(View.GONE);
            recyclerViewTintChangeMusic.setVisibility(View.GONE);
            return;
        }

        long musicDuration = MediaInfoUtil.getMediaDurationMs(path);
        // Partial seconds are dropped before multiplying: 95,400 ms gives 95 * 10 = 950 bars.
        long itemCount = ((musicDuration / 1000) * 10);
        List<Integer> heights = new ArrayList<>();
        for (int i = 0; i < itemCount; i++) {
            Random random = new Random();
            int maxBarHeight = ViewUtils.dpToPx(28);
            int minBarHeight = ViewUtils.dpToPx(10);
            // Heights stay between minBarHeight and maxBarHeight. At density 1, nextInt(28) yields
            // 0..27, modulo 19 maps that to 0..18, and adding 10 gives 10..28 px.
            heights.add(random.nextInt(maxBarHeight) % (maxBarHeight - minBarHeight + 1) + minBarHeight);
        }

        List<Double> beats = musicBeatHelper.getScales(musicDuration);
        // Heights and scales are paired by index below, so when their sizes differ both lists are
        // hidden instead.
        if (heights.size() != beats.size()) {

            recyclerViewChangeMusic.setVisibility(View.GONE);
            recyclerViewTintChangeMusic.setVisibility(View.GONE);
            return;
        }

        // Items go into each adapter's existing list, and the tint copies use the yellow
        // background drawable.
        List<MusicWaveSpectrumModel> models = musicWaveAdapter.getData();
        List<MusicWaveSpectrumModel> tintModels = tintWaveAdapter.getData();
        for (int i = 0; i < heights.size(); i++) {
            models.add(new MusicWaveSpectrumModel(heights.get(i), beats.get(i)));
            tintModels.add(new MusicWaveSpectrumModel(heights.get(i), beats.get(i), R.drawable.shape_item_scale_yellow_bg));
        }
        musicWaveAdapter.setData(models);
        tintWaveAdapter.setData(tintModels);

        updateWavePadding();
        updateScaleTexts(itemMusicInfo.getPreferStart());

        // preferStart times ten is the bar index of the start point, so 12.5 becomes bar 125, and
        // the cast truncates any fraction. The tint list is only scrolled when the start is past
        // bar 0.
        int preferStart = (int) (itemMusicInfo.getPreferStart() * 10);
        recyclerViewChangeMusic.scrollToPosition(preferStart);
        if (preferStart > 0) {
            recyclerViewTintChangeMusic.scrollToPosition(preferStart);
        }
        ViewGroup.LayoutParams layoutParams = recyclerViewTintChangeMusic.getLayoutParams();
        // Narrowing the tint list to 100dp matches the window that updateWavePadding centers with
        // padding.
        layoutParams.width = ViewUtils.dpToPx(100);
        recyclerViewTintChangeMusic.setLayoutParams(layoutParams);

        // Each scale change from scrolling refreshes the labels, stores the new preferStart and
        // reapplies the padding.
        musicBeatHelper.scaleListener = (currentScale) -> {
            updateScaleTexts(currentScale);
            updateWavePadding();
        };

        recyclerViewChangeMusic.addOnScrollListener(new FeedPictureEffectMusicScrollListener(this));
    }

    /**
     * The labels show the start and the start plus 10, and the start is written back into the
     * music info so the returned data carries it.
     */
    private void updateScaleTexts(double currentScale) {
        textFirstScale.setText(TimeTextUtils.format(currentScale));
        textSecondScale.setText(TimeTextUtils.format(10 + currentScale));

        ItemMusicInfoDataEntity itemMusicInfo = sendFeedInfo.getMusicInfoData();
        itemMusicInfo.setPreferStart(currentScale);

        sendFeedInfo.setMusicInfoData(itemMusicInfo);
    }

    private void updateWavePadding() {
        // The padding centers a 100dp window on the screen: a 1080 px screen at 3 px per dp gives
        // (1080 − 300) / 2 = 390 px on each side.
        int padding = (ViewUtils.getScreenWidth(getActivity()) - (ViewUtils.dpToPx(100))) / 2;
        recyclerViewChangeMusic.setPadding(padding, 0, padding, 0);
        // Posted so that label widths are already measured. The first label is centered on the
        // window's left edge; in a horizontal row, a second label of the same width w placed after
        // it with margin 100dp − w ends up centered on the right edge.
        ViewUtils.post(textFirstScale, () -> {
            LinearLayout.LayoutParams firstParams = (LinearLayout.LayoutParams) textFirstScale.getLayoutParams();
            firstParams.setMargins(padding - textFirstScale.getWidth() / 2, 0, 0, 0);
            textFirstScale.setLayoutParams(firstParams);
            LinearLayout.LayoutParams secondParams = (LinearLayout.LayoutParams) textSecondScale.getLayoutParams();
            secondParams.setMargins(ViewUtils.dpToPx(100) - textFirstScale.getWidth(), 0, 0, 0);
            textSecondScale.setLayoutParams(secondParams);
        });
    }

    /**
     * A one-shot listener: it removes itself the first time the list it was added to settles to
     * idle.
     */
    public class WaveScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                recyclerView.removeOnScrollListener(this);
            }
        }
    }
}
