/*
 * The Lombok constructor takes id, name and feedId in field order, so reordering the fields
 * changes its signature.
 */
package com.lorrofen.flow.data.event;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * <p>
 *     收藏夹类型Event
 * </p>
 */
@AllArgsConstructor
@Data
public class CollectionBuilderEvent {
    private String id;
    private String name;
    private String feedId;

}
