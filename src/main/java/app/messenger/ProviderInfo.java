/*
 * Derives the provider name, support address and message encoding from the app's package name,
 * read through MessengerManager. Each build check looks for its own marker substring in that name.
 * The remaining methods are aliases of those checks, so all provider-dependent behaviour hinges on
 * the package name.
 */
package app.messenger;

import app.messenger.model.MessageEncoding;

public abstract class ProviderInfo {
    public static String getProviderName() {
        // Checks run in this order and the first match wins; a package name with no marker gives
        // an empty name.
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
     * Builds without an address of their own, the partner build included, get the default address
     * returned last.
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
     * Only the Cyrillic build uses Windows-1251; every other build, and an unmatched package name,
     * uses Latin-1.
     */
    public static MessageEncoding getMessageEncoding() {
        if (isCyrillicBuild()) {
            return MessageEncoding.MessageEncodingWindows1251;
        }
        return MessageEncoding.MessageEncodingLatin1;
    }

    /**
     * Each check is a plain substring test, so the marker can appear anywhere in the package name.
     */
    public static boolean isPartnerBuild() {
        return MessengerManager.getInstance().getPackageName().contains("eastlands");
    }

    public static boolean isCyrillicBuild() {
        return MessengerManager.getInstance().getPackageName().contains("iridium360");
    }

    public static boolean isMainBuild() {
        return MessengerManager.getInstance().getPackageName().contains("r7connect");
    }

    public static boolean isAffiliateBuild() {
        return MessengerManager.getInstance().getPackageName().contains("ybconnect");
    }

    // The screens ask by feature; each answer is one of the build checks above.
    public static boolean isIridium() {
        return isCyrillicBuild();
    }

    /** The Cyrillic build's edition works only with its own trackers. */
    public static boolean isPartnerEdition() {
        return isCyrillicBuild();
    }

    /** In the Cyrillic build messages reach no group or blog, and cost no credits to show. */
    public static boolean hidesGroupToggles() {
        return isCyrillicBuild();
    }

    public static boolean hidesFooter() {
        return isCyrillicBuild();
    }

    public static boolean isYbTracking() {
        return isAffiliateBuild();
    }

    public static boolean isCoreProvider() {
        return isMainBuild();
    }

    public static boolean isPrimaryProvider() {
        return isMainBuild();
    }

    public static boolean isBrandedEdition() {
        return isPartnerBuild();
    }
}
