/*
 * Retrofit endpoint declarations whose relative paths resolve against the base URL of the Retrofit
 * instance that creates them.
 */
package app.network

import app.model.ApiResponse
import app.model.CheckEmailResponse
import app.model.RegisterUserRequest
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiService {
    /**
     * Each map entry is sent as one url-encoded form field, and the reply is parsed into a
     * CheckEmailResponse wrapper.
     */
    @FormUrlEncoded
    @POST("api/v1/Chat")
    suspend fun sendChat(@FieldMap fields: HashMap<String, Any>): ApiResponse<CheckEmailResponse>

    @POST("api/v1/RegisterUser")
    suspend fun registerUser(@Body request: RegisterUserRequest): ApiResponse<Any>
}
