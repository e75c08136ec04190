/*
 * Empty class with no fields or methods; its instances carry only their type.
 */
package com.lorrofen.flow.data.event;

public class CollectionEvent {
}
