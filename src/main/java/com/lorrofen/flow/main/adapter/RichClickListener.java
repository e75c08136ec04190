/*
 * Routes a click on a rich-list item to RichAdapter.onItemClick with the user entity captured when
 * the listener was made.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.login.response.UserInfoDataEntity;

final class RichClickListener implements View.OnClickListener {

    private final RichAdapter adapter;

    private final UserInfoDataEntity entity;

    private RichClickListener(RichAdapter adapter, UserInfoDataEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    public static View.OnClickListener create(RichAdapter adapter, UserInfoDataEntity entity) {
        return new RichClickListener(adapter, entity);
    }

    @Override
    public void onClick(View view) {
        // onItemClick is static, so the adapter instance goes in as the first argument and the
        // clicked view goes last.
        RichAdapter.onItemClick(adapter, entity, view);
    }
}
