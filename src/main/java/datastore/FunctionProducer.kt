package datastore

import X.a_2
import X.b_2

/**
 * A producer that simply calls a provided function to produce the new data.
 */
class FunctionProducer<T>(
    private val produceNewData: (a_2) -> T
) : b_2<T> {
    /**
     * Whatever produceNewData returns or throws goes straight to the caller.
     */
    override suspend fun a(ex: a_2) = produceNewData(ex)
}
