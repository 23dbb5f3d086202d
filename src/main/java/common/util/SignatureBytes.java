/*
 * Base for fixed-length signature byte holders that compare against any zzaa through its zzc hash
 * and zzd-wrapped bytes. The constructor only checks the length and records the hash. The bytes
 * used for comparison come from subclasses through getContent, and zzd wraps those same bytes for
 * the other side.
 */
package common.util;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzaa;
import com.google.android.gms.common.internal.zzz;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import android.os.RemoteException;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

abstract class SignatureBytes extends zzz {
    private final int hash;

    protected SignatureBytes(byte[] bytes) {
        boolean validLength = false;
        // Any length other than 25 bytes makes checkArgument throw IllegalArgumentException.
        if (bytes.length == 25) {
            validLength = true;
        }
        Preconditions.checkArgument(validLength);
        // The hash comes from the constructor argument, not from getContent. equals and hashCode
        // both use this stored value.
        this.hash = Arrays.hashCode(bytes);
    }

    /**
     * ISO-8859-1 maps each char below 256 to one byte. Every JVM must support it, so the catch
     * only turns an impossible case into an AssertionError.
     */
    protected static byte[] toIso8859Bytes(String text) {
        try {
            return text.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public final int zzc() {
        return this.hash;
    }

    /**
     * Only zzaa (certificate) instances can be equal. A hash mismatch, a null wrapper or a
     * RemoteException gives false before bytes are compared.
     */
    @Override
    public final boolean equals(Object other) {
        byte[] otherBytes;
        if (other != null && (other instanceof zzaa)) {
            try {
                zzaa certificateProvider = (zzaa) other;
                if (certificateProvider.zzc() == this.hash) {
                    IObjectWrapper wrapper = certificateProvider.zzd();
                    if (wrapper != null) {
                        otherBytes = (byte[]) ObjectWrapper.unwrap(wrapper);
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            } catch (RemoteException e) {
                return false;
            }
        } else {
            return false;
        }
        // Bytes are compared only after the hashes match, so the cheap int check filters out most
        // mismatches first.
        return Arrays.equals(getContent(), otherBytes);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final IObjectWrapper zzd() {
        return ObjectWrapper.wrap(getContent());
    }

    abstract byte[] getContent();
}
