/*
 * Stores and reads SKU records in a `sku_info` table with two columns: sku as text and status as
 * an integer. Status values go through one SkuStateConverter in both directions. They are written
 * as integers on insert and turned back into SkuState values when rows are read. Inserts run
 * inside a transaction and use INSERT OR REPLACE, so a row that conflicts with an existing key
 * overwrites it instead of failing. getAll reads every row into a new list and closes the cursor
 * in a finally block.
 */
package remote.market.google.iap;

import android.database.Cursor;

import androidx.room.f0_2;
import androidx.room.h0_2;
import androidx.room.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import l1.b_2;

import n1.f;

public final class BillingCacheSkuInfoDao_Impl implements BillingCache.SkuInfoDao {
    private final f0_2 __db;

    private final n_2<BillingCache.SkuInfo> __insertionAdapterOfSkuInfo;

    /**
     * The insert binding and getAll share this converter instance, so a status survives a round
     * trip only if its int mapping is symmetric.
     */
    private final BillingCache.SkuStateConverter __skuStateConverter = new BillingCache.SkuStateConverter();

    public BillingCacheSkuInfoDao_Impl(f0_2 __db) {
        super();
        this.__db = __db;
        this.__insertionAdapterOfSkuInfo = new n_2<BillingCache.SkuInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `sku_info` (`sku`,`status`) VALUES (?,?)";
            }

            @Override
            public void bind(f statement, BillingCache.SkuInfo value) {
                // A null SKU takes its own branch instead of being passed to the string binding.
                if (value.getSku() == null) {
                    statement.f0(1);
                } else {
                    statement.t(1, value.getSku());
                }
                statement.W(2,__skuStateConverter.skuStateToInt(value.getStatus()));
            }
        };
    }

    /**
     * No converters are reported as required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<BillingCache.SkuInfo> getAll() {
        final String _sql = "SELECT * FROM sku_info";
        final h0_2 _statement = h0_2.d(0, _sql);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement, null);
        try {
            final int _cursorIndexOfSku = b_2.a(_cursor, "sku");
            final int _cursorIndexOfStatus = b_2.a(_cursor, "status");
            // The list is presized to the cursor's row count, so an empty table yields an empty
            // list, not null.
            final List<BillingCache.SkuInfo> _result = new ArrayList<BillingCache.SkuInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BillingCache.SkuInfo _item;
                final String _tmpSku;
                if (_cursor.isNull(_cursorIndexOfSku)) {
                    _tmpSku = null;
                } else {
                    _tmpSku = _cursor.getString(_cursorIndexOfSku);
                }
                final BillingClientLifecycle.SkuState _tmpStatus;
                final int _tmp;
                // The status column is read as an int with no null check, unlike the sku column.
                _tmp = _cursor.getInt(_cursorIndexOfStatus);
                _tmpStatus = __skuStateConverter.intToSkuState(_tmp);
                _item = new BillingCache.SkuInfo(_tmpSku,_tmpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.f();
        }
    }

    @Override
    public void insert(final BillingCache.SkuInfo skuInfo) {
        __db.assertNotSuspendingTransaction();
        // The transaction commits only if setTransactionSuccessful is reached. If the insert
        // throws, endTransaction in the finally block ends it uncommitted.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSkuInfo.insert(skuInfo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
