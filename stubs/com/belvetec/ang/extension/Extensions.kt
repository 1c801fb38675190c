// Stand-in for the proxy core's extensions (the proxy module is not served).
package com.belvetec.ang.extension

import java.net.HttpURLConnection

/** The length of the response body: the declared length, else the bytes read. */
fun HttpURLConnection.getResponseLength(): Long {
    val declared = contentLengthLong
    if (declared >= 0) return declared
    return inputStream.use { it.readBytes().size.toLong() }
}
