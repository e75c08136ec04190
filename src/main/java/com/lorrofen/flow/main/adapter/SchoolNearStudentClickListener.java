/*
 * Routes a click on a student near a school to SchoolNearStudentAdapter.onItemClick with the
 * online-user bean bound at creation.
 */
package com.lorrofen.flow.main.adapter;

import android.view.View;

import com.lorrofen.flow.data.model.main.response.OnLineListBean;

final class SchoolNearStudentClickListener implements View.OnClickListener {

    private final SchoolNearStudentAdapter adapter;

    private final OnLineListBean bean;

    private SchoolNearStudentClickListener(SchoolNearStudentAdapter adapter, OnLineListBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    public static View.OnClickListener create(SchoolNearStudentAdapter adapter, OnLineListBean bean) {
        return new SchoolNearStudentClickListener(adapter, bean);
    }

    @Override
    public void onClick(View view) {
        // The static handler gets the adapter, bean and clicked view, so all three are available
        // to it.
        SchoolNearStudentAdapter.onItemClick(adapter, bean, view);
    }
}
