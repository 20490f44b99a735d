/*
 * Holds a JSON reply whose ret, msg and data keys map to private fields, of which only the code
 * and payload have getters.
 */
package app.model

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Generic API response wrapper
 */
class ApiResponse<T> {
    @JsonKey("ret")
    private var code = 0 // 返回代码
    @JsonKey("msg")
    private var message: String? = null // 返回的消息
    @JsonKey("data")
    private var data: T? = null // 返回的实际数据
    fun getRet(): Int {
        return code
    }
    fun getData(): T? {
        return data
    }
}
