package datastore

import X.a_2
import X.b_2

/**
 * A producer that simply throws the exception without any fallback data.
 */
class ThrowingProducer<T> : b_2<T> {
    /**
     * Never returns normally; the caller gets back the same a_2 instance it passed in.
     */
    override suspend fun a(ex: a_2): T {
        throw ex
    }
}
