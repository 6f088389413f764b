/*
 * Sets up process-wide state when the app process starts: it publishes itself and a private
 * SharedPreferences through the companion, swaps Glide's network loader for an OkHttp client,
 * starts statistics collection, gives HttpManager its own OkHttp client, installs CrashHandler as
 * the default uncaught-exception handler and creates a notification channel. Both OkHttp clients
 * trust the platform's default certificate authorities through defaultTrustManager. decodeString
 * turns hex text into the preference file name, system service name and channel strings used here.
 * The steps run in order before super.onCreate, and a failure in either client setup aborts
 * startup with an exception.
 */
package com.app.heitao2026613.application

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import android.app.NotificationChannel
import app.util.FixedStringDecoder
import app.util2.AppConfig
import app.util2.ConfigUtil
import app.util2.ShortVideoClickData
import app.util2.StatConfigHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import crash.CrashHandler
import data.LocalHolder
import app.util2.StatCore
import data.StatFlags
import data.StatMode
import data.StatSettings
import data.TrackyStore
import http.HttpManager
import okhttp3.OkHttpClient
import java.io.InputStream
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.concurrent.TimeUnit
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

open class Application : android.app.Application() {

    /**
     * instance and prefs are assigned first, so they are set before any later step in this method
     * runs; final keeps subclasses from overriding this sequence.
     */
    final override fun onCreate() {
        instance = this
        prefs = getSharedPreferences(decodeString("297a777e7978"), Context.MODE_PRIVATE)

        val registry = Glide.get(this).registry
        var client: OkHttpClient? = null
        // The protocol name given to SSLContext comes from FixedStringDecoder; every exception
        // here, including NoSuchElementException from defaultTrustManager, is rethrown as
        // RuntimeException, which is why client!! below never sees null.
        try {
            val trustManager = defaultTrustManager()
            val sslContext = SSLContext.getInstance(FixedStringDecoder.getValue())
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            val sslSocketFactory = sslContext.getSocketFactory()

            val builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, trustManager)
            val verifier = HttpsURLConnection.getDefaultHostnameVerifier()
            // a changed hostname verifier invalidates the cached route data
            builder.hostnameVerifier(verifier)
            // Connect and read timeouts are 20 seconds each; the write timeout keeps OkHttp's
            // default.
            val unit = TimeUnit.SECONDS
            builder.connectTimeout(20L, unit)
            builder.readTimeout(20L, unit)
            client = builder.build()
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // From here on Glide fetches every GlideUrl as an InputStream through this client instead
        // of its built-in loader.
        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client!!))

        // The initialized flag gates both the tracker store setup and the statistics block below;
        // each is skipped once AppConfig reports initialized.
        if (!AppConfig.getInstance().initialized) {
            TrackyStore.get()
            TrackyStore.useHttp = true
        }

        if (!AppConfig.getInstance().initialized) {
            val procName = ConfigUtil.getProcessName(this)
            // A process whose name contains helios skips statistics setup; a null or empty name
            // goes on to the setup.
            if (!TextUtils.isEmpty(procName) && procName!!.contains("helios")) {
            } else {
                val config = AppConfig.getInstance().settings
                // The stat ID is read from manifest meta-data only when settings hold none yet, so
                // a value already in settings wins.
                if (config.baiduStatId == null) {
                    config.baiduStatId = ConfigUtil.readMetaData(this, "BaiduMobAd_STAT_ID")
                }
                val statId = config.baiduStatId
                // With an empty or null ID, the click-data flag, the app ID and the StatCore init
                // are all skipped.
                if (!TextUtils.isEmpty(statId)) {
                    ShortVideoClickData.enabled = true
                    StatConfigHolder.instance.appId = statId
                    // TRACK_ALL is applied at most once per process through modeApplied; when
                    // LocalHolder has modeLocked set, the current mode is kept, but the flag is
                    // still set so the check does not run again.
                    if (!StatFlags.modeApplied) {
                        val mode = StatMode.TRACK_ALL
                        if (!AppConfig.getInstance().initialized) {
                            val local = LocalHolder.instance
                            if (!local.modeLocked) {
                                StatSettings.config.mode = mode
                            }
                            StatFlags.modeApplied = true
                        }
                    }
                    StatCore.getInstance().init(this)
                }
            }
        }


        // HttpManager gets a second client built on a plain TLS context, where the null
        // SecureRandom means the provider default, and with OkHttp's default timeouts rather than
        // the 20 seconds above.
        try {
            val trustManager = defaultTrustManager()

            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            val socketFactory = sslContext.getSocketFactory()

            val builder = OkHttpClient.Builder()
            builder.sslSocketFactory(socketFactory, trustManager)
            // Only the three listed checked exceptions become AssertionError; anything else, such
            // as NoSuchElementException from defaultTrustManager, propagates unchanged.
            HttpManager.getInstance(builder.build())
        } catch (e: NoSuchAlgorithmException) {
            throw AssertionError(e)
        } catch (e: KeyManagementException) {
            throw AssertionError(e)
        } catch (e: KeyStoreException) {
            throw AssertionError(e)
        }

        // The previous handler is saved before CrashHandler replaces it, so it stays reachable
        // through defaultExceptionHandler.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))

        // Channels exist only from Android O (API 26) on, so older versions leave nm unused; nm!!
        // throws if the service lookup returned null.
        val nm = getSystemService(decodeString("24776d6b79797c74636b7077")) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW posts without sound, and creating a channel whose ID already exists
            // on a later start updates its name and description without resetting user settings.
            val channel = NotificationChannel(
                decodeString("076e706c7c6a67776d6b79797c74636b707767607b"),
                decodeString("a3005a212b5f0002493d045c"),
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = decodeString("a31f7413054a3a284211005a212b5f0002493d045c2d394e002f58")
            nm!!.createNotificationChannel(channel)
        }
        // super.onCreate runs only after all of the setup above has finished.
        super.onCreate()
    }

    /**
     * Initializing with a null KeyStore loads the platform's default trusted certificates; the
     * first X509TrustManager is used, and first throws NoSuchElementException if there is none.
     */
    private fun defaultTrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: Application
        lateinit var prefs: SharedPreferences

        /**
         * Each pair of lowercase hex digits becomes one byte and an odd last digit is dropped; any
         * character outside 0-9a-f gives indexOf -1 and a wrong byte, with no exception. Null
         * input fails at !! and empty input at byte_arr[0], and the catch turns both into an empty
         * string after printing the stack trace.
         */
        @JvmStatic
        fun decodeString(hex: String?): String {
            try {
                val byte_arr = ByteArray(hex!!.length / 2)
                var i: Int
                run { i = 0 }
                while (i < byte_arr.size) {
                    val index = i * 2
                    val `val` = ("0123456789abcdef".indexOf(hex[index]) shl 4) or "0123456789abcdef".indexOf(hex[index + 1])
                    byte_arr[i] = `val`.toByte()
                    i++
                }
                // each byte is chained with the previously decoded byte and a fixed key
                val t: Byte = 0x76
                // The first byte uses only 0x4A; e.g. input 4a76 gives bytes 0x4A and 0x76, the
                // first becomes 0x4A xor 0x4A = 0x00 and the second 0x00 xor 0x76 xor 0x76 = 0x00.
                var prev = (byte_arr[0].toInt() xor 0x4A).toByte()
                byte_arr[0] = prev
                for (k in 1 until byte_arr.size) {
                    prev = (prev.toInt() xor byte_arr[k].toInt() xor t.toInt()).toByte()
                    byte_arr[k] = prev
                }
                // The bytes are read as UTF-8, so invalid sequences become replacement characters
                // instead of throwing.
                return String(byte_arr, Charsets.UTF_8)
            } catch (ef: Exception) {
                ef.printStackTrace()
                return ""
            }
        }
    }

    /**
     * Holds the handler that was the default before CrashHandler was installed; it stays null
     * until onCreate runs, or if no handler was set before.
     */
    @JvmField
    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
}
