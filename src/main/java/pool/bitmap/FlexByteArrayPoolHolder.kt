/*
 * Builds a ChunkPool from the PoolFactory's pooled byte buffer factory and keeps that factory's
 * FlexByteArrayPool.
 */
package pool.bitmap

import com.facebook.imagepipeline.memory.FlexByteArrayPool
import imaging.BitmapCreator
import pools.PoolFactory

class FlexByteArrayPoolHolder(poolFactory: PoolFactory) : BitmapCreator {
    private val pool: ChunkPool

    private val flexByteArrayPool: FlexByteArrayPool

    /**
     * Both fields are val, so init assigns them exactly once.
     */
    init {
        pool = ChunkPool(poolFactory.pooledByteBufferFactory)
        flexByteArrayPool = poolFactory.flexByteArrayPool
    }

    companion object
}
