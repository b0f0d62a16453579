/*
 * A Room database with one entity table, reached through activityConfigDao. getInstance builds it
 * once from the application context using double-checked locking. The @Volatile field is read
 * without a lock, and only when it is null is it checked again inside synchronized before
 * building, so concurrent first callers share one instance.
 */
package com.android.reward.source.local

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.core.reward.entity.ActivityConfigEntity
import app.reward.local.config.ActivityConfigDao
import common.base.core.util.AppContext

/**
 * The reward module's local database (reward.db): the per-day cache of activity configs.
 */
@Database(entities = [ActivityConfigEntity::class], version = 1, exportSchema = false)
abstract class RewardDatabase : RoomDatabase() {

    abstract fun activityConfigDao(): ActivityConfigDao

    companion object {
        @Volatile
        private var instance: RewardDatabase? = null

        fun getInstance(): RewardDatabase {
            return instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(AppContext.getContext(), RewardDatabase::class.java, "reward.db")
                    .build().also { instance = it }
            }
        }
    }
}
