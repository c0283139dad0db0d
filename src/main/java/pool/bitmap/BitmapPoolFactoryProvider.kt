/*
 * Builds a PlatformBitmapFactory by taking the bitmap pool from a PoolFactory and wrapping it,
 * with the reference factory, in a BitmapPoolFactory.
 */
package pool.bitmap

import decoders.PlatformDecoder
import pools.PoolFactory
import references.CloseableReferenceFactory

object BitmapPoolFactoryProvider {

    /**
     * JvmStatic lets Java callers call create directly on the object's class.
     */
    @JvmStatic
    fun create(
            poolFactory: PoolFactory,
            platformDecoder: PlatformDecoder,
            closeableReferenceFactory: CloseableReferenceFactory
    ): PlatformBitmapFactory {
        val bitmapPool = poolFactory.bitmapPool
        return BitmapPoolFactory(
                bitmapPool, closeableReferenceFactory
        )
    }
}
