/*
 * Declares a Room database at schema version 1 whose only entity is MusicBeatsSource, registers
 * MusicTypeConverters for column conversion, and exposes no DAO accessor.
 */
package com.lorrofen.flow.data.room.music;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;

import com.lorrofen.flow.data.room.music.converter.MusicTypeConverters;
import com.lorrofen.flow.data.room.music.entity.MusicBeatsSource;

@Database(entities = MusicBeatsSource.class, version = 1, exportSchema = false)
@TypeConverters(MusicTypeConverters.class)
public abstract class MusicFullBeatsDatabase extends RoomDatabase {
}
