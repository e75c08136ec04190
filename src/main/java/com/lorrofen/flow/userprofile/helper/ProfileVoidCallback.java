/*
 * Adapts Callback2 to the static NotifyMessageBinder.onNickNameClick, passing the owner and
 * position captured at creation. The argument is cast to Void, so a non-null value of another type
 * throws ClassCastException.
 */
package com.lorrofen.flow.userprofile.helper;

import com.lorrofen.flow.listener.Callback2;

final class ProfileVoidCallback implements Callback2 {
    private final NotifyMessageBinder owner;
    private final int position;

    private ProfileVoidCallback( final NotifyMessageBinder owner, final int position ) {
        this.owner = owner;
        this.position = position;
    }

    public static Callback2 create( final NotifyMessageBinder owner, final int position ) {
        return new ProfileVoidCallback(owner, position);
    }

    @Override
    public void call( final Object item ) {
        NotifyMessageBinder.onNickNameClick(owner, position, (Void) item);
    }

}
