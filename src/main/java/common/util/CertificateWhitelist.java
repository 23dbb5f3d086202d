/*
 * Holds the SignatureBytes that signature checks compare against; SECONDARY is the same object as
 * PRIMARY, and init takes a Context but does nothing with it.
 */
package common.util;

import android.content.Context;

/**
 * The known signing certificates. This copy holds none: both entries are an all-zero placeholder
 * that no package's certificate matches, so every signature check fails.
 */
final class CertificateWhitelist {
    static final SignatureBytes PRIMARY = new CertificateBytes(new byte[25]);
    static final SignatureBytes SECONDARY = PRIMARY;

    // There is no certificate list to load
    static void init(Context context) {
    }
}
