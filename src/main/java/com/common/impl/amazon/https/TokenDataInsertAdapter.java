/*
 * Turns a TokenCache.TokenData into a token_data row: createQuery supplies Room's insert SQL and
 * bind fills its two placeholders, id first and token second, binding SQL NULL for a null field.
 */
package com.common.impl.amazon.https;

import android.annotation.SuppressLint;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TokenDataInsertAdapter extends EntityInsertionAdapter<TokenCache.TokenData> {

    public TokenDataInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the old one
        // instead of failing.
        return "INSERT OR REPLACE INTO `token_data` (`id`,`token`) VALUES (?,?)";
    }

    @SuppressLint("RestrictedApi")
    @Override
    public final void bind(SupportSQLiteStatement statement, TokenCache.TokenData td) {
        if (td.getId() == null) statement.bindNull(1);
        else statement.bindString(1, td.getId());
        if (td.getToken() == null) statement.bindNull(2);
        else statement.bindString(2, td.getToken());
    }
}
