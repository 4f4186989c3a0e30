/*
 * Keeps id-to-token pairs in a Room table and mirrors them in an in-memory list that serves every
 * read. init must run before any other call: it builds the database once and loads the stored rows
 * into the list on a background thread, so getToken can return an empty string for a stored id
 * until that load finishes. add and clearAll write to the table and the list together, and add
 * relies on the REPLACE insert to overwrite the row for an id it already holds.
 */
package com.common.impl.amazon.https

import android.content.Context
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import java.util.concurrent.CopyOnWriteArrayList

object TokenCache {

    private lateinit var db: TokenDatabase

    /**
     * Guards init so that a second call neither builds another database nor loads the rows into
     * the list a second time.
     */
    private var initialized = false

    // 提供一个全局缓存
    private val cacheData: CopyOnWriteArrayList<TokenData> = CopyOnWriteArrayList()

    fun init(context: Context) {
        if (!initialized) {
            db = Room.databaseBuilder(
                context,
                TokenDatabase::class.java,
                "token.db"
            ).build()
            // 在后台线程把数据库中的数据加载到缓存
            Thread { cacheData.addAll(getAll()) }.start()
            initialized = true
        }
    }

    private fun getAll(): List<TokenData> = db.tokenDao.getAll()

    /**
     * For a known id the token is changed on the cached object itself and the row is rewritten by
     * primary key; otherwise the new entry is written to the table first and then appended to the
     * list.
     */
    fun add(id: String, token: String) {
        val tokenData = cacheData.firstOrNull { it.id == id }
        if (tokenData != null) {
            tokenData.token = token
            db.tokenDao.insert(tokenData)
        } else {
            val data = TokenData(id, token)
            db.tokenDao.insert(data)
            cacheData.add(data)
        }
    }

    fun clearAll() {
        db.tokenDao.clear()
        cacheData.clear()
    }

    fun getToken(id: String): String {
        // Reads only the list and never the database, so a token stored before the background load
        // ends is not visible yet.
        return cacheData.find { it.id == id }?.token ?: ""
    }

    @Database(entities = [TokenData::class], version = 1)
    abstract class TokenDatabase : RoomDatabase() {
        /**
         * The JvmName keeps this property's getter from clashing on the JVM with the abstract
         * getTokenDao, and the lazy value holds one DAO per database instance.
         */
        @get:JvmName("lazyTokenDao") val tokenDao by lazy { getTokenDao() }

        abstract fun getTokenDao(): TokenDao
    }


    @Entity(tableName = "token_data")
    data class TokenData(
        @PrimaryKey val id: String,
        var token: String
    )

    @Dao
    interface TokenDao {
        @Query("SELECT * FROM token_data")
        fun getAll(): ArrayList<TokenData>


        // 添加
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(data: TokenData)

        @Query("DELETE FROM token_data")
        fun clear()
    }

}
