/*
 * Builds the register guide screen around one RegisterGuidePresenter created for the hosting
 * activity. The bound views go to three helpers that share that presenter: an album controller for
 * the album list, a preview holder for the title and take-photo image, and a preview helper for
 * the preview list. The preview helper is also registered as the presenter's result listener. The
 * "source" intent extra reaches the album controller and the show-login analytics event.
 */
package com.lorrofen.flow.login.fragment;

import android.os.Bundle;
import android.support.v4.widget.Space;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.cloudcontroller.ubc.bussiness.FlowUBCLogin;
import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.login.helper.RegisterGuideAlbumController;
import com.lorrofen.flow.login.helper.RegisterGuidePresenter;
import com.lorrofen.flow.login.helper.RegisterGuidePreviewHelper;
import com.lorrofen.flow.login.helper.RegisterGuidePreviewHolder;
import com.lorrofen.flow.widget.GenerousRecyclerView;

public class RegisterGuideFragment extends BaseFragment {

    @Bind(R.id.rv_guide_album)
    GenerousRecyclerView recyclerViewGuideAlbum;
    @Bind(R.id.rv_guide_preview)
    RecyclerView recyclerViewGuidePreview;
    @Bind(R.id.space_empty_take_photo)
    Space spaceEmptyTakePhoto;
    @Bind(R.id.image_empty_take_photo)
    ImageView imageEmptyTakePhoto;
    @Bind(R.id.layout_guide_preview)
    LinearLayout layoutGuidePreview;
    @Bind(R.id.text_guide_title)
    TextView textGuideTitle;

    /**
     * Value of the hosting activity's "source" intent extra, read in initViews; it is null when
     * the extra is absent.
     */
    private String source;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_guide;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // Must run before the helpers below are built, since they receive the bound view fields
        // and would otherwise get nulls.
        ButterKnife.bind(this, view);

        RegisterGuidePresenter registerGuidePresenter = new RegisterGuidePresenter(getActivity());

        source = getActivity().getIntent().getStringExtra("source");

        //初始化相册列表
        registerGuidePresenter
                .setGuideAdapter(new RegisterGuideAlbumController(registerGuidePresenter, recyclerViewGuideAlbum, layoutGuidePreview, source));
        //初始化标题和拍照图标
        registerGuidePresenter
                .setPreviewHolder(new RegisterGuidePreviewHolder(registerGuidePresenter, textGuideTitle, imageEmptyTakePhoto));

        //初始化预览列表
        final RegisterGuidePreviewHelper registerGuidePreviewHelper
                = new RegisterGuidePreviewHelper(registerGuidePresenter, recyclerViewGuidePreview);
        // The preview helper is kept only as a local here, so the presenter's result-listener
        // reference is what carries it past this method.
        registerGuidePresenter.setResultListener(registerGuidePreviewHelper);

        FlowUBCLogin.eventShowLogin(source, "expert2", "publish2");
    }

    /**
     * Does nothing; all setup happens in initViews.
     */
    public void onLazyLoad() {
    }
}
