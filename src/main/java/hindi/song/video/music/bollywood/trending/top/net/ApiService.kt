/*
 * Retrofit description of four GET endpoints. Each is paged by page and pageSize and returns an Rx
 * Observable of the parsed response. Paths are relative to the base URL given where the service is
 * built.
 */
package hindi.song.video.music.bollywood.trending.top.net

import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.CategoriesResponseBean
import hindi.song.video.music.bollywood.trending.top.mvp.model.bean.VideosResponseBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {

    @GET("categories")
    fun getCategory(@Query("page") page: Int, @Query("pageSize") pageSize: Int): Observable<CategoriesResponseBean>

    /**
     * Videos of one category. A null title adds no title parameter to the request.
     */
    @GET("videos/category")
    fun getVideoByCategoryId(@Query("page") page: Int, @Query("pageSize") pageSize: Int,
                             @Query("categoryId") categoryId: Int, @Query("title") title: String?): Observable<VideosResponseBean>

    // Each appId becomes its own query parameter; null values are left out.
    @GET("videos/popular")
    fun getPopularVideo(@Query("page") page: Int, @Query("pageSize") pageSize: Int,
                        @Query("appId") appId: ArrayList<Int>?, @Query("title") title: String?): Observable<VideosResponseBean>

    /**
     * Takes the same parameters as getPopularVideo; only the path differs, so appId and a null
     * title behave the same way.
     */
    @GET("videos/latest")
    fun getLatestVideo(@Query("page") page: Int, @Query("pageSize") pageSize: Int,
                       @Query("appId") appId: ArrayList<Int>?, @Query("title") title: String?): Observable<VideosResponseBean>
}
