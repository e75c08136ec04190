/*
 * Holds no converter methods, so registering it adds no type conversions.
 */
package com.lorrofen.flow.data.room.music.converter;

public class MusicTypeConverters {
}
