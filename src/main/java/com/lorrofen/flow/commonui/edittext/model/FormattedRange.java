package com.lorrofen.flow.commonui.edittext.model;

/**
 * A range whose text is replaced by its formatter's text when the field's content is sent.
 */
public class FormattedRange extends Range {

    /** Gives the text a range stands for in the sent content. */
    public interface Formatter {
        CharSequence formatCharSequence();
    }

    private Formatter formatter;

    public FormattedRange(int from, int to) {
        super(from, to);
    }

    public Formatter getFormatter() {
        return formatter;
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
    }
}
