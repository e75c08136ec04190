/*
 * Click listener tied to one AddSubjectModel. Each click passes that item and the clicked view to
 * the presenter's onItemClick; the field named adapter holds that presenter.
 */
package com.lorrofen.flow.subject.adapter;

import android.view.View;

import com.lorrofen.flow.subject.mvp.model.AddSubjectModel;

final class SubjectItemClickListener implements View.OnClickListener {

    private final AddSubjectAdapter.SubjectItemPresenter adapter;
    private final AddSubjectModel item;

    private SubjectItemClickListener(AddSubjectAdapter.SubjectItemPresenter adapter, AddSubjectModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static View.OnClickListener create(AddSubjectAdapter.SubjectItemPresenter adapter, AddSubjectModel item) {
        return new SubjectItemClickListener(adapter, item);
    }

    @Override
    public void onClick(View v) {
        adapter.onItemClick(item, v);
    }

}
