/*
 * Measures network reachability and latency, and reports each result in milliseconds to a listener
 * on the main dispatcher, with -1 meaning failure. Each public test runs a blocking probe in a
 * coroutine on the IO dispatcher and then switches to Dispatchers.Main for the callback. testConn
 * times a GET to a URL the caller gives. testGoogle times a request to a fixed 204 endpoint,
 * optionally through a local HTTP proxy. testTcp decodes a Base64 key, looks up a stored server
 * config and times a TCP connect to its address.
 */
package com.net.opt.sdk.zdk

import android.os.SystemClock
import android.util.Base64
import android.util.Log
import com.net.opt.sdk.zsdk.NetConnListener
import com.net.opt.sdk.zsdk.NetTcpListener
import com.belvetec.ang.extension.getResponseLength
import com.belvetec.ang.util.AngConfigManager
import com.belvetec.ang.util.Utils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object NetOptCtrl {

    /**
     * Created on first use by testTcp; coroutines launched from it run on the IO dispatcher.
     */
    private val scope: CoroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

    fun testConn(url: String, listener: NetConnListener) {
        try {
            GlobalScope.launch(Dispatchers.IO) {
                val time: Long =
                    httpLatency(url)
                Log.v("net_opt_test_conn:", "result: " + time)
                // Child coroutine on the main dispatcher, so the listener is called on the main
                // thread after the probe finishes.
                launch(Dispatchers.Main) {
                    listener.onSuccess(time)
                }
            }
        } catch (e: Exception) {
            listener.onSuccess(-1)
        }
    }

    fun testGoogle(listener: NetConnListener, usePrx: Boolean) {
        try {
            GlobalScope.launch(Dispatchers.IO) {
                val time: Long = googleLatency(10808, usePrx)
                Log.v("net_opt_test_conn:", "result: " + time)
                launch(Dispatchers.Main) {
                    listener.onSuccess(time)
                }
            }
        } catch (e: Exception) {
            listener.onSuccess(-1)
        }
    }

    fun testTcp(base64Url: String, listener: NetTcpListener) {
        try {
            // Throws IllegalArgumentException on malformed Base64, which the catch below turns
            // into a -1 callback.
            val keyStr = String(Base64.decode(base64Url, Base64.NO_WRAP), Charsets.UTF_8)
            val serverConfig = AngConfigManager.getServerConfig(keyStr)
            val outbound = serverConfig?.proxyOutbound
            // A missing config, outbound, address or port returns without calling the listener at
            // all.
            if (outbound == null) {
                return
            }
            val ip = outbound.serverAddress ?: return
            val port = outbound.serverPort ?: return
            scope.launch {
                val ms = Utils.tcping(ip, port)
                Log.v("net_opt_test_tcp:", "result: " + ms)
                launch(Dispatchers.Main) {
                    listener.onSuccess(base64Url, ms)
                }
            }
        } catch (e: Exception) {
            // Only covers work done before the launch (decoding and config lookup), so these
            // failures are reported synchronously on the caller's thread.
            listener.onSuccess(base64Url, -1)
        }
    }

    /**
     * Any IOException from closing the sockets propagates to the caller.
     */
    @Throws(IOException::class)
    fun closeTcpSockets() {
        Utils.closeAllTcpSockets()
    }

    private fun googleLatency(port: Int, usePrx: Boolean): Long {
        var result = -1L
        var connection: HttpURLConnection? = null
        try {
            val url = URL("https", "www.google.com", "/generate_204")
            connection = if (usePrx) {
                // HTTP proxy on the loopback port right after the given one
                val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", port + 1))
                (url.openConnection(proxy) as HttpURLConnection)
            } else {
                (url.openConnection() as HttpURLConnection)
            }
            connection.apply {
                connectTimeout = 8000
                readTimeout = 8000
                if (usePrx) {
                    setRequestProperty("Connection", "close")
                }
                // Redirects are not followed, so a redirect keeps its own status code and fails
                // the success check below.
                instanceFollowRedirects = false
                useCaches = false
            }
            // The timing covers only the wait for responseCode, which includes the connect and
            // reading the status line.
            val start = SystemClock.elapsedRealtime()
            val responseCode = connection.responseCode
            val elapsed = SystemClock.elapsedRealtime() - start
            Log.d("net_opt", "testGoogle code:$responseCode")
            // && binds tighter than ||, so success is a 204, or a 200 whose response length is 0;
            // for example, a 200 with a body leaves result at -1.
            if (responseCode == HttpURLConnection.HTTP_NO_CONTENT ||
                responseCode == HttpURLConnection.HTTP_OK && connection.getResponseLength() == 0L
            ) {
                result = elapsed
            }
        } catch (e: IOException) {
            // Errors are only logged, and the method returns -1.
            Log.d("net_opt", "testConnection IOException: " + Log.getStackTraceString(e))
        } catch (e: Exception) {
            Log.d("net_opt", "testConnection Exception: " + Log.getStackTraceString(e))
        } finally {
            try {
                connection?.disconnect()
            } catch (_: Exception) {
            }
        }
        return result
    }

    private fun httpLatency(url: String): Long {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.apply {
                requestMethod = "GET"
                connectTimeout = 8000
                useCaches = false
            }
            val start = SystemClock.elapsedRealtime()
            val code = connection.responseCode
            val ms = SystemClock.elapsedRealtime() - start
            Log.v("net_opt_test_conn_:", "code: $code")
            // Any code below 400 counts as success; for example, 200 returns the elapsed ms and
            // 404 returns -1.
            if (code < 400) ms else -1
        } catch (_: Exception) {
            -1
        } finally {
            connection?.disconnect()
        }
    }

}
