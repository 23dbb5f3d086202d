/*
 * Lazily computes a signature's bytes and caches them behind a weak reference, so the collector
 * may drop them and a later call recomputes them.
 */
package common.util;

import java.lang.ref.WeakReference;

abstract class CachedSignatureBytes extends SignatureBytes {
    private static final WeakReference EMPTY_REF = new WeakReference<Object>(null);

    // Weakly cached result of computeBytes()
    private WeakReference cached = EMPTY_REF;

    CachedSignatureBytes(byte[] bytes) {
        super(bytes);
    }

    protected abstract byte[] computeBytes();

    @Override
    final byte[] getContent() {
        // Locking the instance stops two threads from computing and storing the bytes at the same
        // time.
        synchronized (this) {
            byte[] bytes = (byte[]) this.cached.get();
            if (bytes != null) {
                return bytes;
            }
            byte[] computed = computeBytes();
            this.cached = new WeakReference(computed);
            return computed;
        }
    }
}
