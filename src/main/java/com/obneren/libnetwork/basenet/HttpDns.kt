/*
 * Resolves hostnames for OkHttp and caches the first address of each host for the instance's
 * lifetime. A cache hit returns only that one address, while a miss returns every address found.
 */
package com.obneren.libnetwork.basenet

import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Dns

class HttpDns : Dns {
    private val cacheHost = ConcurrentHashMap<String, InetAddress>()

    override fun lookup(hostname: String): List<InetAddress> {
        cacheHost[hostname]?.let {
            return mutableListOf(it)
        }
        return try {
            InetAddress.getAllByName(hostname)?.first()?.let {
                cacheHost[hostname] = it
            }
            InetAddress.getAllByName(hostname).toMutableList()
        } catch (e: NullPointerException) {
            val unknownHostException =
                UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }
}
