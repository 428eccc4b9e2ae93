/*
 * Static wrappers for two platform calls: stamping a fixed player version string onto a
 * PlaybackMetrics builder, and requesting checksums for an installed package.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public abstract class PlatformApiHelper2 {

    public static PlaybackMetrics.Builder withPlayerVersion(PlaybackMetrics.Builder playerVersion) {
        // Returns the builder the setter returns, so calls can be chained.
        return playerVersion.setPlayerVersion("1.10.0");
    }

    public static void requestPackageChecksums(PackageManager packageManager, String packageName, ArrayList trustedInstallers, PackageManager.OnChecksumsReadyListener listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // Requests checksums for the base package only, with splits excluded, and passes the
        // required types value 8 unchanged. Results arrive at the listener, and
        // NameNotFoundException or CertificateEncodingException propagate to the caller.
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }
}
