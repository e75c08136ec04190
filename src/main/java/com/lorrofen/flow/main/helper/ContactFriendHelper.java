/*
 * Loads contact-based friends from the user service, splits them into a top row and an expandable
 * rest, and inserts or refreshes a contact header item in the feed detail adapter. It also reads
 * the device address book into encoded phone-to-name maps and uploads an accredit-contacts
 * request. fetchContactFriends calls handleContactFriends, which calls loadContactFriends. That
 * chain maps each friend through FriendUserMapFunc and gives the collected list to
 * ContactFriendsAction, which fills topFriends and expandFriends and then calls
 * ContactHeaderAction, ending in updateContactHeader. The single shared instance owns both lists,
 * so each load clears them before refilling.
 */
package com.lorrofen.flow.main.helper;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.FlowSubscriber;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.common.ThreadUtils;
import com.lorrofen.flow.data.model.common.CommonPostBody;
import com.lorrofen.flow.data.model.main.request.AccreditContactsRequest;
import com.lorrofen.flow.data.model.main.response.AccreditContactsResponse;
import com.lorrofen.flow.data.model.main.response.FriendUserListResponse;
import com.lorrofen.flow.data.persistence.provider.ContactFriendDataProvider;
import com.lorrofen.flow.listener.RepeatLoginResponseListener;
import com.lorrofen.flow.main.adapter.FeedDetailListAdapter;
import com.lorrofen.flow.main.mvp.model.FeedDataModel;
import com.lorrofen.flow.main.mvp.model.ItemContactHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemLiveHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemPromoteHeaderModel;
import com.lorrofen.flow.main.mvp.model.ItemSendFeedStatusModel;
import com.lorrofen.flow.utils.UserUtils;
import com.github.tamir7.contacts.Contact;
import com.github.tamir7.contacts.Contacts;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;

public final class ContactFriendHelper {

    /**
     * Filled by ContactFriendsAction with at most the first three friends of a load; it is
     * package-private so that action can write to it, and an existing header model receives this
     * same list object.
     */
    final List<FriendUserListResponse.FriendUser> topFriends = new LinkedList<>();
    /**
     * Receives every friend after the third; an existing header model gets a new LinkedList built
     * from it.
     */
    final List<FriendUserListResponse.FriendUser> expandFriends = new LinkedList<>();

    private static ContactFriendHelper instance;
    private final ContactFriendDataProvider dataProvider = FlowApplication.getSharedPreferenceProvider().getContactFriendDataProvider();

    private ContactFriendHelper() {
    }

    public static ContactFriendHelper getInstance(){
        if (instance == null)
            instance = new ContactFriendHelper();
        return instance;
    }

    /**
     * Clears both shared lists before the chain runs, so a repeated load does not append to the
     * last result. Each friend is stamped by FriendUserMapFunc, all are gathered into one list,
     * ThreadUtils.composeSchedulers is applied, and ContactFriendsAction splits them; on error the
     * callback gets two nulls instead.
     */
    void loadContactFriends(List<FriendUserListResponse.FriendUser> friendUserList, Action2<List<FriendUserListResponse.FriendUser>, List<FriendUserListResponse.FriendUser>> callback) {
        expandFriends.clear();
        topFriends.clear();
        Observable.from(friendUserList)
                .flatMap(FriendUserMapFunc.getInstance())
                .toList()
                .compose(ThreadUtils.composeSchedulers())
                .subscribe(ContactFriendsAction.create(this, callback), ContactFriendsErrorAction.create(callback));
    }

