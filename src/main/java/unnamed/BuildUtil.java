package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Facts about the installed build.
 */
public class BuildUtil {

    /**
     * Whether the app is signed with a release key rather than the debug key the build tools make;
     * false when the signature can't be read.
     */
    public static boolean isReleaseSigned() {
        try {
            Context context = NetworkUtil.getContext();
            Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(signatures[0].toByteArray()));
            // The build tools' debug certificate has the subject CN=Android Debug; any other
            // subject counts as release.
            return !certificate.getSubjectX500Principal().getName().contains("CN=Android Debug");
        } catch (Exception e) {
            return false;
        }
    }
}
