package callback

import com.common.infrared.InfraredDatabase

/**
 * Kind 1 supplies the brand DAO of the database in target (ActionThunk kind 1 supplies its remote DAO).
 */
class DatabaseCallback(private val target: Any?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (target as InfraredDatabase).brandDao()
}
