/*
 * Runs the anchor's broadcast page. It reads the stored identity, asks for camera, audio and
 * storage permission, shows a camera preview, and starts a live through LivePusherController when
 * the prepare view's callback fires. initView creates the controller and, if the page is visible,
 * calls prepareAnchorPage. The hooks onIdentityChecking and onIdentityRejected show the
 * authority-apply view. onPermissionGranted builds the pusher, then the presenters, then their
 * listeners, in that order. Chat room messages arrive through LiveMessageManager and go to the
 * presenters, and an end-live push or the top bar's more-listener shows the finish view. Preview
 * start and stop only act while viewPrepareStartLive is not GONE.
 */
package com.lorrofen.flow.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.alivc.live.pusher.AlivcLivePusher;
import com.bumptech.glide.request.RequestOptions;
import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.R;
import com.lorrofen.flow.common.AppContextHolder;
import com.lorrofen.flow.common.KeyEventUtils;
import com.lorrofen.flow.common.KeyboardUtils;
import com.lorrofen.flow.common.NetworkUtils;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.common.ScreenUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.common.ThreadUtils2;
import com.lorrofen.flow.common.ToastUtils;
import com.lorrofen.flow.commonui.image.cache.ImageLoadUtils;
import com.lorrofen.flow.commonui.image.transform.BlurTransformation;
import com.lorrofen.flow.commonui.image.view.FlowImageView;
import com.lorrofen.flow.commonui.widget.CameraSurfaceView;
import com.lorrofen.flow.data.model.live.entity.RemoteExtensionKeys;
import com.lorrofen.flow.data.model.live.entity.SendMessageInfo;
import com.lorrofen.flow.data.model.live.type.LiveIdentityType;
import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;
import com.lorrofen.flow.data.model.type.OssFileServerType;
import com.lorrofen.flow.data.persistence.SharedPreferenceProvider;
import com.lorrofen.flow.live.mvp.manager.LiveMessageManager;
import com.lorrofen.flow.live.mvp.manager.LivePusherController;
import com.lorrofen.flow.live.mvp.model.AnchorBottomEvent;
import com.lorrofen.flow.live.mvp.model.AnchorTopEvent;
import com.lorrofen.flow.live.mvp.model.AuthorityApplyEvent;
import com.lorrofen.flow.live.mvp.model.LiveFinishEvent;
import com.lorrofen.flow.live.mvp.model.LiveMessageConfig;
import com.lorrofen.flow.live.mvp.model.PrepareStartEvent;
import com.lorrofen.flow.live.mvp.view.ItemAnchorClientBottomView;
import com.lorrofen.flow.live.mvp.view.ItemAnchorClientTopView;
import com.lorrofen.flow.live.mvp.view.ItemAuthorityApplyView;
import com.lorrofen.flow.live.mvp.view.ItemLiveFinishView;
import com.lorrofen.flow.live.mvp.view.ItemPrepareStartLiveView;
import com.lorrofen.flow.live.mvp.view.LiveMessageView;
import com.lorrofen.flow.live.mvp.presenter.AnchorBottomPresenter;
import com.lorrofen.flow.live.mvp.presenter.AnchorTopPresenter;
import com.lorrofen.flow.live.mvp.presenter.AudienceMessagePresenter;
import com.lorrofen.flow.live.mvp.presenter.AuthorityApplyPresenter;
import com.lorrofen.flow.live.mvp.presenter.LiveFinishPresenter;
import com.lorrofen.flow.live.mvp.presenter.LivePermissionPresenter;
import com.lorrofen.flow.live.mvp.presenter.PrepareStartPresenter;
import com.lorrofen.flow.oss.OssManager;
import com.lorrofen.flow.share.LiveSessionManager;
import com.lorrofen.flow.listener.LongValueListener;
import com.lorrofen.flow.utils.ActivityUtils;
import com.lorrofen.flow.utils.PermissionHelper;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.tbruyelle.rxpermissions.RxPermissions;

/**
 * @Description 主播开播页面
 */
public class LiveAnchorClientFragment extends BaseLiveAnchorFragment {

    /**
     * Created in initView before any other use and used without a null check in onDestroyView. It
     * is released in onDestroyView and again whenever a live ends on this page.
     */
    LivePusherController livePusherController;

