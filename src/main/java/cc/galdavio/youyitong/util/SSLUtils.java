/*
 * Builds an SSLSocketFactory that trusts only the certificates in the embedded PEM text CER_12306.
 * getSSLSocketFactory passes the string through an okio Buffer to trustManagerForCertificates.
 * That method parses the text, stores each certificate in a fresh in-memory key store, and
 * initializes an SSLContext from the trust and key managers built on that store.
 */
package cc.galdavio.youyitong.util;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import okio.Buffer;

public class SSLUtils {
    private static final String CER_12306 = "-----BEGIN CERTIFICATE-----\n" +
            "MIIFhzCCBG+gAwIBAgIQOtioCI7JMQrEic4uhWm51TANBgkqhkiG9w0BAQsFADCB\n" +
            "lDELMAkGA1UEBhMCVVMxHTAbBgNVBAoTFFN5bWFudGVjIENvcnBvcmF0aW9uMR8w\n" +
            "HQYDVQQLExZTeW1hbnRlYyBUcnVzdCBOZXR3b3JrMR0wGwYDVQQLExREb21haW4g\n" +
            "VmFsaWRhdGVkIFNTTDEmMCQGA1UEAxMdU3ltYW50ZWMgQmFzaWMgRFYgU1NMIENB\n" +
            "IC0gRzEwHhcNMTcwOTI3MDAwMDAwWhcNMTgwOTI3MjM1OTU5WjAhMR8wHQYDVQQD\n" +
            "DBZpb3QudW5pdmVyc2FsLXNwYWNlLmNuMIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8A\n" +
            "MIIBCgKCAQEAtUAGUyC2E2Yy73Q3iGkNHQXEK5x6kCST6PZO0S9GKklFgp699Uzo\n" +
            "Xd4Dk8vmR7CicEnJcAK7kGdcS0FBweVAdj2s5fdG9batlUDjfNLOkQ391IU7aDOm\n" +
            "l0HWZAJ2wfB2d38L4wY/GlFERKv1a4GF1gWEX8PkrnaA2Gcx5U56wlb8nkDYp0mx\n" +
            "IzcS9mG6cubN6ZehybbCnwE86b/vWzhzQG+HQl57qlWMIQKJDEKZIlQAH8165+nf\n" +
            "exY1Qep/or1jAnjmThrE8iN/JixkD8kXoZfp6286wXxjK9Fmd+N4oTKWWlQB3Azv\n" +
            "aqUSuXzM+00Mb45am+EsdQyZficspaTf/QIDAQABo4ICRTCCAkEwIQYDVR0RBBow\n" +
            "GIIWaW90LnVuaXZlcnNhbC1zcGFjZS5jbjAJBgNVHRMEAjAAMGEGA1UdIARaMFgw\n" +
            "VgYGZ4EMAQIBMEwwIwYIKwYBBQUHAgEWF2h0dHBzOi8vZC5zeW1jYi5jb20vY3Bz\n" +
            "MCUGCCsGAQUFBwICMBkMF2h0dHBzOi8vZC5zeW1jYi5jb20vcnBhMB8GA1UdIwQY\n" +
            "MBaAFFxhnrB2QalqqkML4cduMClusc02MA4GA1UdDwEB/wQEAwIFoDAdBgNVHSUE\n" +
            "FjAUBggrBgEFBQcDAQYIKwYBBQUHAwIwVwYIKwYBBQUHAQEESzBJMB8GCCsGAQUF\n" +
            "BzABhhNodHRwOi8vaGMuc3ltY2QuY29tMCYGCCsGAQUFBzAChhpodHRwOi8vaGMu\n" +
            "c3ltY2IuY29tL2hjLmNydDCCAQMGCisGAQQB1nkCBAIEgfQEgfEA7wB1AN3rHSt6\n" +
            "DU+mIIuBrYFocH4ujp0B1VyIjT0RxM227L7MAAABXsH26RkAAAQDAEYwRAIgGqkL\n" +
            "MuD0rkDF6uKoX9+J0iXjY62vUriSpAgcpqXSoIwCIFKJWQpJXznf5HN8KiOZoSu5\n" +
            "ZObMcMVngpkIuFuHs2rEAHYApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+443fNDsgN\n" +
            "3BAAAAFewfbpTAAABAMARzBFAiAFg4JmJJjzbepU73R6EbAbnBVEojab80CBmqx6\n" +
            "fkP3SQIhAJNUqcaceZsaAxiaT6YrU1bu+75uhoG+i3cDZGrHalsUMA0GCSqGSIb3\n" +
            "DQEBCwUAA4IBAQCB6b2wZP/WB5p11PGRR+xEncV8b/kf5GOO+oUg1Dr1fvpj2Iq5\n" +
            "G6uxJ/5ZN2zKGlFO4nRgoqapyUOAQ6VqlbG6rjrkErzv7qof7jHvkXg1cpTzVDSi\n" +
            "ywJJC3guXYjeTfmtzAhIV+ep2gCYkvp3qZ+FB0oYSXg4JgkjcFs5DpOKWfEnrteI\n" +
            "TeCDmHTz1+zj1MyLbfRGYPvm3hCq+W62Y1xpTPagcgugM2Vw2yXtyjkcmmoCAt+p\n" +
            "oVasngXbmiK/3KhFK34rhN5v+bIdu5mSjOOBbDw9dq1miyzj0FndOKbGM+qjcUZY\n" +
            "0sdbxcf8kyksgJwxBDSAuaskYACQLM7dNTyz\n" +
            "-----END CERTIFICATE-----";

    /**
     * If parsing or context setup throws, the stack trace is printed and null is returned, so
     * callers must cope with a null factory.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory sSLSocketFactory = null;
        try {
            // writeUtf8 puts the PEM text into a Buffer, and inputStream reads it back as the byte
            // stream that CertificateFactory expects.
            sSLSocketFactory = trustManagerForCertificates(new Buffer().writeUtf8
                    (CER_12306).inputStream()).getSocketFactory();
        } catch (GeneralSecurityException | IOException e) {
            e.printStackTrace();
        }
        return sSLSocketFactory;
    }


    private static SSLContext trustManagerForCertificates(InputStream in)
            throws GeneralSecurityException, IOException {
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        // generateCertificates reads every certificate in the stream, so several PEM blocks in the
        // string would all be loaded; malformed text throws a CertificateException, which is a
        // GeneralSecurityException.
        Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(in);

        // Put the certificates into a key store.
        char[] password = null;
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // Loading with a null stream creates an empty store; without this call,
        // setCertificateEntry throws because the store is not initialized.
        keyStore.load(null, password);
        int index = 0;
        for (Certificate certificate : certificates) {
            // Aliases are just running positions, "0", "1" and so on, so each certificate gets its
            // own entry.
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificate);
        }

        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // The store holds only certificate entries and no private keys, so these key managers have
        // no client key to present.
        keyManagerFactory.init(keyStore, null);

        // Use it to build an X509 trust manager.
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trust anchors come solely from this store, not from the platform's default CA set, so a
        // server's chain must lead to one of the embedded certificates.
        trustManagerFactory.init(keyStore);
        TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

        SSLContext sslContext = SSLContext.getInstance("SSL");
        // A null SecureRandom makes the context fall back to the default source of randomness.
        sslContext.init(keyManagerFactory.getKeyManagers(), trustManagers, null);
        return sslContext;
    }
}
