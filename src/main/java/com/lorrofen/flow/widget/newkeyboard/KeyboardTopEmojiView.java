/*
 * Row of quick emojis above the keyboard, filled from the server. Construction creates a
 * CommentEmojiPresenter and immediately requests the comment emoji list. On success the list is
 * stored in the emoji usage provider, saved, and bound to the presenter. The presenter renders the
 * list and reports clicks to the listener passed to setOnItemEmojiClickListener.
 */
package com.lorrofen.flow.widget.newkeyboard;

import android.content.Context;
import android.util.AttributeSet;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.comment.mvp.model.CommentEmojiModel;
import com.lorrofen.flow.comment.mvp.presenter.CommentEmojiPresenter;
import com.lorrofen.flow.comment.mvp.view.CommentEmojiView;
import com.lorrofen.flow.data.model.comment.response.CommentEmojiResponse;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.common.SimpleRequest;
import com.lorrofen.flow.data.persistence.provider.EmojiUsedDataProvider;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;

import java.util.List;

public class KeyboardTopEmojiView extends CommentEmojiView {
    private CommentEmojiPresenter presenter;

    public KeyboardTopEmojiView(Context context) {
        super(context);
        init();
    }

    public KeyboardTopEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The presenter is created before the request so that the success callback can bind into
        // it.
        presenter = new CommentEmojiPresenter(this);
        loadRemoteEmojiList();
    }

    public void setOnItemEmojiClickListener(Callback2<String> listener) {
        presenter.setClickListener(listener);
    }


    private void loadRemoteEmojiList() {
        SimpleRequest request = new SimpleRequest();
        CommonPostBody requestBody = new CommonPostBody(request);

        FlowApplication.getHttpManager().getUserService().getCommentEmojiData(requestBody)
                .enqueue(new RepeatLoginResponseListener() {
                    @Override
                    public void success(Object data) {
                        // Success data is cast to CommentEmojiResponse, so this callback expects
                        // that response type from the endpoint.
                        handleEmojiResponse((CommentEmojiResponse) data);
                    }

                    public void handleEmojiResponse(CommentEmojiResponse response) {
                        List<String> emojiList = response.getData().getEmojiInfoList();
                        EmojiUsedDataProvider dataProvider = FlowApplication.getEmojiUsedDataProvider();
                        // The list is stored and persisted before it is shown, so the provider
                        // keeps the latest server emoji list alongside what the row displays.
                        dataProvider.setRemoteConfigEmojiList(emojiList);
                        dataProvider.saveData();
                        presenter.bind(new CommentEmojiModel(emojiList));
                    }
                });
    }
}
