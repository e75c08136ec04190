/*
 * Holds one school visibility option: its id, its display label, and whether it is currently
 * selected.
 */
package com.lorrofen.flow.data.model.userprofile;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class SchoolVisibleRangeData {

    private int visibleRangeId;

    private String visibleRange;
    /**
     * Lombok generates isCheck and setCheck for this boolean, so the selection can be toggled
     * after construction.
     */
    private boolean check;

}
