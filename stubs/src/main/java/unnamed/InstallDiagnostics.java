// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Receives profile-install diagnostics and result codes. */
public interface InstallDiagnostics {
    void logCompressedDiagnostic();

    void onInstallResult(int code, Object data);
}
