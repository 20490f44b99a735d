package app.network

object ApiHolder {
    val apiService: Lazy<ApiService> = createLazy {
        // The config is applied inside the lazy block, before retrofit is first read.
        NetworkConfig.apply {
            baseUrl = "https://liteapi.service.example/"
            loggingEnabled = false
        }
        NetworkConfig.retrofit.value.create(ApiService::class.java)
    }
}
