/*
 * Fetches a String reply. The path has no leading slash, so Retrofit resolves it against the base
 * URL's path.
 */
package com.cydatia.tlmovie.http.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ApiAllowLogin {
    @GET("api/is_mobile_app")
    Call<String> allowLogin();
}
