package dao

/** The `brand` table's DAO that InfraredDatabase_Impl hands out; BrandDao declares no queries. */
class BrandDaoImpl : BrandDao