    //查询本地的通讯录
    public void queryContactMaps(Action1<List<Map<String, String>>> callback1){
        if (callback1 == null)
            return ;

        // Observable.just with no scheduler emits on the subscribing thread, so the address book
        // query below runs on the caller's thread.
        Observable.just("")
                .subscribe(new FlowSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        List<Contact> contacts = null;
                        // A failing query is only logged; contacts stays null and takes the empty
                        // branch below.
                        try {
                            contacts = Contacts.getQuery().find();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty result is reported as null rather than an empty list, so
                        // callers must check for null.
                        if (ObjectUtils.isEmpty(contacts))
                            callback1.call(null);
                        else {
                            // concatMap keeps contact order. Each contact becomes a one-entry map,
                            // or an empty map when it has no phone number, and MapNotEmptyFunc
                            // drops the empty ones before collecting. Errors also end in a null
                            // callback.
                            Observable.from(contacts)
                                    .concatMap(ContactToMapFunc.getInstance())
                                    .filter(MapNotEmptyFunc.getInstance())
                                    .toList()
                                    .subscribe(callback1, ContactQueryErrorAction.create(callback1));
                        }
                    }
                });


    }

    public void uploadAccreditContacts(AccreditContactsRequest accreditContactsRequest, final Action1<Void> callback) {
        FlowApplication.getHttpManager().getUserService()
                .uploadAccreditContacts(new CommonPostBody(accreditContactsRequest))
                .enqueue(new RepeatLoginResponseListener<AccreditContactsResponse>() {
                    @Override
                    public void success(AccreditContactsResponse response) {
                        // The callback fires only for a non-null, ok response.
                        if (response != null && response.isOk()){
                            callback.call(null);
                        }
                    }
                });
    }

    public void fetchContactFriends(final FeedDetailListAdapter adapter, final Action1<Void> callback) {
        FlowApplication.getHttpManager().getUserService().getContactsData(UserUtils.getCurrentUserId2())
                .enqueue(new RepeatLoginResponseListener<FriendUserListResponse>() {
                    @Override
                    public void success(FriendUserListResponse response) {
                        ContactFriendHelper.this.handleContactFriends(response, adapter, callback);
                    }

                    // Failures are ignored, so the header stays as it was and the callback is not
                    // called.
                    @Override
                    public void failure(int errorCode) {
                    }
                });
    }

    /**
     * A null response or null data does nothing. A list that passes
     * CollectionUtils.hasNonEmptyFirst is loaded and shown through ContactHeaderAction. A non-null
     * list that fails that check removes the header, and a null list leaves the adapter untouched.
     */
    private void handleContactFriends(FriendUserListResponse response, FeedDetailListAdapter adapter, Action1<Void> callback) {
        if (response == null || response.getData() == null)
            return;

        List<FriendUserListResponse.FriendUser> friendUserList = response.getData().getFriendUserList();
        if (CollectionUtils.hasNonEmptyFirst(friendUserList)) {
            ContactFriendHelper.getInstance()
                    .loadContactFriends(friendUserList, ContactHeaderAction.create(this, adapter, callback));
        } else if (friendUserList != null) {
            removeContactHeader(adapter);
        }
    }

    /**
     * An existing contact header is collapsed, given the helper's own lists and updated in place.
     * Without one, the live header, send-feed-status and promote header items counted during the
     * scan set the insert position. For example, one live header and one send-status item give an
     * offset of 2, so the new header lands at index 2 and the whole list is redrawn.
     */
    void updateContactHeader(List<FriendUserListResponse.FriendUser> topFriends, List<FriendUserListResponse.FriendUser> expandFriends, FeedDetailListAdapter adapter) {
        List<FeedDataModel> feedDataModels = adapter.getData();
        int headerOffset = 0;
        for (int i = 0; i < feedDataModels.size(); ++i) {
            FeedDataModel feedDataModel = feedDataModels.get(i);
            if (feedDataModel instanceof ItemContactHeaderModel) {
                //如果是动态通讯录.
                ItemContactHeaderModel contactFriendModel = (ItemContactHeaderModel) feedDataModel;
                contactFriendModel.setExpand(false);
                contactFriendModel.setTopFriends(this.topFriends);
                contactFriendModel.setExpandFriends(new LinkedList<>(this.expandFriends));
                adapter.updateContactHeader(contactFriendModel);
                return;
            }
            if (feedDataModel instanceof ItemLiveHeaderModel)
                ++headerOffset;
            if (feedDataModel instanceof ItemSendFeedStatusModel)
                ++headerOffset;
            if (feedDataModel instanceof ItemPromoteHeaderModel)
                ++headerOffset;
        }
        adapter.getData().add(headerOffset + 0, new ItemContactHeaderModel(topFriends, expandFriends));
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first contact header found, and redraws the adapter even when none was
     * present.
     */
    void removeContactHeader(FeedDetailListAdapter adapter) {
        List<FeedDataModel> feedDataModels = adapter.getData();
        for (int i = 0; i < feedDataModels.size(); ++i) {
            FeedDataModel feedDataModel = feedDataModels.get(i);
            if (feedDataModel instanceof ItemContactHeaderModel) {
                feedDataModels.remove(feedDataModel);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    //删通讯录
    public void removeContactUser(Long userId){
        dataProvider.removeUserId(userId);
    }
}
