package app.messenger;

import app.messenger.model.MessageEncoding;

/**
 * Picks build-specific names and settings by matching substrings of the running package name.
 */
public abstract class ProviderInfo {
    /**
     * The checks run in a fixed order, so the first matching build wins. A package matching none
     * of them gives an empty string.
     */
    public static String getProviderName() {
        if (isPartnerBuild()) {
            return "Alpha Marine";
        }
        if (isMainBuild()) {
            return "Beta Telecom";
        }
        if (isAffiliateBuild()) {
            return "Gamma Trace";
        }
        if (isCyrillicBuild()) {
            return "Delta Sat";
        }
        return "";
    }

    /**
     * Any build other than the two checked, including an unrecognised package, gets the last
     * address.
     */
    public static String getSupportEmail() {
        if (isAffiliateBuild()) {
            return "support@gamma-trace.example";
        }
        if (isCyrillicBuild()) {
            return "support@delta-sat.example";
        }
        return "support@beta-telecom.example";
    }

    /**
     * Only the Cyrillic build uses Windows-1251. Every other build uses Latin-1.
     */
    public static MessageEncoding getMessageEncoding() {
        if (isCyrillicBuild()) {
            return MessageEncoding.MessageEncodingWindows1251;
        }
        return MessageEncoding.MessageEncodingLatin1;
    }

    public static boolean isPartnerBuild() {
        return MessengerService.getInstance().getPackageName().contains("eastlands");
    }

    public static boolean isCyrillicBuild() {
        return MessengerService.getInstance().getPackageName().contains("iridium360");
    }

    public static boolean isMainBuild() {
        return MessengerService.getInstance().getPackageName().contains("r7connect");
    }

    public static boolean isAffiliateBuild() {
        return MessengerService.getInstance().getPackageName().contains("ybconnect");
    }
}
