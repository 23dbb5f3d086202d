/*
 * Keeps a certificate's full bytes, while the SignatureBytes base gets a separate copy of only the
 * first 25.
 */
package common.util;

import java.util.Arrays;

/**
 * A package's signing certificate. Its first 25 bytes give the identity hash; equals compares
 * the whole certificate.
 */
final class CertificateBytes extends SignatureBytes {
    private final byte[] bytes;

    CertificateBytes(byte[] bytes) {
        // copyOfRange pads with zeros, so a 10-byte certificate gives a prefix whose last 15 bytes
        // are zero.
        super(Arrays.copyOfRange(bytes, 0, 25));
        this.bytes = bytes;
    }

    @Override
    final byte[] getContent() {
        return this.bytes;
    }
}
