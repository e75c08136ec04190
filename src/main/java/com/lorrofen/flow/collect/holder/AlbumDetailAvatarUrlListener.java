package com.lorrofen.flow.collect.holder;

/**
 * Result listener that passes the avatar URL it receives to the presenter's loadAvatar.
 */
final class AlbumDetailAvatarUrlListener implements com.lorrofen.flow.listener.ResultListener {

    private final AlbumDetailPresenter presenter;

    private AlbumDetailAvatarUrlListener(AlbumDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public static com.lorrofen.flow.listener.ResultListener create(AlbumDetailPresenter presenter) {
        return new AlbumDetailAvatarUrlListener(presenter);
    }

    /**
     * This listener holds no model, so the result is tied only to the presenter.
     */
    @Override
    public void onResult(String url) {
        presenter.loadAvatar(url);
    }
}
