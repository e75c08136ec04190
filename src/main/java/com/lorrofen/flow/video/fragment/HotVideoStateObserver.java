/*
 * Observes the emoji-configuration resource: when data arrives, the emoji list is stored in the
 * application-wide provider, persisted, then bound to the fragment's emoji presenter.
 */
package com.lorrofen.flow.video.fragment;

import android.arch.lifecycle.Observer;

import com.lorrofen.flow.commonui.framework.resource.Resource;
import com.lorrofen.flow.comment.mvp.model.CommentEmojiModel;
import com.lorrofen.flow.data.model.comment.response.CommentEmojiResponse;
import com.lorrofen.flow.data.persistence.provider.EmojiUsedDataProvider;
import com.lorrofen.flow.FlowApplication;
import java.util.List;

final class HotVideoStateObserver implements Observer {
    private final HotVideoPlayFragment fragment;

    private HotVideoStateObserver(HotVideoPlayFragment fragment) {
        this.fragment = fragment;
    }

    public static Observer create(HotVideoPlayFragment fragment) {
        return new HotVideoStateObserver(fragment);
    }

    @Override
    public void onChanged(Object value) {
        Resource result = (Resource) value;
        // A null resource or a resource without data changes nothing.
        if (result != null && result.data != null) {
            // result.data must be a CommentEmojiResponse with a non-null getData(); otherwise the
            // cast or the call throws.
            List<String> emojiInfoList = ((CommentEmojiResponse) result.data).getData().getEmojiInfoList();
            EmojiUsedDataProvider provider = FlowApplication.getEmojiUsedDataProvider();
            provider.setRemoteConfigEmojiList(emojiInfoList);
            // Saved before binding, so the stored list matches what the presenter is given.
            provider.saveData();
            fragment.emojiPresenter.bind(new CommentEmojiModel(emojiInfoList));
        }
    }
}
