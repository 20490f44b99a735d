/*
 * Generic envelope of a status code, an optional message and an optional typed payload.
 */
package email.home.allmail.launcher.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiResponse<T>(
    val ret: Int = 0, // 请求成功失败标识
    val msg: String? = null, // 具体的错误提示文本
    val data: T? = null //泛型参数携带真正有用的返回数据
)
