package netclient

typealias RetrofitClient = retrofit2.Retrofit
