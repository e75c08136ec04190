/*
 * Deletes one user from the search history. It removes the row at the given adapter position,
 * drops every stored history entry with the same user id, and saves. When the stored history ends
 * up empty, it lets the adapter clear the whole history section, including the title.
 */
package com.lorrofen.flow.search.adapter;

import com.lorrofen.flow.FlowApplication;
import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.data.model.search.CacheSearchUserData;
import com.lorrofen.flow.data.model.search.response.SearchUserResponse;
import com.lorrofen.flow.data.persistence.provider.SearchAboutDataProvider;

import java.util.Iterator;
import java.util.LinkedList;

import rx.functions.Action2;

final class SearchUserDeleteAction implements Action2 {
    private final SearchUserAdapter adapter;

    private SearchUserDeleteAction(SearchUserAdapter adapter) {
        this.adapter = adapter;
    }

    public static Action2 create(SearchUserAdapter adapter) {
        return new SearchUserDeleteAction(adapter);
    }

    @Override
    public void call(Object adapterPosition, Object data) {
        // A null position becomes -1, which skips removing the row but still prunes the stored
        // history.
        int position = adapterPosition == null ? -1 : (Integer) adapterPosition;
        SearchUserResponse.SearchUserInfo searchUserInfo = (SearchUserResponse.SearchUserInfo) data;
        if (position >= 0) {
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        }
        SearchAboutDataProvider searchAboutDataProvider = FlowApplication.getSearchAboutDataProvider();
        LinkedList<CacheSearchUserData> nearlySearchUserList = searchAboutDataProvider.getNearlySearchUserList();
        for (Iterator<CacheSearchUserData> iterator = nearlySearchUserList.iterator(); iterator.hasNext(); ) {
            CacheSearchUserData searchUserData = iterator.next();
            // The loop runs to the end, so all entries with this id are removed, not only the
            // first.
            if (searchUserData.getSearchUserInfo().getUserId() == searchUserInfo.getUserId()) {
                iterator.remove();
            }
        }
        searchAboutDataProvider.saveData();
        // With no history left, clearNearlySearchHistory also removes the title that would
        // otherwise stand alone.
        if (CollectionUtils.isEmpty(nearlySearchUserList)) {
            adapter.clearNearlySearchHistory();
        }
    }
}
