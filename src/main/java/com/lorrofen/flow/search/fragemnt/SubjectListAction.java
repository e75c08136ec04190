/*
 * Receives the mapped topic list from the search Rx chain and puts it into the fragment's adapter.
 * The fragment's page decides whether the list replaces the current items or is added to them.
 */
package com.lorrofen.flow.search.fragemnt;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.ObjectUtils;
import com.lorrofen.flow.subject.mvp.model.AddSubjectModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

final class SubjectListAction implements Action1 {

    private final SearchSubjectFragment fragment;

    private SubjectListAction(SearchSubjectFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(SearchSubjectFragment fragment) {
        return new SubjectListAction(fragment);
    }

    @Override
    public void call(Object o) {
        List<AddSubjectModel> list = (List<AddSubjectModel>) o;
        if (fragment.page == 1) {
            CollectionUtils.nullToEmpty(fragment.adapter.getData()).clear();
            // When the first page is empty and a keyword exists, one placeholder model with a null
            // bean and the keyword is shown; with no keyword, the list stays empty.
            if (CollectionUtils.isEmpty((Collection) list)) {
                if (ObjectUtils.isNotEmpty(fragment.keyword)) {
                    List<AddSubjectModel> datas = new ArrayList<>();
                    datas.add(new AddSubjectModel(null, fragment.keyword));
                    fragment.adapter.addData(datas);
                }
            } else {
                fragment.adapter.addData(list);
            }
            fragment.recyclerView.scrollToPosition(0);
        } else {
            // For later pages, items are added to the existing ones without scrolling.
            fragment.adapter.addData(list);
        }
    }
}
