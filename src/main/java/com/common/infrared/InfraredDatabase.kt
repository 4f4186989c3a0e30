/*
 * Declares the abstract Room database for infrared data, which exposes one accessor for each of
 * its two DAOs; InfraredDatabase_Impl supplies the bodies.
 */
package com.common.infrared

import callback.DatabaseCallback
import dao.BrandDao
import dao.RemoteDao
import androidx.room.RoomDatabase
import app.task.ActionThunk

abstract class InfraredDatabase  : RoomDatabase() {
    init {
        lazy(DatabaseCallback(this, 1))
        lazy(ActionThunk(this, 1))
    }

    abstract fun brandDao(): BrandDao
    abstract fun remoteDao(): RemoteDao
}
