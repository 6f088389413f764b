package com.app.heitao2026613.application

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import app.util.LabelDecoder
import com.bumptech.glide.integration.okhttp3.ufeddu628u640u642_2
import com.bumptech.glide.ufeafufeb5u62aufedd
import crash.CrashHandler
import data.AppInfoUtils
import data.DefaultConfig
import data.LocalHolder
import app.util2.StatCore
import data.StatFlags
import data.StatMode
import data.StatSettings
import data.StatSwitch
import data.TrackyStore
import httpclient.OkHttpClientHolder
import httpinternal.DurationUtil
import network.ClientRegistry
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
     * instance and prefs are assigned before anything else, so code run during the rest of startup
     * can reach them. super.onCreate runs last.
     */
    final override fun onCreate() {
        instance = this
        prefs = getSharedPreferences(decodeString("297a777e7978"), Context.MODE_PRIVATE)

        val registry = ufeafufeb5u62aufedd.ﺯﺵتﻝ(this).ﻭﻍﺫﻉ
        var client: OkHttpClientHolder? = null
        // Any failure while building this client is rethrown as RuntimeException and aborts
        // startup.
        try {
            val trustManager = defaultTrustManager()
            val sslContext = SSLContext.getInstance(LabelDecoder.getLabel())
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            val sslSocketFactory = sslContext.getSocketFactory()

            val builder = OkHttpClientHolder.Builder()
            builder.setSocketFactory(sslSocketFactory, trustManager)
            val verifier = HttpsURLConnection.getDefaultHostnameVerifier()
            // a changed hostname verifier invalidates the cached route data
            if (verifier != builder.hostnameVerifier) {
                builder.routeDatabase = null
            }
            builder.hostnameVerifier = verifier
            val unit = TimeUnit.SECONDS
            // Connect and read timeouts are both 20 seconds.
            builder.connectTimeout = DurationUtil.checkDuration(20L, unit)
            builder.readTimeout = DurationUtil.checkDuration(20L, unit)
            client = OkHttpClientHolder(builder)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        // The client built above is handed to the image-loading registry.
        registry.ﺝمحﺯ(ufeddu628u640u642_2.ufeddu628u640u642_3(client))

        // The tracking and stat setup below runs only while AppConfig is not yet initialized.
        if (!data.AppConfig.get().initialized) {
            TrackyStore.get()
            TrackyStore.useHttp = true
        }

        if (!data.AppConfig.get().initialized) {
            val procName = AppInfoUtils.getProcessName(this)
            // A process whose name contains "helios" skips stat setup entirely.
            if (!TextUtils.isEmpty(procName) && procName!!.contains("helios")) {
            } else {
                val config = data.AppConfig.get().coreHandler
                // Manifest metadata is read only when no stat ID is set yet. An empty ID leaves
                // stats disabled.
                if (config.statId == null) {
                    config.statId = AppInfoUtils.readMetaData(this, "BaiduMobAd_STAT_ID")
                }
                val statId = config.statId
                if (!TextUtils.isEmpty(statId)) {
                    StatSwitch.enabled = true
                    DefaultConfig.instance.dataValue = statId
                    // modeApplied limits this to one pass. A locked local mode keeps its value,
                    // but the flag is still set.
                    if (!StatFlags.modeApplied) {
                        val mode = StatMode.TRACK_ALL
                        if (!data.AppConfig.get().initialized) {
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


        try {
            val trustManager = defaultTrustManager()

            val sslContext = SSLContext.getInstance("TLS")
            // A null SecureRandom lets the context use its default source. Only the three checked
            // exceptions become AssertionError, and others propagate.
            sslContext.init(null, arrayOf<TrustManager>(trustManager), null)
            val socketFactory = sslContext.getSocketFactory()

            val builder = OkHttpClientHolder.Builder()
            builder.setSocketFactory(socketFactory, trustManager)
            ClientRegistry.register(OkHttpClientHolder(builder))
        } catch (e: NoSuchAlgorithmException) {
            throw AssertionError(e)
        } catch (e: KeyManagementException) {
            throw AssertionError(e)
        } catch (e: KeyStoreException) {
            throw AssertionError(e)
        }

        // The previous handler is saved before it is replaced, so it stays reachable through
        // defaultExceptionHandler.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(this))

        val nm = getSystemService(decodeString("24776d6b79797c74636b7077")) as NotificationManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            androidx.core.app.u628ufe99u630u646_2.ﻝجﻭق()
            val channel = androidx.appcompat.app.ufeb9ufec5ufecdu632_2.ثيغه(
                decodeString("076e706c7c6a67776d6b79797c74636b707767607b"),
                decodeString("a3005a212b5f0002493d045c")
            )
            channel.description = decodeString("a31f7413054a3a284211005a212b5f0002493d045c2d394e002f58")
            nm!!.createNotificationChannel(channel)
        }
        super.onCreate()
    }

    private fun defaultTrustManager(): X509TrustManager {
        // A null KeyStore makes the factory use the platform's default trusted certificates. first
        // throws NoSuchElementException if no X509TrustManager is returned.
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        return factory.trustManagers.first { it is X509TrustManager } as X509TrustManager
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: Application
        lateinit var prefs: SharedPreferences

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
                // For example, raw bytes 0x10 and 0x20 decode to 0x10^0x4A=0x5A, then
                // 0x5A^0x20^0x76=0x0C.
                var prev = (byte_arr[0].toInt() xor 0x4A).toByte()
                byte_arr[0] = prev
                for (k in 1 until byte_arr.size) {
                    prev = (prev.toInt() xor byte_arr[k].toInt() xor t.toInt()).toByte()
                    byte_arr[k] = prev
                }
                return String(byte_arr, Charsets.UTF_8)
            } catch (ef: Exception) {
                ef.printStackTrace()
                return ""
            }
        }
    }

    @JvmField
    var defaultExceptionHandler: Thread.UncaughtExceptionHandler? = null
}
