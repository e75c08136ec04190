package com.lorrofen.flow.main.mvp.presenter;

import android.view.View;
import android.widget.TextView;

import com.lorrofen.flow.commonui.framework.view.BasePresenter;
import com.lorrofen.flow.data.model.main.request.LookFriendsOptCardRequest;
import com.lorrofen.flow.data.model.main.response.LookFriendsCardResponse;
import com.lorrofen.flow.data.model.type.OptCardType;
import com.lorrofen.flow.listener.Callback2;
import com.lorrofen.flow.main.mvp.model.LookForFriendsMainModel;
import com.lorrofen.flow.main.mvp.view.LookForFriendsMainView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action2;

/**
 * Card actions of the find-friends main view: shows the top card of the stack, and on next, like
 * or pull back hands the action to optCardListener (uploaded as an opt card) and moves the stack.
 */
public class ItemActionPresenter extends BasePresenter<LookForFriendsMainView, LookForFriendsMainModel> {

    /** More cards are asked for once no more than this many are left. */
    private static final int LOAD_MORE_THRESHOLD = 2;

    private final List<LookFriendsCardResponse.ItemCardData> cards = new ArrayList<>();
    /** The card last taken off the stack, which pull back puts back on top. */
    private LookFriendsCardResponse.ItemCardData lastCard;

    private Action2<Integer, Integer> loadCallback;
    private Callback2<Void> limitListener;
    private Callback2<Void> loadMoreListener;
    private Callback2<LookFriendsOptCardRequest.ItemOptCardData> optCardListener;

    public ItemActionPresenter(LookForFriendsMainView view) {
        super(view);
    }

    public void setLoadCallback(Action2<Integer, Integer> loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setLimitListener(Callback2<Void> limitListener) {
        this.limitListener = limitListener;
    }

    public void setLoadMoreListener(Callback2<Void> loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOptCardListener(Callback2<LookFriendsOptCardRequest.ItemOptCardData> optCardListener) {
        this.optCardListener = optCardListener;
    }

    @Override
    public void bindData(LookForFriendsMainModel model) {
        cards.clear();
        cards.addAll(model.getDataList());
        view.getButtonNextOne().setOnClickListener(v -> optTopCard(OptCardType.NEXT));
        view.getButtonTriggerLike().setOnClickListener(v -> optTopCard(OptCardType.LIKE));
        view.getButtonPullBack().setOnClickListener(v -> pullBack());
        showTopCard();
    }

    /** Loaded cards go under the ones still on the stack. */
    public void setCards(List<LookFriendsCardResponse.ItemCardData> data) {
        cards.addAll(data);
        showTopCard();
        // The stack's span on screen goes to the host, so its pager leaves swipes there to the cards.
        View cardView = view.getSwipeFlingCardView();
        cardView.post(() -> {
            int[] location = new int[2];
            cardView.getLocationOnScreen(location);
            loadCallback.call(location[1], location[1] + cardView.getHeight());
        });
    }

    public boolean hasCards() {
        return !cards.isEmpty();
    }

    public void clearCards() {
        cards.clear();
        lastCard = null;
        showTopCard();
    }

    /** The user's relation changed on another screen, so the card of that user is dropped. */
    public void updateFollowRelation(long userId) {
        Iterator<LookFriendsCardResponse.ItemCardData> iterator = cards.iterator();
        while (iterator.hasNext()) {
            LookFriendsCardResponse.ItemCardData card = iterator.next();
            if (card.getUserInfo() != null && card.getUserInfo().getUserId() == userId) {
                iterator.remove();
            }
        }
        showTopCard();
    }

    private void optTopCard(OptCardType type) {
        if (cards.isEmpty()) {
            return;
        }
        lastCard = cards.remove(0);
        sendOptCard(lastCard, type);
        showTopCard();
        if (cards.size() <= LOAD_MORE_THRESHOLD) {
            loadMoreListener.call(null);
        }
        if (cards.isEmpty()) {
            limitListener.call(null);
        }
    }

    private void pullBack() {
        if (lastCard == null) {
            return;
        }
        sendOptCard(lastCard, OptCardType.PULL_BACK);
        cards.add(0, lastCard);
        lastCard = null;
        showTopCard();
    }

    private void sendOptCard(LookFriendsCardResponse.ItemCardData card, OptCardType type) {
        LookFriendsOptCardRequest.ItemOptCardData data = new LookFriendsOptCardRequest.ItemOptCardData();
        data.setType(type.getValue());
        data.setRecoLogInfo(card.getRecoLogInfo());
        if (card.getUserInfo() != null) {
            data.setRecoUserId(card.getUserInfo().getUserId());
        }
        if (!cards.isEmpty() && cards.get(0).getUserInfo() != null) {
            data.setNextUserId(cards.get(0).getUserInfo().getUserId());
        }
        optCardListener.call(data);
    }

    /** The stack shows its top card's user; an empty stack shows nothing. */
    private void showTopCard() {
        view.getSwipeFlingCardView().removeAllViews();
        if (cards.isEmpty() || cards.get(0).getUserInfo() == null) {
            return;
        }
        LookFriendsCardResponse.CardUserInfo userInfo = cards.get(0).getUserInfo();
        TextView textView = new TextView(view.getContext());
        textView.setText(userInfo.getUserName());
        view.getSwipeFlingCardView().addView(textView);
    }
}
