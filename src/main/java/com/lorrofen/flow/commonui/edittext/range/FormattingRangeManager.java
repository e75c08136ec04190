/*
 * Builds the outgoing string from the editor text by replacing each tracked range with its
 * formatter's output.
 */
package com.lorrofen.flow.commonui.edittext.range;

import com.lorrofen.flow.commonui.edittext.model.FormattedRange;
import com.lorrofen.flow.commonui.edittext.model.Range;

import java.util.Collections;
import java.util.List;

public class FormattingRangeManager extends MentionRangeManager {
    public CharSequence formatText(String text) {
        CharSequence output;

        if (isEmpty()) {
            output = text;
        } else {
            CharSequence formatted;
            List<? extends Range> ranges = getRanges();
            // Sorts the stored list itself, since getRanges returns it, so that the copy walk runs
            // in the ranges' natural order. Ranges must not overlap and must lie inside the text,
            // or substring throws.
            Collections.sort(ranges);

            StringBuilder sb = new StringBuilder("");

            int last = 0;
            // Example: the text "hi @a ok" with a range from 3 to 5 whose formatter gives "X"
            // yields "hi X ok". Ranges that are not a FormattedRange keep their original text.
            for (Range r : ranges) {
                if (!(r instanceof FormattedRange)) {
                    continue;
                }

                formatted = ((FormattedRange) r).getFormatter()
                        .formatCharSequence();

                sb.append(text.substring(last, r.getFrom()));
                sb.append(formatted);
                last = r.getTo();
            }

            sb.append(text.substring(last));
            output = sb.toString();
        }

        return output;
    }
}
