/*
 * Turns a list of VideoAfterLookModel entries into recycler rows, using each model's ModelType
 * ordinal as the view type. createItemHolder and createItemBinder map that ordinal back to the
 * enum to build either a divider view and presenter or an after-look item view and presenter. Item
 * presenters receive the select callback and the click listener when they are created, so both
 * setters must be called before rows are first built. Rows whose type has no matching case get no
 * view or presenter, and binding skips them.
 */
package com.lorrofen.flow.video.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;
import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.commonui.framework.view.ViewProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.presenter.CommonDividerItemPresenter;
import com.lorrofen.flow.main.mvp.view.CommonDividerItemView;
import com.lorrofen.flow.video.mvp.model.VideoAfterLookModel;
import com.lorrofen.flow.video.mvp.presenter.ItemVideoAfterLookPresenter;
import com.lorrofen.flow.video.mvp.view.ItemVideoAfterLookView;

import rx.functions.Action2;

public class VideoAfterLookAdapter extends BaseRecycleAdapter<VideoAfterLookModel> {
    /**
     * Handed to each ITEM_AFTER_LOOK presenter when it is created, so reassigning it later does
     * not reach presenters that already exist.
     */
    private rx.functions.Action2<Boolean, String> resultCallback;
    private Callback2<String> clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Delegates to bindViewHolder, which binds only holders that carry a presenter.
        bindViewHolder((BaseViewHolder)holder,position);
    }

    public void setResultCallback(Action2<Boolean,String> callback) {
        this.resultCallback = callback;
    }

    public void setClickListener(Callback2<String> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected ViewProvider createItemHolder(ViewGroup parent, int viewType) {
        ViewProvider viewProvider = null;
        // viewType is the ordinal returned by getModelViewType, so values()[viewType] recovers the
        // model's own ModelType; any type other than SPACE or ITEM_AFTER_LOOK leaves the provider
        // null.
        switch (VideoAfterLookModel.ModelType.values()[viewType]) {
            case SPACE:
                viewProvider = CommonDividerItemView.inflate(parent);
                break;
            case ITEM_AFTER_LOOK:
                viewProvider = ItemVideoAfterLookView.inflate(parent);
                break;
            default:
                break;
        }
        return viewProvider;
    }


    @Override
    protected BasePresenter createItemBinder(View itemView, int viewType) {
        BasePresenter presenter = null;
        // Model types other than these two produce a null presenter, which bindViewHolder then
        // skips.
        switch (VideoAfterLookModel.ModelType.values()[viewType]){
            case SPACE:
                presenter = new CommonDividerItemPresenter((CommonDividerItemView) itemView);
                break;
            case ITEM_AFTER_LOOK:
                presenter = new ItemVideoAfterLookPresenter((ItemVideoAfterLookView) itemView);
                ((ItemVideoAfterLookPresenter)presenter).setSelectCallback(resultCallback);
                ((ItemVideoAfterLookPresenter)presenter).setItemClickListener(clickListener);
                break;
        }
        return presenter;
    }

    @Override
    protected int getModelViewType(int position) {
        // The ordinal is the view type, and the create methods map it back to the enum.
        VideoAfterLookModel  videoRelevanceModel = dataList.get(position);
        return videoRelevanceModel.getModelType().ordinal();
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The presenter is null for model types that createItemBinder does not handle.
        if(holder.presenter!=null) {
            bindItem(holder.presenter, getItem(position), position);
        }
    }
}
