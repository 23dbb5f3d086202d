/*
 * Groups the two whitelist signatures into one array; PackageValidator uses index 0 as the
 * default.
 */
package common.util;

abstract class SignatureConstants {
    static final SignatureBytes[] KNOWN = {CertificateWhitelist.PRIMARY, CertificateWhitelist.SECONDARY};
}
