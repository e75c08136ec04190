/*
 * Row model carrying a text string under an item type chosen by the caller rather than fixed by
 * the class.
 */
package com.lorrofen.flow.main.mvp.model;

public class TextItemModel extends MultiItemModel {

    private final String text;


    public String getText() {
        return text;
    }

    public TextItemModel(int itemType, String text) {
        super(itemType);
        this.text = text;
    }

}
