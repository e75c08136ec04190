package com.lorrofen.flow.commonui.framework.view;

import android.content.res.Configuration;

import com.lorrofen.flow.commonui.framework.adapter.recyclerview.BaseRecycleAdapter;

/**
 * Presenter of the MVP framework: holds the view it was made for and fills it from a model on
 * each bind. BaseRecycleAdapter keeps one per holder and drives bind, update, unbind and the
 * attach and detach calls.
 */
public abstract class BasePresenter<V extends ViewProvider, M> {

    /**
     * Public, because the listeners and callbacks a presenter hands out (classes of their own,
     * in the presenter's package) read it too.
     */
    public final V view;

    /**
     * The same view as {@link #view}, under the names some presenters read it by.
     */
    protected final V contentView;
    protected final V presenterView;
    protected final V infoView;

    public BasePresenter(V view) {
        this.view = view;
        this.contentView = view;
        this.presenterView = view;
        this.infoView = view;
    }

    /**
     * Fills the view from the model. Presenters implement it under one of three names (bind,
     * bindData or bindModel); each default hands the model on to the next, so the one a presenter
     * implements is the one that runs.
     */
    public void bind(M model) {
        bindData(model);
    }

    public void bindData(M model) {
        bindModel(model);
    }

    public void bindModel(M model) {
    }

    /**
     * Binds a model whose place in the list matters; the index reaches bindWithPosition.
     */
    public void bindWithIndex(M model, int index) {
        bindWithPosition(model, index);
    }

    /**
     * Presenters that need the position override this or bind(model, position); the others just
     * bind the model.
     */
    public void bindWithPosition(M model, int position) {
        bind(model, position);
    }

    public void bind(M model, int position) {
        bind(model);
    }

    /**
     * Refreshes a bound view in place with a changed model; by default binds it again.
     */
    public void update(M model) {
        bind(model);
    }

    /**
     * Binds a recycled view anew: drops what it showed, then binds the model.
     */
    public void rebind(M model) {
        unbind();
        bind(model);
    }

    /**
     * Drops what the last bind set up on the view (animations, listeners); nothing by default.
     */
    public void unbind() {
    }

    /**
     * Frees what the presenter holds for good (players, timers); nothing by default. Presenters
     * also free theirs under the names release2, release4 and onDestroy.
     */
    public void release() {
    }

    /**
     * Returns whether something was freed; a plain presenter holds nothing.
     */
    public boolean release2() {
        return false;
    }

    public void release4() {
    }

    public void onDestroy() {
    }

    /**
     * Stops the animations the presenter runs on its view; none by default.
     */
    public void clearAnimations() {
    }

    /**
     * The holder's view goes back to the pool; presenters drop players or images bound to it.
     */
    public void onViewRecycled(BaseRecycleAdapter.BaseViewHolder holder) {
    }

    /**
     * The view became visible or hidden to the user.
     */
    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * A zoom gesture on the view started moving (true) or ended (false).
     */
    public void updateZoomStatus(boolean isMove) {
    }

    public void onAttached(BaseRecycleAdapter.BaseViewHolder holder) {
        onViewAttached(holder);
    }

    public void onDetached(BaseRecycleAdapter.BaseViewHolder holder) {
        onViewDetached(holder);
    }

    /**
     * Called when the holder's view is attached to the window.
     */
    protected void onViewAttached(BaseRecycleAdapter.BaseViewHolder holder) {
    }

    /**
     * Called when the holder's view is detached from the window.
     */
    protected void onViewDetached(BaseRecycleAdapter.BaseViewHolder holder) {
    }

    /**
     * The list shows or hides its cards; presenters that animate or play something react here.
     */
    public void setCardVisible(boolean visible) {
    }

    /**
     * The list lets its cards take touches again, or stops them while it scrolls.
     */
    public void setCardEnabled(boolean enabled) {
    }

    /**
     * The list scrolled by the given offset.
     */
    public void onScrollOffset(float offset) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Returns true when the presenter used the back press (for example to leave full screen).
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Whether this card has its content ready to show; a plain presenter has none of its own.
     */
    public boolean isReady() {
        return false;
    }
}
