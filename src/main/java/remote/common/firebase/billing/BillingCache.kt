/*
 * Holds an abstract purchase database whose DAO is created on first use, then reused.
 */
package remote.common.firebase.billing

import dao.PurchaseDao
import db.BaseDatabase

abstract class BillingCache {

    abstract class PurchaseDatabase : BaseDatabase() {

        @JvmField
        val lazyDatabase = lazy { createDatabase() }

        abstract fun createDatabase(): PurchaseDao?

    }
}
