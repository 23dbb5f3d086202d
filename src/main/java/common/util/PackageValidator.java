/*
 * Checks a package's signing certificate against the known signatures in SignatureConstants.
 * getInstance runs CertificateWhitelist.init and creates one shared instance, both under the class
 * lock.
 */
package common.util;

import com.google.android.gms.common.internal.Preconditions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

public class PackageValidator {

    private static PackageValidator instance;
    private final Context appContext;

    public PackageValidator(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static PackageValidator getInstance(Context context) {
        Preconditions.checkNotNull(context);
        synchronized (PackageValidator.class) {
            if (instance == null) {
                CertificateWhitelist.init(context);
                instance = new PackageValidator(context);
            }
        }
        return instance;
    }


    /**
     * With checkAllKnown true, every KNOWN entry is tried; with false, only KNOWN[0]. A null
     * PackageInfo or a null signatures array gives false.
     */
    public static final boolean hasValidSignature(PackageInfo packageInfo, boolean checkAllKnown) {
        if (packageInfo == null || packageInfo.signatures == null) {
            return false;
        }
        if (checkAllKnown) {
            return matchSignature(packageInfo, SignatureConstants.KNOWN) != null;
        }
        return matchSignature(packageInfo, SignatureConstants.KNOWN[0]) != null;
    }

    static final SignatureBytes matchSignature(PackageInfo packageInfo, SignatureBytes... signatureBytes) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null) {
            return null;
        }
        // A package signed with zero certificates never matches, and neither does one signed with
        // several.
        if (signatures.length != 1) {
            return null;
        }
        CertificateBytes certificateBytes = new CertificateBytes(packageInfo.signatures[0].toByteArray());
        for (int index = 0; index < signatureBytes.length; index++) {
            // equals runs on the known entry, so SignatureBytes.equals decides, checking the hash
            // before the bytes.
            if (signatureBytes[index].equals(certificateBytes)) {
                return signatureBytes[index];
            }
        }
        return null;
    }
}
