/*
 * Promote header kinds keyed by an int, holding the single constant Subject with type 1.
 */
package com.lorrofen.flow.data.model.type;

public enum  PromoteHeaderType {
    Subject(1), ;

    private int type;

    public int getType() {
        return type;
    }

    private PromoteHeaderType(int type) {
        this.type = type;
    }

    public static PromoteHeaderType get(int type) {
        for (PromoteHeaderType headerType : PromoteHeaderType.values()) {
            if (headerType.getType() == type) {
                return headerType;
            }
        }
        // With only one constant, get returns Subject for every input, whether it matched or not.
        return Subject;
    }
}
