/*
 * Builds the single ApiService on first use. It uses an OkHttp client with 10-second connect, read
 * and write timeouts, Gson with the API's date format, and the RxJava2 call adapter so each call
 * returns an Observable.
 */
package hindi.song.video.music.bollywood.trending.top.net

import com.google.gson.GsonBuilder
import hindi.song.video.music.bollywood.trending.top.Constants
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitManager {

    val service: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()
        // VideoBean.publishedAt arrives as "yyyy-MM-dd HH:mm:ss".
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
        // Constants.BASE_URL is fixed when Constants first loads, so an api.base.url property set
        // after that never reaches this service.
        Retrofit.Builder()
            .baseUrl(Constants.BASE_URL)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
