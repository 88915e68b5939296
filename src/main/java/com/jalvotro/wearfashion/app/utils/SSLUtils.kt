/*
 * Builds TLS objects whose trust anchors are the certificates bundled in the app assets.
 * buildX509TrustManager reads the AppServerConfig.CRT_FILE asset, puts each X.509 certificate into
 * a fresh in-memory KeyStore and derives a trust manager from it. buildSSLSocketFactory then wraps
 * that trust manager in a TLS SSLContext. Checked errors are rethrown unchecked.
 */
package com.jalvotro.wearfashion.app.utils

import android.content.Context
import com.jalvotro.wearfashion.app.config.AppServerConfig
import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.util.Arrays
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object SSLUtils{

    fun buildX509TrustManager(context: Context): X509TrustManager {
        try {
            val inputStream = context.assets.open(AppServerConfig.CRT_FILE)
            // use closes the asset stream even when parsing throws. The return inside it exits the
            // whole function.
            inputStream.use {
                return trustManagerForCertificates(inputStream)
            }
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        } catch (e: IOException) {
            throw RuntimeException(e)
        }
    }

    fun buildSSLSocketFactory(trustManager: X509TrustManager): SSLSocketFactory {
        try {
            val sslContext = SSLContext.getInstance("TLS")
            // Null key managers means no client certificate is offered. A null SecureRandom keeps
            // the default source.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            return sslContext.socketFactory
        } catch (e: GeneralSecurityException) {
            throw RuntimeException(e)
        }
    }

    @Throws(GeneralSecurityException::class)
    private fun trustManagerForCertificates(input: InputStream): X509TrustManager {
        val certificateFactory: CertificateFactory = CertificateFactory.getInstance("X.509")
        // Every certificate in the stream is read, so a file holding several certificates adds
        // each one.
        val certificates: Collection<Certificate> =
            certificateFactory.generateCertificates(input)
        // An empty file throws IllegalArgumentException, which the catch blocks in
        // buildX509TrustManager do not intercept.
        require(!certificates.isEmpty()) { "expected non-empty set of trusted certificates" }

        val password = "password".toCharArray()
        val keyStore: KeyStore = newEmptyKeyStore(password)
        for ((index, certificate) in certificates.withIndex()) {
            // Aliases are positions ("0", "1", ...), so they never collide.
            keyStore.setCertificateEntry(Integer.toString(index), certificate)
        }

        val keyManagerFactory: KeyManagerFactory =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keyManagerFactory.init(keyStore, password)

        val trustManagerFactory: TrustManagerFactory =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // The factory is built from this store alone, so only the bundled certificates act as
        // trust anchors.
        trustManagerFactory.init(keyStore)
        val trustManagers = trustManagerFactory.trustManagers
        // Throws IllegalStateException unless exactly one X509TrustManager came back. The cast
        // below relies on this.
        check(!(trustManagers.size != 1 || trustManagers[0] !is X509TrustManager)) {
            "Unexpected default trust managers:" + Arrays.toString(
                trustManagers
            )
        }
        return trustManagers[0] as X509TrustManager
    }

    private fun newEmptyKeyStore(password: CharArray): KeyStore {
        try {
            val keyStore: KeyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading from a null stream creates an empty store.
            keyStore.load(null, password)
            return keyStore
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }
}
