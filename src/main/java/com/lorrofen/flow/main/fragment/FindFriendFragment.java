/*
 * Reads the device contacts when the views are set up and turns each into a FriendBean holding the
 * display name and a fixed channel label. The first three distinct friends go into topFriends and
 * the rest into otherFriends; both sets keep insertion order and hold each equal friend once. A
 * click on the show_contact view then builds rows from these sets: top friends are added straight
 * to rootLayout, the others inside an expandable section whose control toggles it open and shut.
 * Each click appends new rows, and nothing removes the rows added by earlier clicks.
 */
package com.lorrofen.flow.main.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import rx.Observable;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ViewUtils;
import com.lorrofen.flow.commonui.framework.fragment.BaseFragment;
import com.lorrofen.flow.commonui.widget.expand.ExpandableLayout;
import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.LinkedHashMap;

import lombok.Data;

public class FindFriendFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Backed by a LinkedHashMap, so iteration follows insertion order, and a friend equal to one
     * already present (same name and channel, by the Lombok equals) is not added again.
     */
    final Set<FriendBean> topFriends = Collections.newSetFromMap(new LinkedHashMap<FriendBean, Boolean>());
    final Set<FriendBean> otherFriends = Collections.newSetFromMap(new LinkedHashMap<FriendBean, Boolean>());

    LinearLayout rootLayout;
    ExpandableLayout expandLayout;


    @Override
    public void onClick(View v) {
        // Iterates synchronously on the click thread, adding one full-width row per top friend in
        // insertion order.
        Observable.from(topFriends).forEach(friend -> {
            View friendView = createFriendView(v, friend);
            rootLayout.addView(friendView, createLayoutParams());
        });

        // The doOnSubscribe callback runs once before the first element. It creates the expandable
        // container and assigns expandLayout, which the forEach below needs.
        Observable.from(otherFriends)
                .doOnSubscribe(() -> {
                    // This fires on subscription, so it runs even when otherFriends is empty, and
                    // the expandable section is then added with no rows inside.
                    View expandView = ViewUtils.inflate(v.getContext(), R.layout.item_find_friend_expand);
                    // The listener reads expandLayout when it is clicked, not now, so the
                    // assignment on the next line is in place by then.
                    expandView.findViewById(R.id.friend_expand_control).setOnClickListener(control -> expandLayout.toggle());
                    expandLayout = (ExpandableLayout) expandView.findViewById(R.id.friend_expand_container);
                    rootLayout.addView(expandView, createLayoutParams());
                })
                .forEach(friend -> {
                    Log.d("add expandFriends = ", "onClick: " + friend.toString());
                    // Every remaining friend becomes a row inside the expandable container rather
                    // than in rootLayout.
                    expandLayout.addView(createFriendView(v, friend), createLayoutParams());
                    // A view that already has a parent cannot be added to another ViewGroup, so
                    // the container is attached to rootLayout only while it has none.
                    if (expandLayout.getParent() == null) {
                        rootLayout.addView(expandLayout, createLayoutParams());
                    }
                });
    }



    /**
     * Equality and hash code come from Lombok over name and channel, and they decide duplicates in
     * the two sets; two contacts with the same display name therefore count as one friend.
     */
    @Data
    static class FriendBean {
        private String name;
        private String channel;

        FriendBean(String name, String channel) {
            this.name = name;
            this.channel = channel;
        }

        public String getName() {
            return name;
        }

        public String getChannel() {
            return channel;
        }
    }

    /**
     * Inflates one row layout with the clicked view's context and fills the name and channel text
     * views.
     */
    @NonNull
    private View createFriendView(View v, FriendBean friend) {
        View fv = ViewUtils.inflate(v.getContext(), R.layout.item_find_friend);
        TextView nv = (TextView) fv.findViewById(R.id.text_friend_name);
        TextView cv = (TextView) fv.findViewById(R.id.text_friend_content);
        nv.setText(friend.getName());
        cv.setText(friend.channel);
        return fv;
    }

    /**
     * Gives each row full width and content height, with a new instance on each call so rows do
     * not share one params object.
     */
    @NonNull
    final LinearLayout.LayoutParams createLayoutParams() {
        LinearLayout.LayoutParams lp;
        lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return lp;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        rootLayout = (LinearLayout) findView(R.id.root);
        findView(R.id.show_contact).setOnClickListener(this);


        // Queries the device contacts synchronously on the calling thread and returns them as a
        // list.
        List<Contact> contacts = Contacts.getQuery().find();
        Log.d("contact = ", "onCreate: " + contacts.toString());

        // The doOnSubscribe callback clears topFriends, so a second initViews starts counting the three
        // direct rows from zero. otherFriends is not cleared.
        Observable.from(contacts)
                .doOnSubscribe(topFriends::clear)
                .flatMap(contact -> Observable.just(new FriendBean(contact.getDisplayName(), "\u901a\u8baf\u5f55\u597d\u53cb")))
                .forEach(friend -> {
                    // Observable.from on a list emits synchronously, so both sets are filled
                    // before initViews returns.
                    Log.d("contact = ", "onCreate: " + topFriends);
                    // the first three friends are shown directly, the rest go into the expandable section
                    if (topFriends.size() < 3) {
                        // A friend equal to one already in topFriends leaves the size unchanged,
                        // so it does not use up a direct slot: for contacts A, B, A, C, D the
                        // direct rows are A, B, C, and only D goes to otherFriends.
                        topFriends.add(friend);
                    } else {
                        // Once three are held, later friends go here; a repeat of a friend already
                        // in topFriends also lands here and so appears in both sections, e.g.
                        // contacts A, B, C, A.
                        otherFriends.add(friend);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }
}
