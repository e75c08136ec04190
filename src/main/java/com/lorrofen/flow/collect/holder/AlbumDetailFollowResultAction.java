package com.lorrofen.flow.collect.holder;

/**
 * Rx action that forwards a follow result to the presenter; unlike the other actions it holds no
 * item model.
 */
final class AlbumDetailFollowResultAction implements rx.functions.Action1 {

    private final AlbumDetailPresenter presenter;

    private AlbumDetailFollowResultAction(AlbumDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static rx.functions.Action1 create(AlbumDetailPresenter presenter) {
        return new AlbumDetailFollowResultAction(presenter);
    }

    @Override
    public void call(Object o) {
        // The emitted object must be a Boolean, or the cast throws.
        presenter.onFollowResult((Boolean) o);
    }
}