    @Bind(R.id.live_surface_view)
    CameraSurfaceView liveSurfaceView;
    @Bind(R.id.view_prepare_start_live)
    ItemPrepareStartLiveView viewPrepareStartLive;
    @Bind(R.id.view_authority_apply)
    ItemAuthorityApplyView viewAuthorityApply;
    @Bind(R.id.view_live_anchor_page_top)
    ItemAnchorClientTopView viewAnchorClientTop;
    @Bind(R.id.view_live_anchor_page_bottom)
    ItemAnchorClientBottomView viewAnchorClientBottom;
    @Bind(R.id.view_live_finish)
    ItemLiveFinishView viewLiveFinish;
    @Bind(R.id.view_live_message)
    LiveMessageView viewLiveMessage;
    @Bind(R.id.image_blur_view)
    FlowImageView imageBlurView;
    @Bind(R.id.layout_live_signal_lower)
    RelativeLayout layoutLiveSignalLower;

    /**
     * These stay null until onPermissionGranted calls initPresenters. That is why onPause,
     * onResume, onDestroyView and onBackPressed test prepareStartPresenter or anchorTopPresenter
     * for null first.
     */
    PrepareStartPresenter prepareStartPresenter;
    AnchorTopPresenter anchorTopPresenter;
    private AnchorBottomPresenter anchorBottomPresenter;
    AudienceMessagePresenter liveMessagePresenter;
    /**
     * Created lazily by whichever identity hook runs first and reused after that, separately from
     * initPresenters.
     */
    private AuthorityApplyPresenter authorityApplyPresenter;
    LivePermissionPresenter permissionPresenter;

    // Shared by every surface callback so the permission request only runs once per surface
    boolean surfaceReady = false;

    /**
     * startLive calls this with null once a live with a nonzero id begins. It must be set through
     * setStartLiveCallback before that point, because startLive calls it directly.
     */
    private LongValueListener<Void> startLiveCallback;

    public void setStartLiveCallback(LongValueListener<Void> startLiveCallback) {
        this.startLiveCallback = startLiveCallback;
    }

    /**
     * Takes no arguments, because the page reads what it needs from shared preferences and
     * singletons.
     */
    public static LiveAnchorClientFragment newInstance() {
        LiveAnchorClientFragment liveAnchorClientFragment = new LiveAnchorClientFragment();
        return liveAnchorClientFragment;
    }

    @Override
    protected void initView(View contentView, Bundle savedInstanceState) {
        super.initView(contentView, savedInstanceState);
        // The controller must exist before prepareAnchorPage can lead to onPermissionGranted,
        // which passes it to the pusher setup and the permission presenter.
        livePusherController = new LivePusherController();
        initLiveSession();
        // Only a fragment that is visible to the user prepares its page here. Otherwise
        // setUserVisibleHint does it when the page becomes visible.
        if (getUserVisibleHint()) {
            prepareAnchorPage();
        }
    }

