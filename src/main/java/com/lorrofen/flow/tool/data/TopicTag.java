/*
 * Topic tag for the formatted edit-text model: a HashTagItem whose displayed text, formatter
 * output and color come from one immutable topic name. formatData wraps the tag in a new TagCovert
 * on each call, and that formatter returns the same name.
 */
package com.lorrofen.flow.tool.data;

import com.lorrofen.flow.R;
import com.lorrofen.flow.common.ResourceUtils;
import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.commonui.edittext.model.HashTagItem;

import java.io.Serializable;

/**
 * 话题实体类
 */
public class TopicTag implements HashTagItem , Serializable {

    private final CharSequence topicName;

    public CharSequence getTopicName() {
        return topicName;
    }

    public TopicTag(CharSequence topicName) {
        this.topicName = topicName;
    }


    @Override
    public CharSequence charSequence() {
        return topicName;
    }

    @Override
    public FormattedRange.Formatter formatData() {
        return new TagCovert(this);
    }

    /**
     * Resolved through ResourceUtils on every call rather than stored in the serializable object.
     */
    @Override
    public int color() {
        return ResourceUtils.getColor(R.color.mid_blue);
    }

    private static class TagCovert implements FormattedRange.Formatter {

        private TopicTag topicTag;

        public TagCovert(TopicTag topicTag) {
            this.topicTag = topicTag;
        }

        @Override
        public CharSequence formatCharSequence() {
            return topicTag.getTopicName();
        }
    }
}
