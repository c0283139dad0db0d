/*
 * OkHttp interceptor that records each request's URL, method, parameters as JSON and full response
 * body into ErrorManager.requestInfos under its own uniqueTag, so a later entry for the same tag
 * replaces the earlier one. GET parameters come from the query string, form bodies from their
 * fields and other bodies from their serialized content. The response is peeked, not consumed,
 * before the original response is returned.
 */
package com.evneren.errortracker

import okio.Buffer
import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response

class RequestLogInterceptor(private val uniqueTag: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val method = request.method

        val params = when (method) {
            "GET" -> urlParamsToJson(url)
            else -> {
                when (val body = request.body) {
                    is FormBody -> formBodyToJson(body)
                    else -> bodyToJson(request.body)
                }
            }
        }

        val response: Response = chain.proceed(request)
        // Peek so the response body stays readable for the caller
        val responseBody = response.peekBody(Long.MAX_VALUE)
        val responseString = responseBody.string()

        DebugLog.log("Request URL: $url, \nMethod: $method, \nParams: $params, \nResponses: $responseString")

        val requestInfos = ErrorManager.requestInfos
        // Locks the shared HashMap because interceptors may run on several OkHttp threads at once.
        synchronized(requestInfos) {
            requestInfos[uniqueTag] = RequestInfo(url.toString(), method, params, responseString)
        }

        return response
    }

    private fun formBodyToJson(body: FormBody): String {
        // Map to store the parameters
        val paramsMap = mutableMapOf<String, String>()

        for (i in 0 until body.size) {
            // A repeated field name keeps only its last value.
            paramsMap[body.name(i)] = body.value(i)
        }

        // Convert the map to a JSON string using Gson
        return Gson().toJson(paramsMap)
    }

    private fun bodyToJson(requestBody: RequestBody?): String {
        return try {
            requestBody ?: return "{}"
            val buffer = Buffer()
            requestBody.writeTo(buffer)
            val json = buffer.readUtf8()

            // Gson reads the JSON into a Map and writes it back, which turns numbers into doubles,
            // so 5 becomes 5.0; a body Gson cannot parse this way throws and yields "{}".
            val map = Gson().fromJson(json, Map::class.java)
            map?.let { Gson().toJson(it) } ?: json
        } catch (e: Exception) {
            "{}"
        }
    }

    private fun urlParamsToJson(url: HttpUrl): String {
        val paramsMap = mutableMapOf<String, Any?>()

        for (paramName in url.queryParameterNames) {
            val paramValues = url.queryParameterValues(paramName)
            // For example, ?a=1&b=2&b=3 gives {"a":"1","b":["2","3"]}: a single value stays a
            // string and a repeated name becomes a list.
            if (paramValues.size == 1) {
                paramsMap[paramName] = paramValues[0]
            } else {
                paramsMap[paramName] = paramValues
            }
        }

        // Convert the map to a JSON string using Gson
        return Gson().toJson(paramsMap)
    }
}