    private void initLiveSession() {
        // Any failure, such as missing stored user info, is printed and swallowed so that the page
        // still opens.
        try {
            UserInfoDataEntity userInfo = FlowApplication.getSharedPreferenceProvider().getUserInfoDataProvider().getUserInfoData();
            final LiveSessionManager liveSessionManager = LiveSessionManager.getInstance();
            liveSessionManager.setUserId(userInfo.getUserId());
            liveSessionManager.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPermissionGranted() {
        // Order matters: the pusher and its surface callback are set up and the presenters created
        // before bindListeners dereferences all of them.
        liveSurfaceView.setVisibility(View.VISIBLE);
        initPusher(AppContextHolder.getAppContext());
        initPresenters();
        prepareStartPresenter.post(new PrepareStartEvent());
        // When the prepare presenter's callback fires, the one-second network check is armed first
        // and then the controller is asked to start. On success the prepare presenter is resumed
        // and startLive receives the URL and id. On failure only the loading indicator is
        // dismissed.
        prepareStartPresenter.setCallback(v -> {
            startLiveDelayed();
            livePusherController.startLive((isSuccess, liveUrl, liveId) -> {
                dismissLoading();
                if (isSuccess) {
                    prepareStartPresenter.resume();
                    startLive(liveUrl, liveId);
                }
            });
        });
        bindListeners();
    }

    @Override
    public void onIdentityChecking() {
        // The camera surface is hidden while identity is under review. The CHECKING state is also
        // saved, so the next prepareAnchorPage passes it to handleIdentityType.
        liveSurfaceView.setVisibility(View.INVISIBLE);
        if (authorityApplyPresenter == null) {
            authorityApplyPresenter = new AuthorityApplyPresenter(viewAuthorityApply);
        }
        authorityApplyPresenter.post(new AuthorityApplyEvent(LiveIdentityType.LIVE_IDENTITY_CHECKING));
        FlowApplication.getSharedPreferenceProvider().getLiveDataProvider().setLiveIdentityType(LiveIdentityType.LIVE_IDENTITY_CHECKING);
    }

    @Override
    protected void onIdentityRejected() {
        // Unlike onIdentityChecking, the rejected state is only shown and is not written to
        // preferences.
        liveSurfaceView.setVisibility(View.INVISIBLE);
        if (authorityApplyPresenter == null) {
            authorityApplyPresenter = new AuthorityApplyPresenter(viewAuthorityApply);
        }
        authorityApplyPresenter.post(new AuthorityApplyEvent(LiveIdentityType.LIVE_IDENTITY_FAIL));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_anchor_client;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // viewCreated ignores calls that arrive before the views exist. Hiding the page stops the
        // preview. Showing it re-reads identity and restarts the preview once permission is
        // granted.
        if (viewCreated) {
            if (isVisibleToUser == false) {
                stopPreview();
            } else {
                prepareAnchorPage();
                requestPermission(isSuccess -> {
                    if (isSuccess) {
                        startPreview();
                    }
                });
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While a live is running the presenter and pusher are left untouched, and before
        // onPermissionGranted there is nothing to pause.
        if (prepareStartPresenter != null && !LiveSessionManager.getInstance().isLiving()) {
            prepareStartPresenter.pause();
            livePusherController.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume mirrors onPause: it applies only while no live is running and before the finish
        // view is shown.
        if (prepareStartPresenter != null && !LiveSessionManager.getInstance().isLiving() && viewLiveFinish.getVisibility() != View.VISIBLE) {
            prepareStartPresenter.resume();
            livePusherController.resume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the pusher and the shared message manager, then pauses the prepare presenter if
        // it was ever created.
        livePusherController.release();
        LiveMessageManager.getInstance().release();
        if (prepareStartPresenter != null) {
            prepareStartPresenter.pause();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys that KeyEventUtils reports as consumed are swallowed here, and all other keys go to
        // the base handling.
        if (KeyEventUtils.consumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Once the prepare view is GONE, back only hides the top bar. Before that, or if the
        // presenters were never created, the base back handling runs.
        if (anchorTopPresenter != null && viewPrepareStartLive.getVisibility() == View.GONE) {
            anchorTopPresenter.hideTop();
        } else {
            super.onBackPressed();
        }
    }

    private void prepareAnchorPage() {
        // Does nothing while the fragment is detached from an activity.
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            SharedPreferenceProvider sharedPreferenceProvider = FlowApplication.getSharedPreferenceProvider();
            UserInfoDataEntity loginInfo = sharedPreferenceProvider.getUserInfoDataProvider().getUserInfoData();
            // The avatar path is resolved to a private URL through a callback that hands it to
            // showBlurBackground. The identity type stored in preferences is then passed to
            // handleIdentityType.
            OssManager.getPrivateUrl(OssFileServerType.AVATAR, loginInfo.getAvatarPath(), this::showBlurBackground);
            handleIdentityType(sharedPreferenceProvider.getLiveDataProvider().getLiveIdentityType());
        }
    }

    private void showBlurBackground(String avatarUrl) {
        // Loads the avatar scaled to the full screen size, centre-cropped and blurred, as the page
        // background. If the load fails, place_holder is shown instead.
        RequestOptions options = new RequestOptions().centerCrop()
                .override(ScreenUtils.getScreenWidth(AppContextHolder.getAppContext()), ScreenUtils.getScreenHeight(AppContextHolder.getAppContext()))
                .transform(new BlurTransformation());
        options.error(R.drawable.place_holder);
        ImageLoadUtils.loadImage(imageBlurView, avatarUrl, options);
    }

    private void initPresenters() {
        prepareStartPresenter = new PrepareStartPresenter(viewPrepareStartLive);
        anchorTopPresenter = new AnchorTopPresenter(viewAnchorClientTop);
        anchorBottomPresenter = new AnchorBottomPresenter(viewAnchorClientBottom);
        liveMessagePresenter = new AudienceMessagePresenter(viewLiveMessage);
        // Each presenter drives one of the views set by the binder, while permissionPresenter
        // works on the pusher controller instead.
        permissionPresenter = new LivePermissionPresenter(livePusherController);
    }

    private void initPusher(Context context) {
        // init receives the caller's context, while setContext is always given the application
        // context.
        livePusherController.init(context);
        livePusherController.setContext(AppContextHolder.getAppContext());
        liveSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // surfaceDestroyed clears this flag, so a recreated surface requests permission
                // and starts the preview again.
                if (!surfaceReady) {
                    surfaceReady = true;
                    requestPermission(isSuccess -> {
                        if (isSuccess) {
                            startPreview();
                        }
                    });
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The preview is stopped before the flag is cleared, so a later surfaceCreated
                // begins from a stopped pusher.
                stopPreview();
                surfaceReady = false;
            }
        });
    }

    void stopPreview() {
        try {
            // Acts only while the prepare view is not GONE, so after it is hidden, visibility and
            // surface changes do not touch the pusher. Any exception from the pusher is printed
            // and ignored.
            if (livePusherController != null && viewPrepareStartLive.getVisibility() != View.GONE) {
                AlivcLivePusher pusher = livePusherController.getPusher();
                if (pusher != null) {
                    pusher.stopPreview();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestPermission(final LongValueListener<Boolean> callback) {
        // If the activity is gone or finishing, nothing happens and callback is never called.
        // Otherwise loading is shown, dismissed on both outcomes, and callback then receives true
        // or false.
        if (getActivity() != null && !getActivity().isFinishing()) {
            showLoading(null);
            PermissionHelper.requestAudioCameraAndStorage(new PermissionHelper.PermissionResultListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    dismissLoading();
                    callback.call(true);
                }

                @Override
                public void onRequestPermissionFailure() {
                    dismissLoading();
                    callback.call(false);
                }
            }, new RxPermissions(getActivity()));
        }
    }

    void startPreview() {
        try {
            // Uses the same guard and error handling as stopPreview, and draws the preview onto
            // liveSurfaceView.
            if (livePusherController != null && viewPrepareStartLive.getVisibility() != View.GONE) {
                AlivcLivePusher pusher = livePusherController.getPusher();
                if (pusher != null) {
                    pusher.startPreview(liveSurfaceView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindListeners() {
        anchorTopPresenter.setOnMenuListener(v -> livePusherController.showLog());

        // Ends the live on this page: the pusher is released first, then the finish view shows the
        // given audience count, and the prepare presenter is paused.
        anchorTopPresenter.setOnMoreListener(audienceCount -> {
            livePusherController.release();
            showLiveFinish(audienceCount);
            prepareStartPresenter.pause();
        });

        prepareStartPresenter.setOnPreviewListener(value -> livePusherController.showLog());

        // When isHidden is true the message list becomes INVISIBLE and keeps its layout space.
        // Otherwise it is VISIBLE.
        anchorBottomPresenter.setOnSendListener(isHidden -> viewLiveMessage.setVisibility(isHidden ? View.INVISIBLE : View.VISIBLE));

        // A message from the bottom bar is added to the local list first and is then sent through
        // the chat room manager.
        anchorBottomPresenter.setOnCloseListener(messageInfo -> {
            liveMessagePresenter.addMessage(messageInfo, true);
            LiveMessageManager.getInstance().sendMessage(messageInfo);
        });

        liveSurfaceView.setOnClickListener(v -> KeyboardUtils.hiddenSoftKeyboard(AppContextHolder.getAppContext(), v));

        // An exception while handling one incoming message is printed and dropped, so later
        // messages still reach handleChatMessage.
        LiveMessageManager.getInstance().setMessageListener(message -> {
            try {
                handleChatMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        anchorTopPresenter.setOnUpdateListener(v -> permissionPresenter.showDialog(getActivity()));

        prepareStartPresenter.setOnErrorListener(v -> permissionPresenter.showDialog(getActivity()));

        // If both the top presenter and the controller exist, cancelling opens the exit dialog
        // with the current live info. Otherwise the activity is finished directly.
        prepareStartPresenter.setOnCancelListener(v -> {
            if (anchorTopPresenter != null && livePusherController != null) {
                anchorTopPresenter.showExitDialog(livePusherController.getLiveInfo());
            } else {
                ActivityUtils.finishActivity(getActivity());
            }
        });

        // The signal callback's UI work is handed to ThreadUtils2.post. It resumes the prepare
        // presenter and shows the weak-signal layout when isSignalLower is true, or sets it to
        // GONE otherwise.
        livePusherController.setPusherListener(isSignalLower -> ThreadUtils2.post(() -> {
            prepareStartPresenter.resume();
            layoutLiveSignalLower.setVisibility(isSignalLower ? View.VISIBLE : View.GONE);
        }));
    }

    private void handleChatMessage(final ChatRoomMessage sendMessage) {
        // A hide-bottom message skips all other handling. Otherwise only messages that parse to a
        // non-null info are used. Text goes straight to the list, and custom messages are routed
        // by their chat room model. Other message types and unmatched models are ignored.
        if (LiveMessageManager.getInstance().isHideBottomMessage(sendMessage)) {
            anchorBottomPresenter.hideBottom();
        } else {
            SendMessageInfo messageInfo = LiveMessageManager.getInstance().parseMessage(sendMessage);
            if (messageInfo != null) {
                if (sendMessage.getMsgType() == MsgTypeEnum.text) {
                    liveMessagePresenter.addMessage(messageInfo, true);
                } else if (sendMessage.getMsgType() == MsgTypeEnum.custom) {
                    RemoteExtensionKeys.ChatRoomModel chatRoomModel = LiveMessageManager.getInstance().getChatRoomModel(sendMessage);
                    if (chatRoomModel == RemoteExtensionKeys.ChatRoomModel.PushNoticeType) {
                        liveMessagePresenter.addNotice(messageInfo.getMessageText());
                        Log.e("live", "PushNoticeType = " + messageInfo.toString());
                    } else if (chatRoomModel == RemoteExtensionKeys.ChatRoomModel.PushCountType) {
                        anchorTopPresenter.updateOnlineCount(messageInfo);
                        // The empty-tip flag is true when there is no count data or the online
                        // count is 0. For example, a count of 0 gives showEmptyTip(true) and a
                        // count of 3 gives false.
                        boolean isHide = messageInfo.getPushCountData() == null || messageInfo.getPushCountData().getOnlineCount() == 0;
                        liveMessagePresenter.showEmptyTip(isHide);
                        Log.e("live", "PushCountType = " + messageInfo.toString());
                    } else if (chatRoomModel == RemoteExtensionKeys.ChatRoomModel.PushEndLive) {
                        // An end-live push follows the same steps as the local end: the pusher is
                        // released, then the finish view shows the message's view count.
                        livePusherController.release();
                        showLiveFinish(messageInfo.getViewCount());
                    } else if (chatRoomModel == RemoteExtensionKeys.ChatRoomModel.PushNoticeIconLive) {
                        liveMessagePresenter.addIconNotice(messageInfo.getMessageText());
                        Log.e("live", "PushNoticeIconLive = " + messageInfo.toString());
                    }
                }
            }
        }
    }

    private void startLive(String liveUrl, long liveId) {
        // An id of 0 counts as a failed start: only a toast is shown, and none of the live-state
        // setup below runs.
        if (liveId == 0) {
            ToastUtils.show(R.string.text_start_live_fail_tip);
        } else {
            /**
             * 开始直播，初始化当前直播所需数据
             */
            livePusherController.setLiveId(liveId);
            // The controller gets the id first. The presenters then receive events carrying the
            // same id, and the bottom bar also gets the URL.
            prepareStartPresenter.hide();
            startLiveCallback.call(null);
            anchorTopPresenter.post(new AnchorTopEvent(liveId));
            anchorBottomPresenter.post(new AnchorBottomEvent(liveUrl, liveId));
            liveMessagePresenter.setConfig(new LiveMessageConfig(true, liveId));
        }
    }

    private void showLiveFinish(int audienceCount) {
        // A new finish presenter is built on each call and not kept. onResume skips resuming while
        // viewLiveFinish is VISIBLE.
        LiveFinishPresenter liveFinishPresenter = new LiveFinishPresenter(viewLiveFinish);
        liveFinishPresenter.post(new LiveFinishEvent(audienceCount));
    }

    // Shows a network tip if the page is still preparing one second later
    void startLiveDelayed() {
        // Called just before the start request, so a start that is still pending after 1000 ms
        // with no connection shows the tip. The activity checks stop it from acting after the page
        // has closed.
        ThreadUtils2.postDelayed(() -> {
            if (viewPrepareStartLive.getVisibility() != View.GONE && getActivity() != null
                    && !getActivity().isFinishing() && !NetworkUtils.isNetworkConnected(getActivity())) {
                ToastUtils.show(ResourceUtils.getString(R.string.http_net_connect_check_tip));
            }
        }, 1000L);
    }

}
