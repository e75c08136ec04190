/*
 * Holds a message source's name, user id and Type; Lombok supplies getters, equals, hashCode and
 * toString over all three fields.
 */
package com.lorrofen.flow.userprofile.mvp.model;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class MessageSourceNameModel {

    private String name;
    private long userId;
    private Type type;

    public enum Type {
        NORMAL, CLUSTER
    }

}
