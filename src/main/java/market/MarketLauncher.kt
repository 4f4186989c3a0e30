package market

import dao.RemoteDao

/** The `decode_remote` table's DAO that InfraredDatabase_Impl hands out (kind 0); RemoteDao declares no queries. */
class MarketLauncher(@JvmField val kind: Int) : RemoteDao
