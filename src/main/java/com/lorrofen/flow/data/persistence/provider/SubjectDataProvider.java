/*
 * Holds a newest-first history of topic entries in a LinkedList, loaded from private shared
 * preferences when constructed and written back only when saveData is called. addSubject changes
 * only the in-memory list, so entries added without a later saveData are lost with the instance.
 * Lombok generates accessors and an equals that includes the superclass.
 */
package com.lorrofen.flow.data.persistence.provider;

import android.content.Context;

import com.lorrofen.flow.common.CollectionUtils;
import com.lorrofen.flow.common.StringUtils2;
import com.lorrofen.flow.common.json.GsonHelper;
import com.lorrofen.flow.data.model.subject.response.SubjectSearchResponse;
import com.lorrofen.flow.data.persistence.AbstractDataProvider;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class SubjectDataProvider extends AbstractDataProvider {
    private static final int SUBJECT_POOL = 50;
    private static final String SP_NAME = "SUBJECT_DATA_PROVIDER";
    private static final String SUBJECT_HISTORY = "SUBJECT_HISTORY";
    private static final String SUBJECT_DETAIL = "subject_detail";
    /**
     * Stays null until loadData finds stored JSON or addSubject creates it.
     */
    private LinkedList<SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean> subjects;

    public SubjectDataProvider(Context context) {
        sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        loadData();
    }

    public void addSubject(SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean subject) {
        subjects = subjects == null ? new LinkedList<>() : subjects;
        // At 50 entries the oldest is dropped before the new one goes to the front, so the size
        // never exceeds 50; duplicates are not removed.
        if (subjects.size() >= SUBJECT_POOL) {
            subjects.pollLast();
        }
        subjects.addFirst(subject);
    }

    @Override
    public void saveData() {
        // An empty or null list is not written, so the previously stored history remains in
        // preferences.
        if (CollectionUtils.isNotEmpty(subjects)) {
            String tmpStr = GsonHelper.getInstance().toJson(subjects);
            sharedPreferences.edit().putString(SUBJECT_HISTORY, tmpStr).apply();
        }
    }

    @Override
    protected void loadData() {
        String tmpStr = sharedPreferences.getString(SUBJECT_HISTORY, "");
        if (StringUtils2.isNotEmpty(tmpStr)) {
            subjects = GsonHelper.getInstance().fromJson(tmpStr, new TypeToken<LinkedList<SubjectSearchResponse.SubjectSearch.TopicCountInfoListBean>>() {
            }.getType());
        }
    }
}
