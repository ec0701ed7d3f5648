package com.elritix.data.httpdns

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Patterns
import com.squareup.moshi.Moshi
import com.elritix.data.httpdns.model.GoogleDnsModelJsonAdapter
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

/**
 * Resolves host names through a local cache and HTTP DNS.
 */
enum class DnsCache {
    /**
     * The single constant is the process-wide resolver. init() must run before preLoad or
     * getInetAddress, or the lateinit fields throw.
     */
    CACHE;

    private lateinit var moshi: Moshi

    /**
     * base domain-ip map
     */
    private val mIpCache = mutableMapOf<String, List<Pair<InetAddress, Int>>>()

    /**
     * last update timestamp
     */
    private var mUpdateTime = 0L

    /**
     * per-host update timestamp
     */
    private val mHostUpdateTime = mutableMapOf<String, Long>()

    private lateinit var mPreferences: SharedPreferences
    private lateinit var client: OkHttpClient

    companion object {
        private const val DNS_CACHE = "dns"
        private const val SP_KEY_UPDATE_TIME = "update_time"
        private const val SP_KEY_TTL_TIME = "ttl_time"
        private const val SP_KEY_REQUEST_ERROR = "error_time"
        /**
         * 10 × 60 × 1000 = 600000 ms, ten minutes.
         */
        private const val ERROR_DURING = 10 * 60 * 1000L
    }

    /**
     * read dns config from cache
     */
    private fun getAddressFromCached(hostName: String): List<InetAddress> {
        // An unknown host gives an empty list, so the caller moves on to HTTP DNS.
        val inetAddressCache = mIpCache[hostName] ?: return emptyList()

        // if cache item is not outdated
        if (!ttlEnd(hostName)) return inetAddressCache.map { it.first }
        return emptyList()
    }

    /**
     * use google httpdns
     */
    private fun getHttpDnsSync(hostName: String): List<InetAddress> {
        val addressList = mutableListOf<InetAddress>()
        // Only reached after hostName matched Patterns.DOMAIN_NAME, and it is inserted into the
        // query as is.
        val url = String.format("https://dns.google/resolve?name=%s", hostName)

        val request = Request.Builder().url(url).get().build()
        val call = client.newCall(request)
        try {
            val response: Response = call.execute()
            if (response.isSuccessful) {
                val body = response.body
                if (body != null) {
                    val content = body.string() ?: ""

                    val adapter = GoogleDnsModelJsonAdapter(moshi)
                    val entity = adapter.fromJson(content)

                    val ipString = StringBuilder()

                    val ttlString = StringBuilder()

                    val ttlList = mutableListOf<Pair<InetAddress, Int>>()
                    entity?.answer?.forEach {
                        // Each answer adds one address, and its ttl, in seconds, is stored beside
                        // it for ttlEnd.
                        val address = InetAddress.getByName(it.data)
                        addressList.add(address)


                        ttlList.add(address to it.TTL)


                        ipString.append(it.data).append(";")
                        ttlString.append(it.TTL).append(";")
                    }

                    // No answers stores an empty list, which getAddressFromCached treats as no
                    // result.
                    mIpCache[hostName] = ttlList
                    mHostUpdateTime[hostName] = System.currentTimeMillis()

                    // Each host keeps its own timestamp, so refreshing one host leaves the age of
                    // the others as it is.
                    mPreferences.edit()
                        .putLong(SP_KEY_UPDATE_TIME + "_" + hostName, System.currentTimeMillis())
                        .apply()

                    // Each host keeps its own TTL string, e.g. "300;300;". loadDnsFromDisk pairs
                    // the host's stored IPs with it position by position.
                    mPreferences.edit()
                        .putString(SP_KEY_TTL_TIME + "_" + hostName, ttlString.toString())
                        .apply()

                    // Persist item to storage, format stored in sp is 'ip1;ip2;ip3'
                    if (!TextUtils.isEmpty(ipString.toString())) {
                        mPreferences.edit()
                            .putString(hostName, ipString.toString())
                            .apply()
                    }
                }
            }
            response.close()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Set in finally; ttlEnd measures each host from its own update time.
            mUpdateTime = System.currentTimeMillis()
        }
        // Empty after any failure, letting getInetAddress fall back to the system resolver.
        return addressList
    }

    /**
     * Load dns result from disk
     *
     * @param hostName host name
     */
    private fun loadDnsFromDisk(hostName: String) {
        mUpdateTime = mPreferences.getLong(SP_KEY_UPDATE_TIME + "_" + hostName, 0)
        val ttl = mPreferences.getString(SP_KEY_TTL_TIME + "_" + hostName, "") ?: ""
        val content: String = mPreferences.getString(hostName, "") ?: ""
        val addressList: List<InetAddress> =
            content.split(";").filter { it.isNotBlank() }.map { InetAddress.getByName(it) }
        val ttlList = ttl.split(";").filter { it.isNotBlank() }.map { it.toInt() }
        // zip stops at the shorter list, e.g. 3 IPs and 2 TTLs cache 2 entries.
        mIpCache[hostName] = addressList.zip(ttlList) { n1, n2 -> n1 to n2 }
        mHostUpdateTime[hostName] = mUpdateTime
    }

    /**
     * Check whether cache inetAddress get outdated
     *
     * @param hostName host name
     * @return true if cache item get outdated
     */
    private fun ttlEnd(hostName: String): Boolean {
        val ipCache = mIpCache[hostName]
            ?: return true
        // The host is stale once any entry outlives its TTL. With ttl 300 that is 300001 ms after
        // the host's update time. An empty list never expires.
        val updateTime = mHostUpdateTime[hostName] ?: mUpdateTime
        val b = ipCache.any { System.currentTimeMillis() - updateTime > it.second * 1000 }
        return b

    }

    /**
     * Resolve the host name from the cache, then HTTP DNS, then the system resolver
     */
    @Throws(UnknownHostException::class)
    fun getInetAddress(hostName: String?): List<InetAddress> {
        // Null or input that does not match Patterns.DOMAIN_NAME goes straight to the system
        // resolver, and getAllByName(null) yields the loopback address.
        if (hostName == null || !Patterns.DOMAIN_NAME.matcher(hostName).matches())
            return InetAddress.getAllByName(hostName).toList()
        // try get inetAddress from cache
        val inetAddressList = getAddressFromCached(hostName)
        if (inetAddressList.isNotEmpty()) return inetAddressList
        // get ip stream of domain from http dns
        val inetListFromHttpDns = getHttpDnsSync(hostName)
        if (inetListFromHttpDns.isNotEmpty()) return inetListFromHttpDns
        // Last resort: throws UnknownHostException when the system resolver also fails.
        return InetAddress.getAllByName(hostName).toList()
    }

    fun init(context: Context) {
        moshi = Moshi.Builder().build()
        mPreferences = context.getSharedPreferences(DNS_CACHE, Context.MODE_PRIVATE)
        val interceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        val builder = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .callTimeout(3, TimeUnit.SECONDS)
        client = builder.build()
    }


    /**
     * preRequest data
     */
    fun preLoad(host: String) {
        // The disk copy must be loaded first so a still-fresh entry can answer without a network
        // request.
        loadDnsFromDisk(host)
        val cached = getAddressFromCached(host)
        if (cached.isNotEmpty())
            ttlEnd(host)
    }


}
