/*
 * Base of chat list entries, tagged with a ChatDataType that subclasses pass to the
 * package-private constructor and that the setter can later change. Equality and hashing use only
 * that type, so two entries of the same type are equal whatever their subclass fields hold.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import java.io.Serializable;

public class ChatDataModel implements Serializable {

    public enum ChatDataType {
        CHAT_ITEM_HEADER, CHAT_ITEM_COMMON, CHAT_ITEM_FOLD_STRANGER, CHAT_ITEM_FOLD_TIP
    }

    private ChatDataType chatDataType;

    ChatDataModel(ChatDataType chatDataType) {
        this.chatDataType = chatDataType;
    }

    public ChatDataType getChatDataType() {
        return chatDataType;
    }

    /**
     * Changing the type also changes equals and hashCode, so an entry mutated while stored in a
     * hash-based set can no longer be found there.
     */
    public void setChatDataType(ChatDataType chatDataType) {
        this.chatDataType = chatDataType;
    }

    /**
     * A subclass can override this to refuse equality with other kinds of instance. equals calls
     * it on the other object, which keeps the check symmetric.
     */
    public boolean canEqual(Object o) {
        return o instanceof ChatDataModel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ChatDataModel)) {
            return false;
        }
        ChatDataModel other = (ChatDataModel) o;
        if (!other.canEqual(this)) {
            return false;
        }
        ChatDataType thisType = getChatDataType();
        ChatDataType otherType = other.getChatDataType();
        return thisType == null ? otherType == null : thisType.equals(otherType);
    }

    @Override
    public int hashCode() {
        ChatDataType type = getChatDataType();
        // A null type hashes to 59, and any other type hashes to 59 plus the enum's hash.
        return 59 + (type == null ? 0 : type.hashCode());
    }

    @Override
    public String toString() {
        return "ChatDataModel(chatDataType=" + getChatDataType() + ")";
    }

}
