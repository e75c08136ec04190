package com.lorrofen.flow.subject.fragement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorrofen.flow.R;
import com.lorrofen.flow.commonui.recyclerview.PullRecyclerView;
import com.lorrofen.flow.commonui.widget.DrawableClickEditText;

public class AddSubjectFragment$$ViewBinder<T extends AddSubjectFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.subjectEditSearch = finder.castView((View) finder.findRequiredView(source, R.id.subject_edit_search, "field 'subjectEditSearch'"), R.id.subject_edit_search, "field 'subjectEditSearch'");
        target.subjectTextCancel = finder.castView((View) finder.findRequiredView(source, R.id.subject_text_cancel, "field 'subjectTextCancel'"), R.id.subject_text_cancel, "field 'subjectTextCancel'");
        target.subjectEmptyText = finder.castView((View) finder.findRequiredView(source, R.id.subject_empty_text, "field 'subjectEmptyText'"), R.id.subject_empty_text, "field 'subjectEmptyText'");
        target.subjectEmptyLayout = finder.castView((View) finder.findRequiredView(source, R.id.subject_empty_layout, "field 'subjectEmptyLayout'"), R.id.subject_empty_layout, "field 'subjectEmptyLayout'");
        target.subjectSearchRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.subject_search_recycle_view, "field 'subjectSearchRecycleView'"), R.id.subject_search_recycle_view, "field 'subjectSearchRecycleView'");
        // The progress bar id comes from the share module's resource class, not this app's R, so
        // the layout must include that view.
        target.progressBar = finder.castView((View) finder.findRequiredView(source, com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'"), com.baidu.flow.share.R.id.progress_bar, "field 'progressBar'");
    }

    @Override
    public void unbind(T target) {
        target.subjectEditSearch = null;
        target.subjectTextCancel = null;
        target.subjectEmptyText = null;
        target.subjectEmptyLayout = null;
        target.subjectSearchRecycleView = null;
        target.progressBar = null;
    }

}
