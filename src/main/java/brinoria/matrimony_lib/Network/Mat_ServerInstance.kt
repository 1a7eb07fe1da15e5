/*
 * Lazily builds and caches one Retrofit instance per backend base URL taken from Mat_Utils, each
 * parsing JSON through a lenient Gson. Every accessor checks its own private nullable field,
 * builds on the first call and returns that same instance afterwards. Only the main instance gets
 * a custom OkHttpClient; the master, payment, jathagam and feedback instances use Retrofit's
 * default client.
 */
package brinoria.matrimony_lib.Network

import com.google.gson.GsonBuilder

import java.util.concurrent.TimeUnit

import brinoria.matrimony_lib.Mat_Utils

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Mat_ServerInstance {

    /**
     * These are cache slots, one per base URL. Each stays null until its accessor first runs and
     * is never reset afterwards.
     */
    private var retrofit: Retrofit? = null
    private var retrofit_pay: Retrofit? = null
    private var retrofit_jathagam: Retrofit? = null
    private var retrofit_master_one: Retrofit? = null
    private var retrofit_old_feedback: Retrofit? = null

    /**
     * Renaming the JVM getter avoids a signature clash with the explicit getServerInstance()
     * below, which would otherwise compile to the same method.
     */
    @get:JvmName("serverInstance")
    val serverInstance: Retrofit
        get() {
            if (retrofit == null) {
                // The 60-second connect, read and write timeouts apply only to calls made through
                // this instance.
                val client = OkHttpClient().newBuilder().connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build()

                // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names,
                // instead of throwing.
                val gson = GsonBuilder().setLenient().create()
                retrofit = Retrofit.Builder().baseUrl(Mat_Utils.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create(gson)).client(client).build()
            }

            return retrofit!!
        }

    fun getServerInstance(): Retrofit = serverInstance

    /**
     * As with serverInstance, the JvmName keeps this getter from clashing with
     * getRetrofit_master(), which it simply delegates to.
     */
    @get:JvmName("retrofitMaster")
    val retrofit_master: Retrofit get() = getRetrofit_master()

    fun getRetrofit_master(): Retrofit {
        if (retrofit_master_one == null) {
            val gson = GsonBuilder().setLenient().create()
            retrofit_master_one = Retrofit.Builder().baseUrl(Mat_Utils.MASTER_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build()
        }

        return retrofit_master_one!!
    }

    fun get_pay_details(): Retrofit {
        if (retrofit_pay == null) {
            val gson = GsonBuilder().setLenient().create()
            retrofit_pay = Retrofit.Builder().baseUrl(Mat_Utils.payment_URL)
                .addConverterFactory(GsonConverterFactory.create(gson)).build()
        }

        return retrofit_pay!!
    }

    val serverjathagam: Retrofit
        get() {
            if (retrofit_jathagam == null) {
                val gson = GsonBuilder().setLenient().create()
                retrofit_jathagam = Retrofit.Builder().baseUrl(Mat_Utils.jathagam)
                    .addConverterFactory(GsonConverterFactory.create(gson)).build()
            }

            return retrofit_jathagam!!
        }

    val serverfeedback: Retrofit
        get() {
            if (retrofit_old_feedback == null) {
                val gson = GsonBuilder().setLenient().create()
                retrofit_old_feedback = Retrofit.Builder().baseUrl(Mat_Utils.feed_back)
                    .addConverterFactory(GsonConverterFactory.create(gson)).build()
            }

            return retrofit_old_feedback!!
        }


}
