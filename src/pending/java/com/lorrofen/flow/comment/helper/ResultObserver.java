/*
 * Lifecycle observer for a CommentManager. Each onChanged casts the emitted value to Resource and
 * passes it to CommentManager.access$9900; the class is raw-typed, so a value that is not a
 * Resource fails that cast.
 */
package com.lorrofen.flow.comment.helper;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;

final class ResultObserver implements Observer {

    private final CommentManager create;

    private ResultObserver(CommentManager manager) {
        this.create = manager;
    }

    public static Observer create(CommentManager manager) {
        return new ResultObserver(manager);
    }

    @Override
    public void onChanged(Object data) {
        CommentManager.access$9900(this.create, (Resource) data);
    }
}
