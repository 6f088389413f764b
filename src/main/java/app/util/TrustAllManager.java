/*
 * Checks certificate chains by handing each client and server check to the platform's default X509
 * trust manager, which is built anew on every call. A chain is accepted only when that manager
 * accepts it.
 */
package app.util;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllManager implements X509TrustManager {

        @Override
        public final void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager().checkClientTrusted(chain, authType);
        }
        @Override
        public final void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            defaultTrustManager().checkServerTrusted(chain, authType);
        }
        @Override
        public final X509Certificate[] getAcceptedIssuers() {
            // Offers an empty list of accepted issuers.
            return new X509Certificate[0];
        }

        // 使用系统默认的信任库校验证书链
        private static X509TrustManager defaultTrustManager() throws CertificateException {
            // Returns the first X509TrustManager the factory yields. Setup failures, or finding
            // none, surface as CertificateException, so the calling check rejects the chain
            // instead of passing.
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        return (X509TrustManager) manager;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No default X509TrustManager");
        }

    }
